/*
 * Shows a dialog with a name line and an OK button whose click goes to a listener the caller sets.
 * The layout is inflated in onCreate, which Dialog runs on first show, so views exist only from
 * then on. show() then widens the window to the display width minus 60dp.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;

public class BindPhoneDialog extends Dialog {

    TextView nameText;
    Button okBtn;
    private Context context;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * When this is left null, OK does nothing and the dialog stays open.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener{
        void ok(DialogInterface dialogInterface);
    }

    public BindPhoneDialog(@NonNull Context context) {
        super(context,R.style.DefaultDialog);
        this.context = context;
    }

    /**
     * nameText is assigned only in onCreate, so call this after show(); empty or null text keeps
     * the layout's existing text.
     */
    public void setNameText(String text){
        if (!TextUtils.isEmpty(text)){
            nameText.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        nameText = findViewById(R.id.nameText);
        okBtn = findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new MyOnClickListener());

    }

    @Override
    public void show() {
        super.show();
        // The context must be an Activity to read its display; the width is set after super.show()
        // so the window exists. For example, if dp2px gives 180 pixels, a 1080-pixel display gives
        // a 900-pixel-wide dialog.
        Activity activity = (Activity) this.context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = display.getWidth() - UiUtil.dp2px(context, 60.0F);
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private class MyOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The listener receives the dialog itself and decides whether to dismiss it.
            if (v.getId() == R.id.okBtn){
                if (BindPhoneDialog.this.onClickListener != null)
                    onClickListener.ok(BindPhoneDialog.this);
            }
        }
    }
}
