/*
 * Contract between the top-up presenter and its view. On start the presenter feeds the View the
 * limits, the reward rule and the amount watcher. The view calls loadCountry, countReward with an
 * entered amount, and confirm on submit, and gets showPayUi with the created order or an error.
 */
package com.norteren.happyeasygo.topup;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.config.Country;

import java.util.List;

public interface TopUpContract {

    interface View extends BaseView<Presenter> {
        void showRewardAmount(int reward);

        void refreshView(int dayAvailableAmount, int amountForDay, int minAmountForDay);

        void showPayUi(String payParams);

        void showTopUpError();

        void showParamsError(String error);

        void showCountryCodes(List<Country> countryCodes);

        void showReChargeConfig(String minAmount, String maxAmount);

        void showReChargeReward(String minAmount, String reward);

        void setEditTextWatcher(int rewardMinTopUpAmount, int extraGold);
    }

    interface Presenter extends BasePresenter {
        void loadCountry();

        void confirm(String name, String amount, String email, String mobile);

        void countReward(String amount);
    }
}
