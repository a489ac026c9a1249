package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.wallet.CashBackCurrency;

import java.util.ArrayList;
import java.util.List;

public class CashBackAdapter extends RecyclerView.Adapter<CashBackAdapter.ViewHolder> {

    private final List<CashBackCurrency> list = new ArrayList<>();

    public CashBackAdapter(List<CashBackCurrency> list) {
        this.list.addAll(list);
    }

    public void replaceData(List<CashBackCurrency> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CashBackCurrency> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CashBackCurrency item = list.get(position);
        holder.titleText.setText(item.getTitle());
        holder.amountText.setText(item.getAmount());
        holder.dateText.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
