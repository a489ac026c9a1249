/*
 * Shows the travellers of an order in item_traveller_detail rows, with the name and a passenger
 * type label. The list is held by reference and replaced whole by replaceData. A null list shows
 * no rows.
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
import com.norteren.happyeasygo.data.common.Traveller;

import java.util.List;

/**
 * The travellers of an order: name and passenger type.
 */
public class TravellerDetailAdapter extends BaseAdapter<TravellerDetailAdapter.ViewHolder> {

    /**
     * Indexed by passenger type: 1 is Adult, 2 is Child and 3 is Infant; slot 0 is blank.
     */
    private static final String[] TYPES = {"", "Adult", "Child", "Infant"};
    private List<Traveller> travellers;

    public TravellerDetailAdapter(List<Traveller> travellers) {
        this.travellers = travellers;
    }

    public void replaceData(List<Traveller> travellers) {
        this.travellers = travellers;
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
        return new ViewHolder(layoutInflater.inflate(R.layout.item_traveller_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Traveller traveller = travellers.get(position);
        int type = traveller.getPassengerType();
        holder.travellerNameText.setText(traveller.getName());
        // Only 1 to 3 index the table. Type 2 shows "Child", while 0, negative types and 4 or more
        // show an empty label instead of throwing.
        holder.travellerTypeText.setText(type > 0 && type < TYPES.length ? TYPES[type] : "");
    }

    @Override
    public int getItemCount() {
        return travellers == null ? 0 : travellers.size();
    }

    static class ViewHolder extends BaseViewHolder {
        final TextView travellerNameText;
        final TextView travellerTypeText;

        ViewHolder(View itemView) {
            super(itemView);
            travellerNameText = itemView.findViewById(R.id.travellerNameText);
            travellerTypeText = itemView.findViewById(R.id.travellerTypeText);
        }
    }
}
