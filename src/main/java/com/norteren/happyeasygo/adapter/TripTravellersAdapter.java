/*
 * Lists the travellers of one trip leg as CheckBox rows from item_trip_traveller, each ticked from
 * the traveller's isCheck flag. Only travellers whose status is "1" can be ticked; the others are
 * disabled and show their status after the name. A tap goes to the depart or the return method of
 * the listener, chosen by the isReturn flag given at construction. The call carries the row
 * position and the box's new state.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.common.Traveller;

import java.util.List;

/** The travellers of one leg, each ticked or not; a ticket that can't be refunded can't be ticked. */
public class TripTravellersAdapter extends RecyclerView.Adapter<TripTravellersAdapter.Holder> {
    private final Context context;
    private final boolean isReturn;
    private List<Traveller> travellers;
    /**
     * Set through setOnTripClickListener after construction; until then taps are ignored.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onDepartTravellersItemClick(int travellerId, boolean isSelection);

        void onReturnTravellersItemClick(int travellerId, boolean isSelection);
    }

    public TripTravellersAdapter(Context context, List<Traveller> travellers, boolean isReturn) {
        this.context = context;
        this.travellers = travellers;
        this.isReturn = isReturn;
    }

    public void setOnTripClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyData(List<Traveller> travellers) {
        this.travellers = travellers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((CheckBox) LayoutInflater.from(context).inflate(R.layout.item_trip_traveller, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Traveller traveller = travellers.get(position);
        boolean refundable = "1".equals(traveller.getStatus());
        // Example: status "1" shows the bare name and enables the box. Status "2" shows the name,
        // two spaces and "(2)", and disables the box.
        holder.box.setText(traveller.getName() + (refundable ? "" : "  (" + traveller.getStatus() + ")"));
        holder.box.setChecked(traveller.isCheck());
        holder.box.setEnabled(refundable);
        holder.box.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (isReturn) {
                // Position and tick state are read at tap time, after the box has toggled. The
                // listener gets the row's current index as travellerId, and the new state.
                listener.onReturnTravellersItemClick(holder.getAdapterPosition(), holder.box.isChecked());
            } else {
                listener.onDepartTravellersItemClick(holder.getAdapterPosition(), holder.box.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so travellers must be non-null at construction and in
        // notifyData.
        return travellers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
