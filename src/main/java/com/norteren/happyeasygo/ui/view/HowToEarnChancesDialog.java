/*
 * Shows a dialog listing six ways to earn chances and forwards each tapped entry to the caller's
 * OnClickListener, passing the dialog as a DialogInterface. Views are looked up in onCreate after
 * the layout is set. Sign up, book flight and sign in dismiss the dialog before calling back,
 * while sync contacts and the two referral entries leave it open for the listener to handle.
 * show() resizes the window to the screen width minus 60dp each time it is shown.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.heglibrary.ui.UiUtil;

public class HowToEarnChancesDialog extends Dialog{

    /**
     * May be null, in which case every entry ignores taps, including the ones that would otherwise
     * dismiss.
     */
    private final OnClickListener onClickListener;
    /**
     * Must be an Activity, because show() casts it to read the display size.
     */
    private final Context context;
    TextView signUpText;
    TextView bookFlightText;
    TextView syncContactsText;
    TextView getReferralOrderText;
    TextView registrationText;
    TextView loginInText;
    public HowToEarnChancesDialog(Context context, OnClickListener onClickListener){
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_how_to_earn_chances);

        // These lookups only succeed after setContentView, and the click listeners below rely on
        // them being non-null.
        signUpText = findViewById(R.id.signUpText);
        bookFlightText = findViewById(R.id.bookFlightText);
        syncContactsText = findViewById(R.id.syncContactsText);
        getReferralOrderText = findViewById(R.id.getReferralOrderText);
        registrationText = findViewById(R.id.registrationText);
        loginInText = findViewById(R.id.loginInText);

        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    // Dismissed before the callback, so the dialog handed to signUp is already
                    // dismissed when the listener runs.
                    HowToEarnChancesDialog.this.dismiss();
                    onClickListener.signUp(HowToEarnChancesDialog.this);
                }
            }
        });

        bookFlightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    HowToEarnChancesDialog.this.dismiss();
                    onClickListener.bookFlight(HowToEarnChancesDialog.this);
                }
            }
        });

        syncContactsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    // There is no dismiss here, so the dialog stays visible unless the listener
                    // dismisses it through the DialogInterface it receives.
                    onClickListener.syncContacts(HowToEarnChancesDialog.this);
                }
            }
        });

        getReferralOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.getReferralOrderText(HowToEarnChancesDialog.this);
                }
            }
        });

        registrationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.getReferralRegistrationText(HowToEarnChancesDialog.this);
                }
            }
        });

        loginInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    HowToEarnChancesDialog.this.dismiss();
                    onClickListener.signIn(HowToEarnChancesDialog.this);
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // The window width is set after super.show(), once the dialog window exists. On a
        // 1080px-wide screen at density 3, the width becomes 1080 - 180 = 900px.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        if(getWindow() != null){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = display.getWidth() - UiUtil.dp2px(context, 60f);
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnClickListener{
        void signUp(DialogInterface dialog);
        void bookFlight(DialogInterface dialog);
        void syncContacts(DialogInterface dialog);
        void getReferralOrderText(DialogInterface dialog);
        void getReferralRegistrationText(DialogInterface dialog);
        void signIn(DialogInterface dialog);
    }
}
