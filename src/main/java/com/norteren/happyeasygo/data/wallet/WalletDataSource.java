/*
 * Defines the wallet operations as asynchronous calls that report through callbacks instead of
 * return values. The three paged history loads end in either a loaded list or onDataNotAvailable.
 * The top-up and transfer calls end in succ or fail, with fail getting a message.
 */
package com.norteren.happyeasygo.data.wallet;

import com.norteren.happyeasygo.data.common.CashConfig;

import java.util.List;
import java.util.Map;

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

    /**
     * The page number is sent as given; the repository reports an empty page through
     * onDataNotAvailable, the same way as an error.
     */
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

    /**
     * All four values are sent as text parameters; the amount is not checked against TopUpConfig
     * here.
     */
    void topUp(String name, String amount, String email, String mobile, TopUpCallback callback);

    interface TransferConfigCallback {
        void succ(CashConfig config);

        void fail(String msg);
    }

    /** succ and fail both get the server's message. */
    interface TransferCallback {
        void succ(String msg);

        void fail(String msg);
    }

    void getTransferConfig(TransferConfigCallback callback);

    void sendTransferOtp(TransferCallback callback);

    /**
     * WalletRepository copies params before adding the session fields, so the caller's map is not
     * changed.
     */
    void transferToBank(Map<String, String> params, TransferCallback callback);
}
