/*
 * Shows the result of a coupon redemption, or a confirmation before redeeming, in one layout whose
 * texts, image and visible views are switched by type. onCreate fills the views through
 * setTextByType, tracks a failure, and wires two controls. The OK/CANCEL text only dismisses the
 * dialog, while the redeem layout dismisses it and hands bdCoupon to ItemClick.getRedeem.
 * trackEvent maps a type constant to an event name for TrackUtil.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.data.redeem.BDCoupon
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils

class GetBDCouponDialog(private var mContext: Context, private var msg: String?, private var type: Int, private var bdCoupon: BDCoupon?, private var itemClick: ItemClick) : Dialog(mContext, R.style.DefaultDialog) {

    companion object {
        /**
         * The first three values select a branch in setTextByType. Within this class, BOOK_FLIGHT
         * and MY_COUPON serve only as trackEvent keys.
         */
        const val TYPE_SUCCESS = 0
        const val TYPE_FAILED = 1
        const val TYPE_IS_REDEEM = 2
        const val BOOK_FLIGHT = 3
        const val MY_COUPON = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_get_bd_coupon)

        setTextByType()

        // Only a failure is tracked as the dialog is created.
        if (type == TYPE_FAILED)
            trackEvent(TYPE_FAILED)

        findViewById<TextView>(R.id.okOrCancelText).setOnClickListener {
            dismiss()
        }

        // The dialog is dismissed before getRedeem is called, and bdCoupon is passed as given,
        // null included.
        findViewById<LinearLayout>(R.id.redeemLayout).setOnClickListener {
            dismiss()
            itemClick.getRedeem(bdCoupon)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTextByType() {
        // A null coupon or title gives an empty title, so the texts below still build.
        val couponTitle = bdCoupon?.titleOfVoncher ?: ""

        // A type other than these three changes none of the views and leaves the layout defaults.
        when (type) {
            TYPE_SUCCESS -> {
                findViewById<TextView>(R.id.okOrCancelText).text = "OK"

                findViewById<AppCompatImageView>(R.id.getBdCouponImg).setImageResource(R.drawable.get_bd_coupon_success)

                val source = "<font><b>$couponTitle</b></font> is successfully redeemed. Find and use it in“My Coupons”."
                findViewById<TextView>(R.id.toastText).text = Utils.fromHtml(source)

                findViewById<TextView>(R.id.secondToastText).visibility = View.GONE
                findViewById<TextView>(R.id.thirdToastText).visibility = View.GONE
                findViewById<TextView>(R.id.checkText).visibility = View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.typeOneGroup).visibility = View.GONE
            }

            TYPE_FAILED -> {
                findViewById<TextView>(R.id.okOrCancelText).text = "OK"

                findViewById<AppCompatImageView>(R.id.getBdCouponImg).setImageResource(R.drawable.get_bd_coupon_failed)

                findViewById<TextView>(R.id.toastText).text = ""
                // A null or empty msg is replaced by a stock out-of-stock text built from the
                // title. The msg field keeps that text afterwards.
                if (msg.isNullOrEmpty()) {
                    msg = "$couponTitle is out of stock,\n Welcome back tomorrow!\n Other gifts are waiting for you!"
                }

                findViewById<TextView>(R.id.toastText).text = msg
                findViewById<TextView>(R.id.secondToastText).visibility = View.GONE
                findViewById<TextView>(R.id.thirdToastText).visibility = View.GONE
                findViewById<TextView>(R.id.checkText).visibility = View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.typeOneGroup).visibility = View.GONE
            }

            TYPE_IS_REDEEM -> {
                // When exchange is true, the deduction shown is currentValue, otherwise
                // redeemPoints. For example, exchange true with currentValue 200 reads "200
                // Points". A null bdCoupon makes couponPoints null, which the string template
                // prints as the word null.
                val couponPoints = if (bdCoupon?.exchange == true) bdCoupon?.currentValue else bdCoupon?.redeemPoints

                findViewById<TextView>(R.id.okOrCancelText).text = "CANCEL"

                // This branch hides the image and restyles toastText to normal weight at 15 sp. It
                // is the only branch that makes redeemLayout visible, and thirdToastText and
                // checkText keep their layout visibility.
                findViewById<AppCompatImageView>(R.id.getBdCouponImg).visibility = View.GONE

                val source = "Redeem this gift is going to deduct\n <font color='#BD0000'><b>$couponPoints Points</b></font> from your account."
                findViewById<TextView>(R.id.toastText).text = Utils.fromHtml(source)
                findViewById<TextView>(R.id.toastText).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.toastText).textSize = 15F

                findViewById<TextView>(R.id.secondToastText).visibility = View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.typeOneGroup).visibility = View.GONE
                findViewById<LinearLayout>(R.id.redeemLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * All spans run from index 11 to the end, so msg needs at least 11 characters or setSpan
     * throws. For a 30-character msg, characters 11 to 29 are underlined, set on white and
     * coloured colorAccent. A tap on them dismisses the dialog and tracks MY_COUPON.
     */
    private fun setSuccessText(msg: String) {
        val spannableString = SpannableStringBuilder(msg)
        val end = spannableString.length

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                trackEvent(MY_COUPON)
            }
        }, 11, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), 11, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//下划线
        spannableString.setSpan(BackgroundColorSpan(Color.WHITE), 11, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//背景色
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent)), 11, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//设置前景色

        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        findViewById<TextView>(R.id.thirdToastText).movementMethod = LinkMovementMethod.getInstance()//开始响应点击事件
        findViewById<TextView>(R.id.thirdToastText).text = spannableString
    }

    override fun show() {
        super.show()

        // This needs an Activity context, or the cast throws. The width is the display width minus
        // UiUtil.dp2px(context, 95F), a wider margin than the 60F used by the terms dialog.
        val wm = //获取手机的宽和高
            (mContext as Activity).windowManager
        val wmDisplay = wm?.defaultDisplay
        val params = window

        if (params != null)
            if (wmDisplay != null) {
                val p = params.attributes
                p.width = wmDisplay.width - UiUtil.dp2px(context, 95F)
                params.attributes = p
            }
    }

    fun trackEvent(type: Int) {
        // The parameter shadows the type field, so the caller picks the event, not the dialog's
        // own type. An unknown type maps to an empty event name, which is still passed to
        // TrackUtil.
        val eventName = when (type) {
            TYPE_SUCCESS -> "C_Pre_Member_Result_Look_Around_Click"

            TYPE_FAILED -> "C_Pre_Member_Out_of_Stock"

            // 兑换
            TYPE_IS_REDEEM -> "C_Pre_Member_Curious_Result_Look_Around_Click"

            BOOK_FLIGHT -> "C_Pre_Member_Curious_Result_Book_Flight_Click"

            MY_COUPON -> "C_Pre_Member_Result_My_Coupon_Click"

            else -> ""
        }

        TrackUtil.trackBranchNoEvent(mContext, eventName)
    }

    interface ItemClick {
        fun getRedeem(bdCoupon: BDCoupon?)
    }
}
