/*
 * A general confirm dialog with a title, a message, cancel and confirm labels and a "do not ask"
 * checkbox. The views are bound only in onCreate, and most setters write straight into them, so
 * those setters must be called after the dialog is created, for example after show(). Cancel
 * passes the dialog and the checkbox state to the listener, and confirm passes only the dialog.
 * Neither click dismisses the dialog itself, so the listener decides whether to close it. With no
 * listener set, both buttons do nothing.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;

public class MyDialog extends Dialog {

    private Context context;

    /**
     * These are package-private view fields that stay null until onCreate binds them.
     */
    TextView titleText;
    TextView msgText;
    TextView cancelText;
    TextView sureText;
    CheckBox doNotAskCheckbox;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MyDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    /**
     * 设置cancel按钮是否显示
     */
    public void setCancelTextVisible(String cancelText) {
        // This only hides the cancel label when the text is null or empty; a non-empty text does
        // not make it visible again.
        if (TextUtils.isEmpty(cancelText)) {
            this.cancelText.setVisibility(View.GONE);
        }
    }

    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText.setText(cancelText);
        }
    }

    /**
     * 设置do not ask listener checkbox是否显示
     *
     * @param isVisible
     */
    public void setDoNotAskCheckboxIsVisible(boolean isVisible) {
        doNotAskCheckbox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示内容
     *
     * @param msg
     */
    public void setMsgText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Turns each two-character sequence of a backslash followed by n into a real line
            // break, so a message such as "Line one\nLine two", written with a literal backslash,
            // shows on two lines.
            if (msg.contains("\\n"))
                msg = msg.replace("\\n", "\n");
            msgText.setText("" + msg);
        }
    }

    /**
     * 设置标题（可为空）
     *
     * @param title
     */
    public void setTitleText(String title) {
        // A null title keeps the layout's title, while an empty string clears it; the message and
        // confirm setters instead ignore empty text.
        if (title != null)
            titleText.setText("" + title);
    }

    /**
     * 设置确定按钮的文字
     *
     * @param sureText
     */
    public void setSureText(String sureText) {
        if (!TextUtils.isEmpty(sureText))
            this.sureText.setText("" + sureText);
    }

    /**
     * 按需隐藏某些View
     */
    public void hideView() {
        // The null checks let hideView be called before onCreate, where it has no effect.
        if (doNotAskCheckbox != null) doNotAskCheckbox.setVisibility(View.GONE);
        if (cancelText != null) cancelText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default);

        titleText = (TextView) findViewById(com.india.happyeasygo.R.id.titleText);
        msgText = (TextView) findViewById(R.id.msgText);
        cancelText = (TextView) findViewById(com.india.happyeasygo.R.id.cancelText);
        sureText = (TextView) findViewById(R.id.sureText);
        doNotAskCheckbox = (CheckBox) findViewById(R.id.doNotAskCheckbox);

        cancelText.setOnClickListener(new MyOnClickListener());
        sureText.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The cancel id comes from the com.india.happyeasygo R class, matching the id
                // looked up in onCreate.
                case com.india.happyeasygo.R.id.cancelText:
                    if (onClickListener != null) {
                        // The checkbox is read at the moment of the tap, so the listener gets its
                        // current state.
                        onClickListener.cancel(MyDialog.this, doNotAskCheckbox.isChecked());
                    }
                    break;
                case R.id.sureText:
                    if (onClickListener != null) {
                        onClickListener.sure(MyDialog.this);
                    }
                    break;
            }
        }
    }

    public interface OnClickListener {

        void sure(DialogInterface dialog);

        void cancel(DialogInterface dialog, boolean noAsk);
    }

    public void show() {
        super.show();
        // The context must be an Activity; the width is the display width minus
        // UiUtil.dp2px(context, 60) pixels, set after super.show().
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() - UiUtil.dp2px(context, 60);
        getWindow().setAttributes(params);
    }

    public void dismiss() {
        super.dismiss();
    }
}
