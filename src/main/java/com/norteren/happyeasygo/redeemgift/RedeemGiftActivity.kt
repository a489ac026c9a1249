/*
 * Runs the redeem-gift screen as the View side of RedeemGiftContract. init wires the click
 * listeners and builds the presenter from a UserRepository and this activity. A redeem tap reads
 * the gift code, trims it and passes it to the presenter. The presenter then calls back into the
 * View methods here to show loading, errors, toasts, the coupon result dialog and the button
 * countdown, or to open the coupons screen. The countdown timer is kept so onDestroy can cancel
 * it.
 */
package com.norteren.happyeasygo.redeemgift

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.norteren.heglibrary.common.SysUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.base.BaseContentActivity
import com.norteren.happyeasygo.data.coupons.MyCouponsContent
import com.norteren.happyeasygo.data.user.UserRepository
import com.norteren.happyeasygo.mycoupons.MyCouponsActivity
import com.norteren.happyeasygo.ui.view.GetCouponResultDialog
import com.norteren.happyeasygo.util.CustomCountDownTimer
import kotlinx.android.synthetic.main.activity_redeem_gift.*

class RedeemGiftActivity : BaseContentActivity(), RedeemGiftContract.View, View.OnClickListener, GetCouponResultDialog.DialogItemClick {

    // Created in init; every redeem tap goes through it, so it must exist before any click
    // arrives.
    private lateinit var redeemGiftPresenter: RedeemGiftContract.Presenter
    // Rebuilt on each showResultDialog call and cleared by dimssResultDialog after it dismisses
    // it.
    private var getCouponResultDialog: GetCouponResultDialog? = null
    private var customCountDownTimer: CustomCountDownTimer? = null

    override fun getContentViewId(): Int = R.layout.activity_redeem_gift

    override fun init() {
        setTitle("Redeem Gift")
        rootFrameLayout.setOnClickListener(this)
        redeemBtn.setOnClickListener(this)

        redeemGiftPresenter = RedeemGiftPresenter(UserRepository(this), this, this)
    }

    override fun setLoadingIndicator(active: Boolean) {
        when {
            active -> {
                showLoadingDl()
            }

            else -> {
                dismissLoadingDl()
            }
        }
    }

    override fun showErrorTextUI(isShow: Boolean, msg: String?) {
        // A null or empty message leaves the text blank, so whether the error row shows depends
        // only on isShow.
        errorText.text = if (msg.isNullOrEmpty()) "" else msg
        errorText.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showResultDialog(data: List<MyCouponsContent?>?, count: Int) {
        getCouponResultDialog = GetCouponResultDialog(this, data, count, this)
        getCouponResultDialog?.setCancelable(true)
        getCouponResultDialog?.setCanceledOnTouchOutside(true)
        // The dialog was created just above, so isShowing is false here and show() runs.
        if (getCouponResultDialog?.isShowing ?: throw NullPointerException()) return
        getCouponResultDialog?.show()
    }

    override fun dimssResultDialog() {
        getCouponResultDialog?.dismiss()
        getCouponResultDialog = null
    }

    override fun showCountdown() {
        // CountDownTimer.start() returns the base timer type, hence the cast. It gets 60 * 1000
        // and 1000 ms, and the button it drives.
        customCountDownTimer = CustomCountDownTimer(60 * 1000, 1000, redeemBtn, 3).start() as CustomCountDownTimer
    }

    override fun showMsg(msg: String) {
        showToast(msg)
    }

    override fun showMyCouponsUI() {
        startActivity(MyCouponsActivity::class.java)
    }

    override fun copyCode(couponCode: String?) {
        SysUtil.copy2clipboard(couponCode, this)
        showToast("copied to the clipboard!")
    }

    override fun addGiftEditTextEventListener() {
        // Any edit hides the error row, so a stale message from the last redeem attempt goes away
        // once the user types.
        giftCodeEditText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                errorText.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.india.happyeasygo.R.id.rootFrameLayout -> {
                rootFrameLayout.isFocusableInTouchMode = true
            }

            com.india.happyeasygo.R.id.redeemBtn -> {
                val giftCode = giftCodeEditText.text.toString()
                // Surrounding spaces are trimmed off. An empty field is still passed on, so the
                // presenter must handle a blank code.
                redeemGiftPresenter.loadCouponByGiftCode(giftCode.trim())
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so the timer stops updating redeemBtn once the activity is gone.
        customCountDownTimer?.cancel()
        super.onDestroy()
    }

    override fun setPresenter(presenter: RedeemGiftContract.Presenter) {

    }
}
