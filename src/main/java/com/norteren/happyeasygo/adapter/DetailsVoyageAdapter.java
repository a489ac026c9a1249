/*
 * Binds one row for each entry in the trip's voyage list, showing the flight number, the departure
 * and arrival times, and the cities. For each row it searches the punctuality list by flight
 * number and shows an on-time link only when a match exists. The refundable link shows only on the
 * first row of a refundable trip. Baggage taps pass the row position. All taps go to the one
 * OnItemClickListener, which is called without a null check when a punctuality or baggage link is
 * tapped.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.util.List;

/** One row per segment of a trip, with its punctuality, baggage and refundable links. */
public class DetailsVoyageAdapter extends RecyclerView.Adapter<DetailsVoyageAdapter.ViewHolder> {

    private final Context mContext;
    private final TripDetail tripDetail;
    private final OnItemClickListener onItemClickListener;
    private final List<FlightPunctualityInfo> punctualityInfoList;
    private final String refundableContent;

    public DetailsVoyageAdapter(Context context, TripDetail tripDetail, OnItemClickListener listener,
                                List<MealsInfo> mealsInfo, List<FlightPunctualityInfo> punctualityInfoList,
                                String refundableContent) {
        this.mContext = context;
        this.tripDetail = tripDetail;
        this.onItemClickListener = listener;
        this.punctualityInfoList = punctualityInfoList;
        this.refundableContent = refundableContent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_details_voyage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Voyage voyage = tripDetail.getVoyageinfo().get(position);
        holder.flightNoText.setText(voyage.getFn());
        // Example: a dt of "06:00" and an at of "08:15" show as "06:00 - 08:15". The city line
        // joins ds and as the same way.
        holder.timeText.setText(voyage.getDt() + " - " + voyage.getAt());
        holder.cityText.setText(voyage.getDs() + " - " + voyage.getAs());
        // This is a linear scan over the whole list with no early exit. A later match overwrites
        // an earlier one, so with duplicate flight numbers the last entry wins. Null entries and a
        // null list are skipped.
        FlightPunctualityInfo punctualityInfo = null;
        if (punctualityInfoList != null) {
            for (FlightPunctualityInfo info : punctualityInfoList) {
                if (info != null && TextUtils.equals(info.getFn(), voyage.getFn())) punctualityInfo = info;
            }
        }
        // The result is copied to a final local so that the click lambda can capture it.
        final FlightPunctualityInfo rateInfo = punctualityInfo;
        holder.punctualText.setVisibility(rateInfo == null ? View.GONE : View.VISIBLE);
        if (rateInfo != null) {
            // The on-time rate fills the format argument of the flight_details_on_time string. The
            // link's listener is set only when a match exists.
            holder.punctualText.setText(mContext.getString(R.string.flight_details_on_time, rateInfo.getOnTimeRate()));
            holder.punctualText.setOnClickListener(v -> onItemClickListener.onPunctualRateClick(rateInfo));
        }
        boolean showRefundable = position == 0 && tripDetail.isRefundable();
        holder.refundableText.setVisibility(showRefundable ? View.VISIBLE : View.GONE);
        // The listener is set on every row, but the text is visible only on row 0 of a refundable
        // trip. An empty or null refundableContent makes the tap do nothing.
        holder.refundableText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(refundableContent)) onItemClickListener.onRefundableDoubtImgClick(refundableContent);
        });
        // The position is read at tap time, so it matches the row's current place in the voyage
        // list.
        holder.baggageText.setOnClickListener(v -> onItemClickListener.onBaggageClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null trip or a null voyage list gives zero rows, so onBindViewHolder never reaches
        // getVoyageinfo in those cases.
        return tripDetail == null || tripDetail.getVoyageinfo() == null ? 0 : tripDetail.getVoyageinfo().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView flightNoText;
        final TextView timeText;
        final TextView cityText;
        final TextView punctualText;
        final TextView refundableText;
        final TextView baggageText;

        ViewHolder(View itemView) {
            super(itemView);
            flightNoText = itemView.findViewById(R.id.flightNoText);
            timeText = itemView.findViewById(R.id.timeText);
            cityText = itemView.findViewById(R.id.cityText);
            punctualText = itemView.findViewById(R.id.punctualText);
            refundableText = itemView.findViewById(R.id.refundableText);
            baggageText = itemView.findViewById(R.id.baggageText);
        }
    }

    public interface OnItemClickListener {
        void onPunctualRateClick(FlightPunctualityInfo info);

        void onBaggageClick(int position);

        void onRefundableDoubtImgClick(String content);
    }
}
