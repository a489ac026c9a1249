/*
 * Shows a notice that a coupon was applied to the last unpaid order, with a continue button that
 * only dismisses the dialog. The coupon code is read from the lastUnPaidCouponCode key in the
 * "config" preferences. show then sets the window width to the display width minus 95dp.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.norteren.heglibrary.common.SpUtil
import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R

class ShowLastOderDialog(private val mContext: Context) : Dialog(mContext, R.style.DefaultDialog) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_last_order_notification)
        // A missing stored value falls back to an empty string, so the title then ends right after
        // the line break.
        val couponCode: String = SpUtil.getAsString(mContext, "config", "lastUnPaidCouponCode") ?: ""
        findViewById<TextView>(R.id.titleText).text = "COUPON APPLIED: \n$couponCode"
        findViewById<TextView>(R.id.continueText).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        // The cast requires an Activity context. If the window is null, lp stays null and the
        // width is left unchanged.
        val display = (mContext as Activity).windowManager.defaultDisplay
        val lp = window?.attributes
        lp?.width = display.width - UiUtil.dp2px(mContext, 95.0F)
        window?.attributes = lp
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface OnClickListener {
        fun sure(dialog: DialogInterface)
        fun cancel(dialog: DialogInterface, isCheckDoNotAskCheckbox: Boolean)
    }

}
