/*
 * Builds a segment's seat map in code: showSeats empties the root view and refills it, opening a
 * new horizontal line whenever the seat number's digits change and putting a price label then one
 * cell per seat on it, each made by cell(). Colours show taken and passenger-held seats, and every
 * cell's tap goes to the host activity's checkSeat.
 */
package com.norteren.happyeasygo.addons;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsPassenger;
import com.norteren.happyeasygo.data.addons.requestparams.Seat;

import java.util.List;

/**
 * The seat map of one segment, a line per row with the row's price: taken seats grey, seats the
 * passengers chose green. A tap hands the seat to AddOnsActivity, which checks it is still free
 * before showCheckedSeatPop lets a passenger take it.
 */
public class ChildSeatFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_child_seat, container, false);
    }

    void showSeats(List<Seat> seats, List<AddOnsPassenger> passengers) {
        // The layout's root must be a LinearLayout for this cast; getView() is null before
        // onCreateView or after the view is gone, and then nothing is drawn.
        LinearLayout seatLayout = (LinearLayout) getView();
        if (seatLayout == null) return;
        seatLayout.removeAllViews();
        LinearLayout row = null;
        String rowNo = "";
        for (Seat seat : seats) {
            // "12C" is in row 12.
            if (row == null || !seat.getSeatNo().replaceAll("\\D", "").equals(rowNo)) {
                rowNo = seat.getSeatNo().replaceAll("\\D", "");
                row = new LinearLayout(getContext());
                // Only the first seat of each row sets the row's price label, and seats must
                // arrive grouped by row, since 12A, 13A, 12B would open three lines.
                row.addView(cell("\u20B9 " + seat.getPrice(), Color.TRANSPARENT, Color.DKGRAY));
                seatLayout.addView(row);
            }
            boolean chosen = false;
            for (AddOnsPassenger passenger : passengers) {
                chosen |= passenger.getSeat() != null && passenger.getSeat().getSeatNo().equals(seat.getSeatNo());
            }
            // Background precedence is taken, then held by any passenger, then free, so a taken
            // seat that a passenger holds is grey with white text.
            TextView cell = cell(seat.getSeatNo(), seat.isTaken() ? Color.LTGRAY : chosen ? 0xFF0B9D78 : 0xFFE3F2FD,
                    chosen ? Color.WHITE : Color.BLACK);
            // Taken seats are tappable too, and the cast requires the host activity to be
            // AddOnsActivity.
            cell.setOnClickListener(v -> ((AddOnsActivity) getActivity()).checkSeat(v, seat));
            row.addView(cell);
        }
    }

    private TextView cell(String text, int background, int textColor) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        cell.setPadding(16, 12, 16, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 4, 4, 4);
        cell.setLayoutParams(params);
        return cell;
    }
}
