/*
 * Supplies DiffUtil for the return flight list: flightId pairs rows, and a paired row whose
 * contents changed is either fully rebound (null payload) or partly updated from a Bundle.
 */
package com.norteren.happyeasygo.flightlist.round;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.flight.ReturnFlight;

/** Same flight = same flightId; a change of selection or alpha alone is sent as a payload (Constants keys). */
public class ReturnFlightListDiffCallback extends DiffUtil.ItemCallback<ReturnFlight> {

    @Override
    public boolean areItemsTheSame(@NonNull ReturnFlight oldItem, @NonNull ReturnFlight newItem) {
        return oldItem.getFlightId().equals(newItem.getFlightId());
    }

    /**
     * Besides equals, selection and both alpha values are compared, so a row changed only in these
     * still reaches getChangePayload.
     */
    @Override
    public boolean areContentsTheSame(@NonNull ReturnFlight oldItem, @NonNull ReturnFlight newItem) {
        return oldItem.equals(newItem) && oldItem.isSelectedItem() == newItem.isSelectedItem()
                && oldItem.getDefaultAlpha() == newItem.getDefaultAlpha() && oldItem.getShrinkAlpha() == newItem.getShrinkAlpha();
    }

    @Override
    public Object getChangePayload(@NonNull ReturnFlight oldItem, @NonNull ReturnFlight newItem) {
        if (!oldItem.equals(newItem)) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The new flight goes into every payload, even when only selection or alpha changed.
        bundle.putSerializable(Constants.FLIGHT_DATA, newItem);
        if (oldItem.isSelectedItem() != newItem.isSelectedItem()) {
            bundle.putBoolean(Constants.BG_COLOR, newItem.isSelectedItem());
        }
        // A change in either alpha sends just the new default alpha: old 1.0/0.5 to new 1.0/0.3
        // still puts 1.0 under ALPHA.
        if (oldItem.getDefaultAlpha() != newItem.getDefaultAlpha() || oldItem.getShrinkAlpha() != newItem.getShrinkAlpha()) {
            bundle.putFloat(Constants.ALPHA, newItem.getDefaultAlpha());
        }
        return bundle;
    }
}
