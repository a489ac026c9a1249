/*
 * Checks a gift code and asks UserDataSource for its coupons. The answer either fills the result
 * dialog and then starts the countdown, or shows the message under the field; the loading
 * indicator is turned off in both cases.
 */
package com.norteren.happyeasygo.redeemgift;

import android.content.Context;

import com.norteren.happyeasygo.data.coupons.MyCouponsContent;
import com.norteren.happyeasygo.data.redeemgift.RedeemGiftResult;
import com.norteren.happyeasygo.data.user.UserDataSource;

import java.util.ArrayList;
import java.util.List;

/** Redeems a gift code: its coupons in the result dialog, else the error under the field. */
public class RedeemGiftPresenter implements RedeemGiftContract.Presenter {

    private final UserDataSource userDataSource;
    private final RedeemGiftContract.View view;
    private final Context context;

    public RedeemGiftPresenter(UserDataSource userDataSource, RedeemGiftContract.View view, Context context) {
        this.userDataSource = userDataSource;
        this.view = view;
        this.context = context;
        view.setPresenter(this);
        // The view wires its code field as soon as the presenter is created.
        view.addGiftEditTextEventListener();
    }

    @Override
    public void loadCouponByGiftCode(String giftCode) {
        // Empty input sends no request; the code is not trimmed here.
        if (giftCode.isEmpty()) {
            view.showErrorTextUI(true, "Please enter the gift code");
            return;
        }
        view.setLoadingIndicator(true);
        userDataSource.getCouponByGiftCode(giftCode, new UserDataSource.GetCouponCallBack() {
            @Override
            public void succ(List<RedeemGiftResult> list) {
                view.setLoadingIndicator(false);
                // Clears any earlier error before the dialog shows.
                view.showErrorTextUI(false, "");
                List<MyCouponsContent> coupons = new ArrayList<>();
                for (RedeemGiftResult r : list) {
                    // Each result keeps only its code, title and validity; 2 results give a dialog
                    // with 2 coupons and a count of 2.
                    coupons.add(new MyCouponsContent(r.getCouponCode(), r.getTitle(), r.getValidity()));
                }
                view.showResultDialog(coupons, coupons.size());
                view.showCountdown();
            }

            @Override
            public void fail(int errFlag, String msg, boolean succ) {
                view.setLoadingIndicator(false);
                // Only msg reaches the view.
                view.showErrorTextUI(true, msg);
            }
        });
    }
}
