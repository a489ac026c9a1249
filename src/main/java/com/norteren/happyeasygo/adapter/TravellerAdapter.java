/*
 * Lists the traveller slots of a booking as padded TextViews. Each is labelled by passenger type
 * and index, plus the full name once a first name is set. A tap reports the slot's position to
 * OnItemClickListener. The slots are copied into the adapter's own list, which replaceData clears
 * and refills.
 */
package com.norteren.happyeasygo.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.addtraveller.FlightPsr;

import java.util.ArrayList;
import java.util.List;

/** The traveller slots of the booking: "Adult 1" until filled, then the name; a tap edits the slot. */
public class TravellerAdapter extends RecyclerView.Adapter<TravellerAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final List<FlightPsr> data = new ArrayList<>();
    private final OnItemClickListener listener;

    public TravellerAdapter(List<FlightPsr> data, OnItemClickListener listener) {
        this.data.addAll(data);
        this.listener = listener;
    }

    public void replaceData(List<FlightPsr> psrs) {
        data.clear();
        data.addAll(psrs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(24, 24, 24, 24);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FlightPsr psr = data.get(position);
        String name = psr.getPassengerFirstName();
        ((TextView) holder.itemView).setText(TextUtils.isEmpty(name) ? psr.getTypeName() + " " + psr.getIndex()
                : psr.getTypeName() + " " + psr.getIndex() + ": " + name + " " + psr.getPassengerLastName());
        // The position is captured on each bind; every data change goes through
        // notifyDataSetChanged, so the captured position stays current.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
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
