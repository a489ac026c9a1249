/*
 * Lists cash-back wallet entries. Its only member is a constructor, so everything else comes from
 * WalletHistoryAdapter.
 */
package com.norteren.happyeasygo.adapter;

import com.norteren.happyeasygo.data.wallet.CashBackCurrency;

import java.util.List;

public class CashBackAdapter extends WalletHistoryAdapter<CashBackCurrency> {

    public CashBackAdapter(List<CashBackCurrency> list) {
        super(list);
    }
}
