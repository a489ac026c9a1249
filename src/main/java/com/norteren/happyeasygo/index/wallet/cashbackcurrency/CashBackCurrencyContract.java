/*
 * Pairs the cash-back page's view and presenter. The view shows a first page, appends later pages
 * or shows an empty state. The presenter loads pages and can be told to reload.
 */
package com.norteren.happyeasygo.index.wallet.cashbackcurrency;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.wallet.CashBackCurrency;

import java.util.List;

public interface CashBackCurrencyContract {

    interface View extends BaseView<Presenter> {
        void showNoData();

        void showCurrencies(List<CashBackCurrency> list);

        void showMoreCurrencies(List<CashBackCurrency> list);

        void addCurrencies(List<CashBackCurrency> list);
    }

    interface Presenter extends BasePresenter {
        /**
         * false reloads from the first page and true asks for the page after the last one loaded.
         */
        void loadMoreCurrencies(boolean isMore);

        void setForeUpdate(boolean foreUpdate);
    }
}
