package com.norteren.happyeasygo.data.wallet;

import java.util.List;

public interface WalletDataSource {

    interface LoadSilversCallback {
        void onSilversLoaded(List<SilverCurrency> silverCurrencyList);

        void onDataNotAvailable();
    }

    interface LoadGoldsCallback {
        void onGoldsLoaded(List<GoldCurrency> goldCurrencyList);

        void onDataNotAvailable();
    }

    interface LoadCashBacksCallback {
        void onCashBacksLoaded(List<CashBackCurrency> cashBackCurrencyList);

        void onDataNotAvailable();
    }

    void getSilverCurrency(int page, LoadSilversCallback callback);

    void getGoldCurrency(int page, LoadGoldsCallback callback);

    void getCashBackCurrency(int page, LoadCashBacksCallback callback);

    interface TopUpConfigCallback {
        void succ(TopUpConfig config);

        void fail(String msg);
    }

    /** succ gets the order to pay. */
    interface TopUpCallback {
        void succ(String orderId);

        void fail(String msg);
    }

    void getTopUpConfig(TopUpConfigCallback callback);

    void topUp(String name, String amount, String email, String mobile, TopUpCallback callback);
}
