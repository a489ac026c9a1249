/*
 * A progress dialog with a bar and a percent label. setMessage only stores the text, which
 * onCreate writes to the label once. After that, updateProgress sets both the bar and the label,
 * replacing the message with a value such as "42 %".
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * 自定义Dialog
 */
public class MyProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentText;
    private String messageStr;

    private Context mContext;

    public MyProgressDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        initView();
        initData();
    }

    /**
     * 设置消息
     */
    private void initData() {
        // The message appears only if it was set before onCreate; calling setMessage later does
        // not refresh the label.
        if (messageStr != null) {
            percentText.setText(messageStr);
        }
    }

    /**
     * 设置控件
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(com.india.happyeasygo.R.id.progressBar);
        percentText = (TextView) findViewById(R.id.percentText);
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    @SuppressLint("SetTextI18n")
    public void updateProgress(int progress) {
        try {
            // Before onCreate both views are null, so the update is skipped, and because progress
            // is not stored, that value is lost. Example: 42 sets the bar to 42 and the label to
            // "42 %". Every exception is caught and printed, so none reaches the caller.
            if(progressBar != null && percentText != null) {
                progressBar.setProgress(progress);
                percentText.setText(progress + " %");
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
