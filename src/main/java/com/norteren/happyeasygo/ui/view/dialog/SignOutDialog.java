/*
 * Asks the user to confirm signing out and hands that choice to a listener set through
 * setOnClickListener.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.norteren.happyeasygo.R;

/**
 * Asks to confirm signing out; Cancel only closes it.
 */
public class SignOutDialog extends Dialog {

    private OnClickListener onClickListener;

    public SignOutDialog(Activity context) {
        super(context, R.style.DefaultDialog);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_out);
        findViewById(R.id.cancelText).setOnClickListener(v -> dismiss());
        // This button does not dismiss; the listener gets the dialog and decides when to close it.
        // The field is read at tap time, so the listener may be set after show. With no listener
        // set, the tap does nothing.
        findViewById(R.id.signOutText).setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.signOut(this);
        });
    }

    public interface OnClickListener {
        void signOut(DialogInterface dialog);
    }
}
