/*
 * Shows a guide dialog for non-members. Its content text is an underlined line on a white
 * background followed by an arrow image. Tapping that text closes the dialog and passes a
 * membership summary URL, built by Utils.getNewUrl, to the ItemClick callback. onCreate builds the
 * layout and the listeners, show widens the window once it is shown, and trackEvent sends a branch
 * event chosen by the BOOK_FLIGHT or MY_COUPON type.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils

/**
 * @function 非会员兑优惠券引导弹窗
 */
class NonRedeemDialog(
    private var mContext: Context,
    private var itemClick: ItemClick
) : Dialog(mContext, R.style.DefaultDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_non_redeem)
        setTextUnderLine()
        // The OK button only closes the dialog and calls no callback.
        findViewById<TextView>(R.id.okText).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.contentText).setOnClickListener {
            dismiss()
            // The dialog is dismissed first, then the URL is handed over with an empty title, and
            // the callback decides how to open it.
            itemClick.showH5MemberSummary(
                Utils.getNewUrl(
                    mContext,
                    Constants.WebUrl.MEMBER_SHIP_SUMMARY,
                    "H5OFFERINTEGRAL"
                )
                , ""
            )
        }
    }

    private fun setTextUnderLine() {
        val itemSpan = SpannableStringBuilder("Learn more about our membership\n programme");
        // The length is taken before the trailing space is added, so the underline and white
        // background cover only the words and not the arrow slot.
        val leftSpanStart = itemSpan.length
        itemSpan.setSpan(UnderlineSpan(), 0, leftSpanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemSpan.setSpan(BackgroundColorSpan(Color.WHITE), 0, leftSpanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The appended space is a placeholder character that the ImageSpan below draws the arrow
        // over.
        itemSpan.append(" ")
        val leftSpanEnd = itemSpan.length

        val drawable = ContextCompat.getDrawable(mContext, R.drawable.guide_right)
        drawable?.apply {
            // The left bound is 10 while the right bound stays at intrinsicWidth, so the arrow is
            // shifted right and its drawn width shrinks by 10 pixels.
            setBounds(10, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        // The range from leftSpanEnd - 1 to leftSpanEnd is exactly the one appended space.
        itemSpan.setSpan(ImageSpan(drawable), leftSpanEnd - 1, leftSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.contentText).movementMethod = LinkMovementMethod.getInstance();
        findViewById<TextView>(R.id.contentText).text = itemSpan
    }

    override fun show() {
        super.show()
        // Casting mContext to Activity means the dialog must be built with an Activity context, or
        // show throws ClassCastException.
        val display = (mContext as Activity).windowManager?.defaultDisplay
        if (window != null && display != null) {
            val lp = window!!.attributes
            // The width is set after super.show() so that the window attributes are applied to the
            // window that is now shown.
            lp.width = display.width - UiUtil.dp2px(context, 95.0F)
            window!!.attributes = lp
        }
    }

    interface ItemClick {
        /**
         * 查看我的优惠券
         */
        fun queryMyCoupons()

        /**
         * 查看会员声明
         */
        fun showH5MemberSummary(url: String, title: String)
    }

    /**
     * Type 3 selects the book-flight click event and type 4 the my-coupon click event. Any other
     * value leaves eventName empty, and that empty name is still sent.
     */
    fun trackEvent(type: Int) {
        var eventName: String = ""
        when (type) {
            BOOK_FLIGHT -> {
                eventName = "C_Pre_Member_Curious_Result_Book_Flight_Click"
            }
            MY_COUPON -> {
                eventName = "C_Pre_Member_Result_My_Coupon_Click"
            }
            else -> {}
        }
        TrackUtil.trackBranchNoEvent(mContext, eventName)
    }

    companion object {
        const val BOOK_FLIGHT = 3;
        const val MY_COUPON = 4;
    }

}
