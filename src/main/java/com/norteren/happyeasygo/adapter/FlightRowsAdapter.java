package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.XBean;

import java.util.ArrayList;
import java.util.List;

/** Flight rows of one leg, one ad row after the third flight, and a footer with modify search and share. */
abstract class FlightRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FLIGHT = 0, AD = 1, FOOTER = 2, AD_POSITION = 3;

    protected List<T> flights;
    protected XBean x;
    private List<Ad> ads;

    FlightRowsAdapter(List<T> flights) {
        this.flights = flights;
    }

    public void replaceData(List<T> flights, XBean x) {
        this.flights = new ArrayList<>(flights);
        this.x = x;
        notifyDataSetChanged();
    }

    public void insertAd(List<Ad> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    protected abstract void bindFlight(View row, T flight);

    protected abstract void onModify();

    protected abstract void onShare();

    protected abstract void onAd(Ad ad);

    private boolean hasAd() {
        return ads != null && !ads.isEmpty() && !flights.isEmpty();
    }

    private int adPosition() {
        return Math.min(AD_POSITION, flights.size());
    }

    @Override
    public int getItemCount() {
        return flights.size() + (hasAd() ? 1 : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return hasAd() && position == adPosition() ? AD : FLIGHT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == FLIGHT ? R.layout.item_flight : viewType == AD ? R.layout.item_flight_ad : R.layout.flight_list_footer;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        switch (getItemViewType(position)) {
            case FLIGHT:
                bindFlight(row, flights.get(hasAd() && position > adPosition() ? position - 1 : position));
                break;
            case AD:
                Ad ad = ads.get(0);
                ImageView image = row.findViewById(R.id.adImage);
                Glide.with(row.getContext()).load(ad.getUrl()).placeholder(R.drawable.default_ad_image).into(image);
                row.setOnClickListener(v -> onAd(ad));
                break;
            default:
                row.findViewById(R.id.footerModifyText).setOnClickListener(v -> onModify());
                row.findViewById(R.id.footerShareText).setOnClickListener(v -> onShare());
                break;
        }
    }
}
