/*
 * Opens the page in the "url" extra with JavaScript on, titled by the "title" extra, and hides the
 * toolbar when "isHideToolBar" is true. The WebViewClient shows the error tip when the main page
 * fails and hides it whenever a page starts loading, so a later successful load clears an old
 * error.
 */
package com.norteren.happyeasygo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/**
 * The in-app web screen: loads the "url" extra under the "title" extra.
 */
public class HybridWebActivity extends BaseContentActivity {

    /**
     * Package-visible so subclasses such as PushHybridWebActivity can reload it.
     */
    WebView webView;
    View errorTipText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void init() {
        webView = findViewById(R.id.webView);
        errorTipText = findViewById(R.id.errorTipText);
        setTitle(getIntent().getStringExtra("title"));
        if (getIntent().getBooleanExtra("isHideToolBar", false)) {
            toolbar.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of subresources such as images are ignored; only a main-page failure
                // shows the tip.
                if (request.isForMainFrame()) {
                    errorTipText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                errorTipText.setVisibility(View.GONE);
            }
        });
        loadWebUrl(webView, getIntent().getStringExtra("url"));
    }

    void toNetSetting() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
