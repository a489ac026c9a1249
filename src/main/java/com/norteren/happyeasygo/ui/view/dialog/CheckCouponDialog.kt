/*
 * Shows a flash-sale Product as a coupon card and forwards the user's taps to an ItemClick
 * callback. onCreate binds the views, fills the texts from the product and registers the click
 * handlers, in that order. show() widens the window to the display and posts a slide-up animation
 * of the coupon panel. Taps become callback calls carrying product fields or fallback values. The
 * "my coupons" and "go to use" taps close the dialog first. The Context must be an Activity,
 * because show() casts it.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.data.flashsale.Product

/**
 * Both product and itemClick may be null. Every product read falls back to a default, and each
 * callback call is skipped when itemClick is null.
 */
class CheckCouponDialog(private val mContext: Context, private val product: Product?, private val itemClick: ItemClick?) : Dialog(mContext, R.style.DefaultDialog),View.OnClickListener{

    private lateinit var dialogRootLayout: RelativeLayout
    private lateinit var couponInfoLayout: ConstraintLayout
    private lateinit var flashSaleTopLayout: FrameLayout
    private lateinit var flashSaleBottomLayout: FrameLayout
    private lateinit var couponCodeLayout: RelativeLayout
    private lateinit var copyCodeImg: AppCompatImageView
    private lateinit var couponAmountText: TextView
    private lateinit var couponTypeImg: AppCompatImageView
    private lateinit var myCouponsText: TextView
    private lateinit var couponDescriptionText:TextView
    private lateinit var couponValidityText:TextView
    private lateinit var couponCodeText:TextView
    private lateinit var couponUseTcText:TextView
    private lateinit var goToUseBtn:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.check_coupon_dialog)

        // initView must run first, because initData and initListener use the lateinit views it
        // assigns and would throw if those were unset.
        initView()
        initData()
        initListener()
    }

    private fun initView(){
        dialogRootLayout = findViewById(R.id.dialogRootLayout)
        couponInfoLayout = findViewById(R.id.couponInfoLayout)
        flashSaleTopLayout = findViewById(R.id.flashSaleTopLayout)
        flashSaleBottomLayout = findViewById(R.id.flashSaleBottomLayout)
        couponCodeLayout = findViewById(R.id.couponCodeLayout)
        copyCodeImg = findViewById(R.id.copyCodeImg)
        couponAmountText = findViewById(R.id.couponAmountText)
        couponTypeImg = findViewById(R.id.couponTypeImg)
        myCouponsText = findViewById(R.id.myCouponsText)
        couponDescriptionText = findViewById(R.id.couponDescriptionText)
        couponValidityText = findViewById(R.id.couponValidityText)
        couponCodeText = findViewById(R.id.couponCodeText)
        couponUseTcText = findViewById(R.id.couponUseTcText)
        goToUseBtn = findViewById(R.id.goToUseBtn)

        // Underlines the terms text so it looks like a tappable link.
        UiUtil.addUnderlineTextLine(couponUseTcText)
    }

    @SuppressLint("SetTextI18n")
    private fun initData(){
        // Each field shows "--" when the product or that field is null. Validity and code keep
        // their labels around the "--".
        couponAmountText.text = product?.product_description ?: "--"
        couponDescriptionText.text = product?.product_subtitle ?: "--"
        couponValidityText.text = "Validity: ${product?.validityperiod ?: "--"}"
        couponCodeText.text = "Coupon Code: ${product?.productname ?: "--"}"
        // The height is set on the root's existing layout params. It starts at 280dp, and a
        // description longer than 28 characters adds 10dp. For example, a 30-character description
        // gives 290dp. A null product counts as length 0 and stays at 280dp.
        val dialogRootLayoutParam = dialogRootLayout.layoutParams
        dialogRootLayoutParam.height = UiUtil.dp2px(mContext, 280f)
        val productDescLength = product?.product_description?.length ?: 0
        if (productDescLength > 28) {
            dialogRootLayoutParam.height += UiUtil.dp2px(mContext, 10f)
        }
    }

    private fun initListener(){
        myCouponsText.setOnClickListener(this)
        couponUseTcText.setOnClickListener(this)
        couponCodeLayout.setOnClickListener(this)
        copyCodeImg.setOnClickListener(this)
        goToUseBtn.setOnClickListener(this)
    }

    override fun show() {
        super.show()
        // Throws ClassCastException if the dialog was built with a non-Activity context.
        val windowManager = (mContext as Activity).windowManager
        val defaultDisplay = windowManager?.defaultDisplay
        if(window!=null && defaultDisplay!=null){
            val width = defaultDisplay.width
            val attributes = window?.attributes ?: throw NullPointerException()
            // The window is the display width less 32dp, and this is set after super.show() so the
            // window already exists.
            attributes.width = width - UiUtil.dp2px(context, 32f)
            window?.attributes = attributes
        }
        // Posted so the animation runs after layout. Before layout couponInfoLayout.top would
        // still be 0 and the panel would not move. Handler() binds to the calling thread's looper,
        // so show() must be called on a looper thread such as the main thread.
        Handler().post{
            // move the coupon info up until its top is 0
            val anim =
                ObjectAnimator.ofFloat(couponInfoLayout, "translationY", -couponInfoLayout.top.toFloat())
            // The slide takes 450 ms.
            anim.duration = 450
            anim.start()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.myCouponsText -> {
                // Closes the dialog before opening the coupons screen. The terms and copy taps
                // leave it open.
                dismiss()
                itemClick?.showMyCoupons()
            }

            R.id.couponUseTcText ->{
                // Passes an empty string when the product or its terms are missing.
                itemClick?.showUseCouponTerms(product?.terms ?: "")
            }

            R.id.couponCodeLayout,R.id.copyCodeImg ->{
                // The code sent for copying is productname, the same value shown after "Coupon
                // Code:".
                itemClick?.copyCouponCode(product?.productname ?: "")
            }

            R.id.goToUseBtn -> {
                dismiss()
                // A missing product or type falls back to coupon type 1.
                itemClick?.goToUseCoupon(product?.product_type ?: 1)
            }
        }
    }

    /**
     * Receives every action the dialog exposes. Each method matches one tap handled in onClick.
     */
    interface ItemClick{
        fun copyCouponCode(couponCode: String)
        fun showMyCoupons()
        fun showUseCouponTerms(tcContent: String)
        fun goToUseCoupon(couponType: Int)
    }
}
