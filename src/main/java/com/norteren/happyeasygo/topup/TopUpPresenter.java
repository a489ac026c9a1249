/*
 * Drives the top-up form. start fetches the TopUpConfig and, on success, keeps it and pushes it to
 * the view. Until then config is null, so loadCountry does nothing, countReward shows nothing and
 * confirm only reports an error. confirm reports the first failing check, or creates the order and
 * hands its id to the pay UI.
 */
package com.norteren.happyeasygo.topup;

import android.util.Patterns;

import com.norteren.happyeasygo.data.wallet.TopUpConfig;
import com.norteren.happyeasygo.data.wallet.WalletDataSource;

/** Loads the top-up limits, checks the form and creates the top-up order that the pay page takes. */
public class TopUpPresenter implements TopUpContract.Presenter {

    private final WalletDataSource dataSource;
    private final TopUpContract.View view;
    /**
     * Null until getTopUpConfig succeeds; every method below checks it before use.
     */
    private TopUpConfig config;

    public TopUpPresenter(WalletDataSource dataSource, TopUpContract.View view) {
        this.dataSource = dataSource;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setLoadingIndicator(true);
        dataSource.getTopUpConfig(new WalletDataSource.TopUpConfigCallback() {
            @Override
            public void succ(TopUpConfig topUpConfig) {
                config = topUpConfig;
                view.setLoadingIndicator(false);
                view.refreshView(config.getDayAvailableAmount(), config.getMaxAmount(), config.getMinAmount());
                // The upper bound shown is the smaller of the per-order max and what is left
                // today: max 10000 with 3000 left shows 3000. confirm enforces the same bound.
                view.showReChargeConfig("" + config.getMinAmount(), "" + Math.min(config.getMaxAmount(), config.getDayAvailableAmount()));
                view.showReChargeReward("" + config.getRewardMinTopUpAmount(), "" + config.getExtraGold());
                view.setEditTextWatcher(config.getRewardMinTopUpAmount(), config.getExtraGold());
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showTopUpError();
            }
        });
    }

    @Override
    public void loadCountry() {
        if (config != null && config.getCountries() != null) {
            view.showCountryCodes(config.getCountries());
        }
    }

    @Override
    public void countReward(String amount) {
        double money = parse(amount);
        // The reward applies only strictly above the threshold and is extraGold percent of the
        // amount, rounded. For example, 500 with extraGold 10 gives 50. An amount equal to the
        // threshold, or unparsable (-1), gives 0.
        if (config != null && money > config.getRewardMinTopUpAmount()) {
            view.showRewardAmount((int) Math.round(money * config.getExtraGold() / 100.0));
        } else if (config != null) {
            view.showRewardAmount(0);
        }
    }

    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount.trim());
        } catch (NumberFormatException e) {
            // -1 stands for any text that is not a number, so callers treat it like a non-positive
            // amount.
            return -1;
        }
    }

    @Override
    public void confirm(String name, String amount, String email, String mobile) {
        double money = parse(amount);
        // Drops everything up to the first space, so "+91 9876543210" gives "9876543210". With no
        // space, indexOf is -1 and the whole string is kept.
        String number = mobile.substring(mobile.indexOf(' ') + 1).trim();
        if (config == null) {
            view.showTopUpError();
        } else if (name.trim().isEmpty()) {
            view.showParamsError("Please enter your name");
        } else if (money <= 0) {
            view.showParamsError("Please enter the amount");
        } else if (money < config.getMinAmount()) {
            view.showParamsError("The minimum top-up amount is Rs." + config.getMinAmount());
        } else if (money > Math.min(config.getMaxAmount(), config.getDayAvailableAmount())) {
            view.showParamsError("The maximum top-up amount is Rs." + Math.min(config.getMaxAmount(), config.getDayAvailableAmount()));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            view.showParamsError("Please enter a valid email");
        } else if (!number.matches("[0-9]{6,15}")) {
            view.showParamsError("Please enter a valid mobile number");
        } else {
            view.setLoadingIndicator(true);
            // The full mobile string, prefix included, goes to the data source; only the stripped
            // number goes to the pay page.
            dataSource.topUp(name.trim(), amount.trim(), email.trim(), mobile, new WalletDataSource.TopUpCallback() {
                @Override
                public void succ(String orderId) {
                    view.setLoadingIndicator(false);
                    // The pay parameters are the order id and the stripped number joined by a
                    // slash, for example "123/9876543210".
                    view.showPayUi(orderId + "/" + number);
                }

                @Override
                public void fail(String msg) {
                    view.setLoadingIndicator(false);
                    view.showParamsError(msg);
                }
            });
        }
    }
}
