/*
 * Asks for a referral code in a dialog and hands a non-empty code to an optional OnCodeListener.
 * Continue with an empty field puts an error on the field and leaves the dialog open, while Skip
 * closes it without calling back. Views are bound in onCreate, released in dismiss and bound again
 * in onStart.
 */
package com.norteren.happyeasygo.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.india.happyeasygo.R;

/**
 * Optional referral-code prompt. Its views are bound with ButterKnife and exist only while the
 * dialog is shown.
 */
public class ReferCodeDialog extends Dialog {
    @BindView(com.norteren.happyeasygo.R.id.referralCodeEt)
    EditText referralCodeEt;
    @BindView(com.norteren.happyeasygo.R.id.skipBtn)
    Button skipBtn;
    @BindView(R.id.continueBtn)
    Button continueBtn;

    Unbinder unbinder;
    OnCodeListener onCodeListener;
    public void setOnCodeListener(OnCodeListener onCodeListener){
        this.onCodeListener=onCodeListener;
    }

    public ReferCodeDialog(@NonNull Context context) {
        super(context, com.norteren.happyeasygo.R.style.DefaultDialog);
    }

    public ReferCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReferCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norteren.happyeasygo.R.layout.dialog_reffer_code);
        unbinder= ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @OnClick({R.id.continueBtn, com.norteren.happyeasygo.R.id.skipBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.continueBtn:
                // The check is on the raw text, so a code of only spaces counts as entered and is
                // passed on unchanged.
                if(TextUtils.isEmpty(referralCodeEt.getText())){
                    referralCodeEt.setError("Please enter your code");
                    return;
                }
                // The listener is optional; without one the code is dropped but the dialog still
                // closes.
                if(onCodeListener!=null){
                    onCodeListener.onCodeEntered(referralCodeEt.getText().toString());
                }
                dismiss();

                break;
            case com.norteren.happyeasygo.R.id.skipBtn:
                dismiss();
                break;
        }
    }
    /**
     * Dismiss clears the view bindings; they are bound again when this instance is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the unbinder keeps a repeated dismiss from calling unbind twice, which the
        // binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnCodeListener{
        void onCodeEntered(String code);
    }
}
