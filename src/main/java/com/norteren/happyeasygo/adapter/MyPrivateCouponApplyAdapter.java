/*
 * Lists private coupons in item_private_coupon rows showing code, title and a "Validity: " line,
 * and passes only the coupon code of a tapped row to ItemClick. The list is held by reference and
 * swapped whole by replaceData, which redraws every row. A null list shows no rows.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseAdapter;
import com.norteren.happyeasygo.base.BaseViewHolder;
import com.norteren.happyeasygo.bean.MyCoupons;

import java.util.List;

/**
 * Private coupons to apply; a tap hands the coupon's code to the listener.
 */
public class MyPrivateCouponApplyAdapter extends BaseAdapter<MyPrivateCouponApplyAdapter.ViewHolder> {

    private List<MyCoupons> coupons;
    private final ItemClick itemClick;

    public MyPrivateCouponApplyAdapter(List<MyCoupons> coupons, ItemClick itemClick) {
        this.coupons = coupons;
        this.itemClick = itemClick;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up on the next bind.
     */
    public void replaceData(List<MyCoupons> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inherited inflater is made once, from the first parent's context, and reused for
        // every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.item_private_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCoupons coupon = coupons.get(position);
        holder.couponCodeText.setText(coupon.getCouponCode());
        holder.couponTitleText.setText(coupon.getTitle());
        holder.validityText.setText("Validity: " + coupon.getValidity());
        // The listener is bound again on each bind, so a recycled row reports the coupon it shows
        // now.
        holder.itemView.setOnClickListener(v -> itemClick.couponLayoutClick(coupon.getCouponCode()));
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    static class ViewHolder extends BaseViewHolder {
        final TextView couponCodeText;
        final TextView couponTitleText;
        final TextView validityText;

        ViewHolder(View itemView) {
            super(itemView);
            couponCodeText = itemView.findViewById(R.id.couponCodeText);
            couponTitleText = itemView.findViewById(R.id.couponTitleText);
            validityText = itemView.findViewById(R.id.validityText);
        }
    }

    public interface ItemClick {
        void couponLayoutClick(String couponCode);
    }
}
