/*
 * Reads a serialized trip detail from the launching intent and renders it as plain text in one
 * TextView. init builds a single string with one block per leg and a refund line per trip, then
 * trims the trailing blank lines before display.
 */
package com.norteren.happyeasygo.details;

import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.Voyage;

/** Shows the legs of the "unSignData" trip detail: flight, route, times, and whether it is refundable. */
public class DetailsActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_details;
    }

    @Override
    protected void init() {
        setTitle(R.string.flight_list_details);
        TripDetailInfo info = (TripDetailInfo) getIntent().getSerializableExtra("unSignData");
        StringBuilder text = new StringBuilder();
        // A missing extra or a null trip list leaves the TextView blank.
        if (info != null && info.getTriplist() != null) {
            for (TripDetail detail : info.getTriplist()) {
                for (Voyage voyage : detail.getVoyageinfo()) {
                    // Each leg becomes a header line, getFn then getDc (getDs) → getAc (getAs), a
                    // time line getDt - getAt, and a blank separator line.
                    text.append(voyage.getFn()).append("  ").append(voyage.getDc()).append(" (").append(voyage.getDs())
                            .append(") → ").append(voyage.getAc()).append(" (").append(voyage.getAs()).append(")\n")
                            .append(voyage.getDt()).append(" - ").append(voyage.getAt()).append("\n\n");
                }
                // The refund line comes after all of that trip's legs.
                text.append(getString(detail.isRefundable() ? R.string.details_refundable : R.string.details_non_refundable)).append("\n\n");
            }
        }
        ((TextView) findViewById(R.id.detailsText)).setText(text.toString().trim());
    }
}
