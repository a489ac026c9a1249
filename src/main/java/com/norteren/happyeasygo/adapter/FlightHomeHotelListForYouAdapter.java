/*
 * Shows each hotel's name and rupee price. On a tap it passes the row's position and the hotel's
 * page url. A null url is turned into an empty string, so the callback never receives null for it.
 * A null hotel list counts as empty.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelListBean;

import java.util.List;

/** The hotels of the chosen city; a tap gives the hotel's page url. */
public class FlightHomeHotelListForYouAdapter extends RecyclerView.Adapter<FlightHomeHotelListForYouAdapter.Holder> {

    public interface ItemClick {
        void itemClick(int position, String url);
    }

    private final List<FlightHomeForHotelListBean> hotels;
    private final ItemClick itemClick;

    public FlightHomeHotelListForYouAdapter(List<FlightHomeForHotelListBean> hotels, ItemClick itemClick) {
        this.hotels = hotels;
        this.itemClick = itemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_for_you, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FlightHomeForHotelListBean hotel = hotels.get(position);
        holder.nameText.setText(hotel.getName());
        // Example: a price of 2499 shows as "₹2499". The price is joined as a string, with no
        // number formatting.
        holder.priceText.setText("₹" + hotel.getPrice());
        // The url is read at tap time from the hotel captured at bind time. The position is read
        // at tap time and is -1 if the row is being removed.
        holder.itemView.setOnClickListener(v -> itemClick.itemClick(holder.getAdapterPosition(),
                hotel.getUrl() == null ? "" : hotel.getUrl()));
    }

    @Override
    public int getItemCount() {
        return hotels == null ? 0 : hotels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView priceText;

        Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.hotelNameText);
            priceText = view.findViewById(R.id.hotelPriceText);
        }
    }
}
