/*
 * Shows one line of text in a small popup that is sized to its content and does not take focus.
 * The constructor inflates the layout and configures the window, and setToastContent changes the
 * message at any time. Any touch sent to the window dismisses it.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

public class ToastPopWindow extends PopupWindow {
    private View mView;
    private TextView toastContent;

    public ToastPopWindow(Activity context){
        mView = LayoutInflater.from(context).inflate(R.layout.pop_toast_layout, null);
        toastContent = mView.findViewById(R.id.toastContent);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(false);

        // Returning false means the touch is not consumed here, so the window still handles it
        // normally after dismiss has been called.
        setTouchInterceptor((v,event) -> {
            dismiss();
            return false;
        });

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x0B000000);
        setBackgroundDrawable(dw);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setToastContent(String content) {
        if (toastContent != null) {
            // Null or empty input becomes an empty string, so the old message is cleared rather
            // than left showing.
            if (TextUtils.isEmpty(content)) content = "";
            toastContent.setText(content);
        }
    }
}
