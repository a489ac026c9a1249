/*
 * Fills FlightRowsAdapter's flight rows for return flights and sends the base class's ad, modify
 * and share taps to one listener. A row tap reports the flight as the return choice with no depart
 * flight, and the details link reports the flight alone. The price is computed with the XBean that
 * was last passed to replaceData, which is null until the first call.
 */
package com.norteren.happyeasygo.adapter;

import android.view.View;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

public class FlightReturnAdapter extends FlightRowsAdapter<ReturnFlight> {

    public interface OnItemClickListener {
        void onItemClick(DepartFlight departFlight, ReturnFlight returnFlight);

        void onModifyClick();

        void onShareClick();

        void onAdClick(Ad ad);

        void onDetailClick(ReturnFlight returnFlight);
    }

    private final SearchParam searchParam;
    private final OnItemClickListener listener;

    public FlightReturnAdapter(List<ReturnFlight> flights, SearchParam searchParam, OnItemClickListener listener) {
        super(flights);
        this.searchParam = searchParam;
        this.listener = listener;
    }

    @Override
    protected void onAd(Ad ad) {
        listener.onAdClick(ad);
    }

    /**
     * The duration line is Utils.getShowWdt of wdt, then " | ", then the stop count text. The
     * cashback text stays empty for 0 or less. Otherwise it shows the amount after "Cashback ₹",
     * so 80 gives "Cashback ₹80".
     */
    @Override
    protected void bindFlight(View row, ReturnFlight flight) {
        ((TextView) row.findViewById(R.id.flightNumText)).setText(flight.getFn());
        ((TextView) row.findViewById(R.id.departTimeText)).setText(flight.getDt());
        ((TextView) row.findViewById(R.id.arrivalTimeText)).setText(flight.getAt());
        ((TextView) row.findViewById(R.id.durationText)).setText(Utils.getShowWdt(flight.getWdt()) + " | " + flight.getShowStopNumStr());
        ((TextView) row.findViewById(R.id.priceText)).setText("₹" + flight.getShowLowestPrice(row.getContext(), x));
        ((TextView) row.findViewById(R.id.cashBackText)).setText(flight.getCashBack() > 0 ? "Cashback ₹" + flight.getCashBack() : "");
        // A null depart flight marks this tap as a return choice. This mirrors
        // FlightDepartAdapter, which passes null for the return flight.
        row.setOnClickListener(v -> listener.onItemClick(null, flight));
        // The details link has its own listener, so a tap on it opens details instead of selecting
        // the flight.
        row.findViewById(R.id.flightDetailText).setOnClickListener(v -> listener.onDetailClick(flight));
    }

    @Override
    protected void onModify() {
        listener.onModifyClick();
    }

    @Override
    protected void onShare() {
        listener.onShareClick();
    }
}
