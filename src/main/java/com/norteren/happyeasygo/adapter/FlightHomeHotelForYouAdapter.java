/*
 * Shows city names as chips with exactly one selected. selected starts at 0, so the first city is
 * marked before any tap. A tap moves the selection, refreshes every row so the old chip clears,
 * and passes the position and city name to the callback.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;

import java.util.List;

/** The city chips of "hotels for you"; the tapped chip is marked selected. */
public class FlightHomeHotelForYouAdapter extends RecyclerView.Adapter<FlightHomeHotelForYouAdapter.Holder> {

    public interface ItemClick {
        void itemClick(int position, String name);
    }

    private final List<String> cities;
    private final ItemClick itemClick;
    /**
     * The default is 0, the first city. Nothing resets it, so it keeps its index when the caller
     * changes the cities list.
     */
    private int selected;

    public FlightHomeHotelForYouAdapter(List<String> cities, ItemClick itemClick) {
        this.cities = cities;
        this.itemClick = itemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_for_you_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.cityText.setText(cities.get(position));
        holder.cityText.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION (-1) occurs while the row is being removed. Returning here keeps -1 from
            // being used as an index into cities or stored as the selection.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selected = pos;
            // A full refresh is needed so the chip that was selected before also redraws as not
            // selected.
            notifyDataSetChanged();
            itemClick.itemClick(pos, cities.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView cityText;

        Holder(View view) {
            super(view);
            cityText = view.findViewById(R.id.cityText);
        }
    }
}
