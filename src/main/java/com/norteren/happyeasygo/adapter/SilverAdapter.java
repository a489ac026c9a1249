/*
 * Silver currency history, shown as title, amount and date rows by the generic wallet history
 * adapter.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;

import com.norteren.happyeasygo.data.wallet.SilverCurrency;

import java.util.List;

public class SilverAdapter extends WalletHistoryAdapter<SilverCurrency> {

    public SilverAdapter(Context context, List<SilverCurrency> list) {
        super(list);
    }
}
