/*
 * Pairs the silver page's view and presenter. Unlike the gold and cash-back contracts, the
 * presenter splits loading into loadCurrencies and an argument-free loadMoreCurrencies, and has no
 * forced-update call.
 */
package com.norteren.happyeasygo.index.wallet.silvercurrency;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.wallet.SilverCurrency;

import java.util.List;

public interface SilverCurrencyContract {

    interface View extends BaseView<Presenter> {
        void showNoData();

        void showCurrencies(List<SilverCurrency> silverCurrencyList);

        void addCurrencies(List<SilverCurrency> silverCurrencyList);

        void showMoreCurrencies(List<SilverCurrency> silverCurrencyList);
    }

    interface Presenter extends BasePresenter {
        void loadCurrencies();

        void loadMoreCurrencies();
    }
}
