/*
 * Shows Success or Sorry with a message and an OK button, and reports isSuccess to a listener
 * whenever the dialog closes through dismiss.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * The result of applying a VIP voucher; the listener hears when it closes.
 */
public class ApplyVipVoucherResultDialog extends Dialog {

    private final boolean isSuccess;
    private final String content;
    private final DismissListener listener;

    public ApplyVipVoucherResultDialog(Activity context, boolean isSuccess, String content, DismissListener listener) {
        super(context, R.style.DefaultDialog);
        this.isSuccess = isSuccess;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_voucher_result);
        ((TextView) findViewById(R.id.titleText)).setText(isSuccess ? "Success" : "Sorry");
        ((TextView) findViewById(R.id.msgText)).setText(content);
        findViewById(R.id.okText).setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss hides the dialog. A repeat dismiss on a closed dialog finds it
        // not showing and skips the listener, so the listener is told once per showing.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && listener != null) listener.onDismiss(isSuccess);
    }

    public interface DismissListener {
        void onDismiss(boolean isSuccess);
    }
}
