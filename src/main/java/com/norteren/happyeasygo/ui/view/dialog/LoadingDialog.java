/*
 * A loading dialog with one message label. setMessage can be called before or after the dialog is
 * created: the text is kept in messageStr, and initData writes it to the view once onCreate has
 * bound it.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * 自定义Dialog
 */
public class LoadingDialog extends Dialog {

    private TextView messageTv;

    private String messageStr;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        initView();
        initData();
    }

    /**
     * 设置消息
     */
    private void initData() {
        // Before onCreate, messageTv is null, so setMessage only stores the text, and onCreate's
        // call to initData shows it later.
        if (messageStr != null && messageTv != null) {
            messageTv.setText(messageStr);
        }
    }

    /**
     * 设置文本框
     */
    private void initView() {
        messageTv = (TextView) findViewById(R.id.message);
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    /**
     * The colour is applied directly to the view and not stored, so it takes effect only when a
     * message is set and onCreate has already bound messageTv.
     */
    public void setColor(int color){
        if(messageStr !=null){
            messageTv.setTextColor(color);
        }
    }
}
