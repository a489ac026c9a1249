/*
 * Binds offers to item_offer rows with a title and an image loaded by URL. A tapped ad goes,
 * together with the AdItemClickListener, to Ad.isJumpNativePage. The ArrayList from the
 * constructor is kept and refilled in place by notifyData, so the caller's list and the adapter's
 * rows are the same object.
 */
package com.norteren.happyeasygo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The offers list; a tap routes the ad. */
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.ViewHolder> {

    private final ArrayList<Ad> ads;
    private final AdItemClickListener listener;

    public OfferListAdapter(ArrayList<Ad> ads, AdItemClickListener listener) {
        this.ads = ads;
        this.listener = listener;
    }

    public void notifyData(List<Ad> data) {
        // Clears before copying, so data must be a different list from the one the adapter holds;
        // passing that same list would leave it empty.
        ads.clear();
        ads.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ad ad = ads.get(position);
        holder.titleText.setText(ad.getTitle());
        ImageLoader.getInstance().displayImage(ad.getUrl(), holder.offerImg);
        // The ad is captured on each bind, so a recycled row routes the ad it shows now.
        holder.itemView.setOnClickListener(v -> Ad.isJumpNativePage(ad, listener));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView offerImg;
        final TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            offerImg = itemView.findViewById(R.id.offerImg);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }
}
