/*
 * Generic history list for wallet currencies of type SilverCurrency or a subclass. It binds each
 * item's title, amount and date into item_wallet_currency rows. Items are copied into the
 * adapter's own list: replaceData clears and refills it, and addData appends after the rows
 * already shown.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.wallet.SilverCurrency;

import java.util.ArrayList;
import java.util.List;

/** The rows of a wallet history (silver, gold or cash-back): title, amount and date. */
public class WalletHistoryAdapter<T extends SilverCurrency> extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    private final List<T> list = new ArrayList<>();

    /**
     * Package-private, so only classes in this package, such as SilverAdapter, create one.
     */
    WalletHistoryAdapter(List<T> list) {
        this.list.addAll(list);
    }

    public void replaceData(List<T> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        list.addAll(data);
        // Redraws all rows, not only the appended ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        holder.titleText.setText(item.getTitle());
        holder.amountText.setText(item.getAmount());
        holder.dateText.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shared by all element types, since the row layout is the same for every currency.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView amountText;
        final TextView dateText;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            amountText = itemView.findViewById(R.id.amountText);
            dateText = itemView.findViewById(R.id.dateText);
        }
    }
}
