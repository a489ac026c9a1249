/*
 * Shows each coupon's title, code and validity in the wallet-currency row layout. When the code
 * text is tapped, the coupon code goes to copyCouponCode. The constructor copies the list, and
 * replaceData refills it in place. The constructor's int argument is not stored.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.coupons.MyCouponsContent;

import java.util.ArrayList;
import java.util.List;

/** Coupons with their code; tapping the code copies it. */
public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {

    public interface ItemClick {
        void showHomeUI(int type);

        void showCouponDetailsUI(String type, String code);

        void copyCouponCode(String code);

        void showBdWebViewUI(String type, String code);
    }

    private final List<MyCouponsContent> list = new ArrayList<>();
    private final ItemClick itemClick;

    public MyCouponsAdapter(List<MyCouponsContent> list, ItemClick itemClick, int type) {
        // The entries are copied, so later changes to the caller's list don't show until they are
        // passed to replaceData.
        this.list.addAll(list);
        this.itemClick = itemClick;
    }

    public void replaceData(List<MyCouponsContent> data) {
        list.clear();
        // Clearing runs first, so a null data list throws only after the old coupons are already
        // gone.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This reuses the wallet-currency row: titleText holds the title, amountText holds the
        // coupon code, and dateText holds the validity.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCouponsContent coupon = list.get(position);
        holder.titleText.setText(coupon.getTitle());
        holder.amountText.setText(coupon.getCouponCode());
        holder.dateText.setText(coupon.getValidity());
        // Only the code text takes taps, not the whole row. The code is read at tap time from the
        // coupon captured at bind time.
        holder.amountText.setOnClickListener(v -> itemClick.copyCouponCode(coupon.getCouponCode()));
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
