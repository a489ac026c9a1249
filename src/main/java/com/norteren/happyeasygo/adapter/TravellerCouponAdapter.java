/*
 * Lists the coupons a booking may use as padded TextViews, each showing a ticked or empty box and
 * the coupon code. The box is read from each coupon's isSelectCheckBox flag. A tap hands the
 * coupon and its position to OnItemClickListener. The adapter never changes the flag, so a box
 * follows the model only after replaceData or another bind.
 */
package com.norteren.happyeasygo.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.traveller.TravellerCoupon;

import java.util.ArrayList;
import java.util.List;

/** The coupons the booking may use; a tap applies (or removes) one. */
public class TravellerCouponAdapter extends RecyclerView.Adapter<TravellerCouponAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(TravellerCoupon coupon, int position);

        void onCouponDetailImage(String url);
    }

    private final List<TravellerCoupon> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public TravellerCouponAdapter(List<TravellerCoupon> data, OnItemClickListener listener) {
        this.data.addAll(data);
        this.listener = listener;
    }

    public void replaceData(List<TravellerCoupon> coupons) {
        data.clear();
        data.addAll(coupons);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(24, 16, 24, 16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TravellerCoupon coupon = data.get(position);
        ((TextView) holder.itemView).setText((coupon.isSelectCheckBox() ? "☑ " : "☐ ") + coupon.getCouponCode());
        // The coupon is looked up from the adapter's own copy when the tap happens, so it is the
        // coupon at that position after the latest replaceData.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(data.get(position), position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
