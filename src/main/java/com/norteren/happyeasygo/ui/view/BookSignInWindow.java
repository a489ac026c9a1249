/*
 * Builds a popup of sign-in choices and hands each tap to the ItemBtnClick callback. isOnly hides
 * Google and Facebook, isShowPwd shows the password button, and OTP stays visible in every case.
 * The OTP and password buttons close the popup before calling back with the flight price given
 * here; Google and Facebook call back without closing it.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.flight.FlightPrice;

/** The ways to sign in before booking: Google, Facebook, OTP and (when asked) password. */
public class BookSignInWindow extends PopupWindow {

    public interface ItemBtnClick {
        void showSignInByGoogleView();

        void showSignInByFaceBookView();

        void showSignInByOtpView(FlightPrice flightPrice);

        void showSignInByPwdView(FlightPrice flightPrice);
    }

    public BookSignInWindow(Context context, FlightPrice price, ItemBtnClick click, boolean isShowPwd, boolean isOnly) {
        // The last argument makes the popup focusable, so it takes focus and key input while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_book_sign_in, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        // e.g. isOnly true and isShowPwd false leaves only the OTP button.
        root.findViewById(R.id.googleSignInBtn).setVisibility(isOnly ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.faceBookSignInBtn).setVisibility(isOnly ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.pwdSignInBtn).setVisibility(isShowPwd ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.googleSignInBtn).setOnClickListener(v -> click.showSignInByGoogleView());
        root.findViewById(R.id.faceBookSignInBtn).setOnClickListener(v -> click.showSignInByFaceBookView());
        root.findViewById(R.id.otpSignInBtn).setOnClickListener(v -> {
            dismiss();
            click.showSignInByOtpView(price);
        });
        root.findViewById(R.id.pwdSignInBtn).setOnClickListener(v -> {
            dismiss();
            click.showSignInByPwdView(price);
        });
    }
}
