/*
 * Pairs the gold page's view and presenter. The view shows a first page, appends more or shows an
 * empty state. The presenter loads pages and reloads on request.
 */
package com.norteren.happyeasygo.index.wallet.goldcurrency;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.wallet.GoldCurrency;

import java.util.List;

public interface GoldCurrencyContract {

    interface View extends BaseView<Presenter> {
        void showNoData();

        void showCurrencies(List<GoldCurrency> list);

        void showMoreCurrencies(List<GoldCurrency> list);

        void addCurrencies(List<GoldCurrency> list);
    }

    interface Presenter extends BasePresenter {
        void loadMoreCurrencies(boolean isMore);

        /**
         * true restarts loading from page 1. In GoldCurrencyPresenter, false does nothing.
         */
        void setForeUpdate(boolean foreUpdate);
    }
}
