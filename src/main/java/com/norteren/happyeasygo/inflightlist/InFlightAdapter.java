/*
 * Fills each row of the international flight list from one IntelFlight and turns every user action
 * into a call on one OnItemClickListener. The hooks bindFlight, onModify, onShare and onAd
 * override FlightRowsAdapter. This class fills the row's text views and maps each hook or click to
 * the matching listener method.
 */
package com.norteren.happyeasygo.inflightlist;

import android.view.View;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.FlightRowsAdapter;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

/** International itineraries: the outbound and the return leg in one row. */
public class InFlightAdapter extends FlightRowsAdapter<IntelFlight> {

    public interface OnItemClickListener {
        void onItemClick(IntelFlight flight);

        void onDetailClick(IntelFlight flight);

        void onModifyClick();

        void onShareClick();

        void onAdClick(Ad ad);
    }

    /**
     * Used without a null check by every hook and click handler, so it must not be null.
     */
    private final OnItemClickListener listener;

    public InFlightAdapter(List<IntelFlight> flights, OnItemClickListener listener) {
        super(flights);
        this.listener = listener;
    }

    @Override
    protected void bindFlight(View row, IntelFlight flight) {
        // The outbound leg is used without a null check. A null return leg leaves only the
        // outbound flight number and an empty arrival line.
        DepartFlight out = flight.getDepartFlight();
        ReturnFlight back = flight.getReturnFlight();
        ((TextView) row.findViewById(R.id.flightNumText)).setText(out.getFn() + (back == null ? "" : " / " + back.getFn()));
        ((TextView) row.findViewById(R.id.departTimeText)).setText(out.getDt() + " - " + out.getAt());
        ((TextView) row.findViewById(R.id.arrivalTimeText)).setText(back == null ? "" : back.getDt() + " - " + back.getAt());
        ((TextView) row.findViewById(R.id.durationText)).setText(Utils.getShowWdt(out.getWdt()) + " | " + out.getShowStopNumStr());
        ((TextView) row.findViewById(R.id.priceText)).setText("₹" + flight.getAllProductMinPrice());
        // The cashback line shows only for a positive amount, e.g. 150 gives 'Cashback ₹150'. Zero
        // or a negative amount leaves it empty.
        int cashBack = flight.getAllProductMaxCashBack();
        ((TextView) row.findViewById(R.id.cashBackText)).setText(cashBack > 0 ? "Cashback ₹" + cashBack : "");
        // Both listeners are set on every bind, replacing any listener set for an earlier flight
        // on the same row view. The detail text gets its own listener, separate from the whole-row
        // click.
        row.setOnClickListener(v -> listener.onItemClick(flight));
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

    @Override
    protected void onAd(Ad ad) {
        listener.onAdClick(ad);
    }
}
