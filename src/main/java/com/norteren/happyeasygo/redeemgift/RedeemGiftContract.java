/*
 * Pairs the gift-code redeem page's view and presenter: the presenter takes a code, and the view
 * shows errors, the coupon result dialog, a countdown and coupon actions.
 */
package com.norteren.happyeasygo.redeemgift;

import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.coupons.MyCouponsContent;

import java.util.List;

public interface RedeemGiftContract {

    interface View extends BaseView<Presenter> {
        void showErrorTextUI(boolean isShow, String msg);

        void showResultDialog(List<MyCouponsContent> data, int count);

        void dimssResultDialog();

        void showCountdown();

        void showMsg(String msg);

        void showMyCouponsUI();

        void copyCode(String couponCode);

        void addGiftEditTextEventListener();
    }

    /**
     * Has no start step because it extends no base presenter.
     */
    interface Presenter {
        void loadCouponByGiftCode(String giftCode);
    }
}
