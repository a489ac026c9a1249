/*
 * Shows a flash-sale status dialog whose look is chosen by dialogType. Type 0 shows a progress bar
 * with no top image, while 1, 2 and 3 show the top image with one of three drawables.
 * refreshDialog switches the type and message on an open dialog, re-runs initData and, for
 * non-zero types, closes the dialog after 3 seconds. The dismiss listener reads dialogType only
 * when the dialog is dismissed, so the type current at that moment decides whether refreshData
 * runs.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R

class FlashSaleDialog(private var dialogType: Int?, private var msg: String?, private val mContext: Context, private val itemClick: ItemClick?) : Dialog(mContext, R.style.DefaultDialog) {

    private lateinit var topImg: AppCompatImageView // 顶部图标
    private lateinit var messageTv: TextView // 提示信息
    private lateinit var flashSaleLoadingProgressBar: ProgressBar // 加载动画

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.flash_sale_dialog_loading)

        initView()
        initData()
    }

    private fun initView() {
        messageTv = findViewById(R.id.showContentText)

        topImg = findViewById(R.id.topImg)

        flashSaleLoadingProgressBar = findViewById(R.id.flashSaleLoadingProgressBar)

        // Any dismissal, whether by the timer, an outside touch or the caller, calls refreshData
        // only while dialogType is 1. A null itemClick skips the call.
        setOnDismissListener {
            if (dialogType == 1) {
                itemClick?.refreshData()
            }
        }
    }

    private fun initData() {
        messageTv.text = msg

        // A null or any non-zero type keeps the image visible. For null, or a type outside 1..3,
        // no drawable is set here, so the image from the layout stays.
        topImg.visibility = if (dialogType == null || dialogType != 0) View.VISIBLE else View.GONE

        flashSaleLoadingProgressBar.visibility = if (dialogType == 0) View.VISIBLE else View.GONE

        when (dialogType) {
            1 -> topImg.setImageResource(R.drawable.flash_sale_like)
            2 -> topImg.setImageResource(R.drawable.flash_sale_empty_icon)
            3 -> topImg.setImageResource(R.drawable.flash_sale_issue_icon)
        }
    }

    /**
     * This must run after onCreate, since initData touches the lateinit views. The Handler is
     * bound to the calling thread's Looper. Each non-zero call posts its own 3000 ms dismiss, and
     * the isShowing check stops a second dismiss.
     */
    fun refreshDialog(dialogType: Int, msg: String?) {
        this.dialogType = dialogType
        this.msg = msg

        if (dialogType != 0) {
            Handler().postDelayed({
                if (isShowing)
                    dismiss()
            }, 3000)
        }

        // Type 0 keeps the dialog from closing on an outside touch.
        setCanceledOnTouchOutside(dialogType != 0)

        initData()
    }

    fun getDialogType(): Int {
        // A null dialogType reads as 0, the same as the loading type.
        return dialogType ?: 0
    }

    override fun show() {
        super.show()

        val wm = //获取手机的宽和高
            (mContext as Activity).windowManager
        val wmDisplay = wm?.defaultDisplay
        val params = window

        if (params != null)
            if (wmDisplay != null) {
                val p = params.attributes
                p.width = wmDisplay.width - UiUtil.dp2px(context, 130F)
                params.attributes = p
            }
    }

    interface ItemClick {
        fun refreshData()
    }
}
