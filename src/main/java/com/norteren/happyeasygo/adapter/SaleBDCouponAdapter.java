/*
 * Lists paid add-on products as CheckBox rows showing name and rupee price, each ticked from the
 * product's isCheck flag. A tap only reports the row position to checkBDCoupon. This adapter never
 * changes isCheck itself, so a box matches the model again only after the list is bound anew, as
 * after refreshData.
 */
package com.norteren.happyeasygo.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Paid add-on products offered with the booking; a tick adds one to the order. */
public class SaleBDCouponAdapter extends RecyclerView.Adapter<SaleBDCouponAdapter.Holder> {

    public interface BDCouponClick {
        void loadUseRule(@NotNull String content);

        void checkBDCoupon(int position);
    }

    private final List<SaleBDCoupon> data = new ArrayList<>();
    private final BDCouponClick click;

    public SaleBDCouponAdapter(List<SaleBDCoupon> data, BDCouponClick click) {
        this.data.addAll(data);
        this.click = click;
    }

    public void refreshData(List<SaleBDCoupon> coupons) {
        data.clear();
        data.addAll(coupons);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(box);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SaleBDCoupon coupon = data.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        // getSafeSalePrice is shown as returned, after two spaces and the rupee sign.
        box.setText(coupon.getCommodityName() + "  \u20B9 " + coupon.getSafeSalePrice());
        box.setChecked(coupon.isCheck());
        // A click listener is used instead of a checked-change listener, so the setChecked call
        // during bind never fires the callback.
        box.setOnClickListener(v -> click.checkBDCoupon(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(CheckBox itemView) {
            super(itemView);
        }
    }
}
