/*
 * Shows a message with confirm and cancel buttons. The constructor stores the texts and onCreate
 * puts them on the views. Each button closes the dialog and then calls its own method on the
 * optional listener.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * A message with a confirm and a cancel button; isCancel lets back and outside touches close it.
 */
public class CommonTwoBtnDialog extends Dialog {

    private final String contentText;
    private final String confirmText;
    private final String cancelText;
    private final CommonTwoBtnDialogClick click;

    public CommonTwoBtnDialog(Activity context, boolean isCancel, String contentText, String confirmText, String cancelText, CommonTwoBtnDialogClick click) {
        super(context, R.style.DefaultDialog);
        // When isCancel is true, back or an outside touch closes the dialog without calling either
        // listener method; only the cancel button calls cancelClick.
        setCancelable(isCancel);
        this.contentText = contentText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_two_btn_dialog);
        ((TextView) findViewById(R.id.contentText)).setText(contentText);
        TextView confirm = findViewById(R.id.confirmText);
        TextView cancel = findViewById(R.id.cancelText);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        // With a null click, either button only closes the dialog.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (click != null) click.confirmClick();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (click != null) click.cancelClick();
        });
    }

    public interface CommonTwoBtnDialogClick {
        void confirmClick();

        void cancelClick();
    }
}
