/*
 * Lists gold-currency wallet entries. Its only member is a constructor, so everything else comes
 * from WalletHistoryAdapter.
 */
package com.norteren.happyeasygo.adapter;

import com.norteren.happyeasygo.data.wallet.GoldCurrency;

import java.util.List;

public class GoldCurrencyAdapter extends WalletHistoryAdapter<GoldCurrency> {

    public GoldCurrencyAdapter(List<GoldCurrency> list) {
        super(list);
    }
}
