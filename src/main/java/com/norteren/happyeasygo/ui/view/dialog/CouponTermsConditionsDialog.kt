/*
 * Shows coupon terms and conditions as HTML in a WebView inside a dialog. onCreate inflates the
 * layout, then runs initView, initData and initListener in that order, because loading the content
 * and wiring the close icon both need the views that initView finds.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R

class CouponTermsConditionsDialog(private var mContext: Context, private var tcContent: String) : Dialog(mContext, R.style.DefaultDialog) {

    private lateinit var tcContentText : TextView // 条款和条件内容
    private lateinit var closeImg : AppCompatImageView // 关闭图标
    private lateinit var termsConditionsWebView : WebView // WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.coupons_terms_conditions_dialog)

        initView()
        initData()
        initListener()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        tcContentText = findViewById(R.id.tcContentText)

        closeImg = findViewById(R.id.closeImg)

        termsConditionsWebView = findViewById(R.id.termsConditionsWebView)
        val webViewSettings: WebSettings = termsConditionsWebView.settings
        // mixedContentMode exists only from API 21, so older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    // 加载网页
    private fun initData() {
        // An empty tcContent leaves the WebView with nothing loaded. Otherwise the string is
        // loaded as UTF-8 HTML with no base URL and no history URL.
        if(tcContent.isEmpty())
            return
        termsConditionsWebView.loadDataWithBaseURL(null, tcContent, "text/html", "utf-8", null)
    }

    private fun initListener() {
        // 关闭对话框
        closeImg.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()

        // The context must be an Activity, or this cast throws ClassCastException. The window
        // width becomes the display width minus UiUtil.dp2px(context, 60F). For example, a 1080 px
        // display and a 180 px result give 900. This runs after super.show, once the dialog has a
        // window to resize.
        val wm = //获取手机的宽和高
            (mContext as Activity).windowManager
        val wmDisplay = wm?.defaultDisplay
        val params = window

        if (params != null)
            if (wmDisplay != null) {
                val p = params.attributes
                p.width = wmDisplay.width - UiUtil.dp2px(context, 60F)
                params.attributes = p
            }
    }
}
