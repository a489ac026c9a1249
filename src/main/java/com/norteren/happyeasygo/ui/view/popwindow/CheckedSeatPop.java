/*
 * Lists each passenger as a tappable row built in the constructor. A tap writes the chosen seat
 * into that passenger object, closes the pop and calls the optional listener, so callers see the
 * change both on the passenger and in the callback.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsPassenger;
import com.norteren.happyeasygo.data.addons.requestparams.Seat;

import java.util.ArrayList;

/**
 * Drops below a chosen seat and lists the passengers with their current seats; a tap gives the
 * seat to that passenger, closes the pop and tells the listener.
 */
public class CheckedSeatPop extends PopupWindow {

    public CheckedSeatPop(Activity context, ArrayList<AddOnsPassenger> passengers, Seat seat, ChangeSeatListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_checked_seat, null);
        LinearLayout passengerLayout = view.findViewById(R.id.passengerLayout);
        for (AddOnsPassenger passenger : passengers) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sort_flights, passengerLayout, false);
            Seat current = passenger.getSeat();
            // A passenger named A B who holds seat 12A reads "A B  12A", with two spaces before
            // the seat; with no current seat only the name shows.
            row.setText(passenger.getFirstName() + " " + passenger.getLastName() + (current == null ? "" : "  " + current.getSeatNo()));
            row.setOnClickListener(v -> {
                // The seat is set before dismiss and before the listener runs, so the listener
                // already sees the passenger holding the new seat.
                passenger.setSeat(seat);
                dismiss();
                if (listener != null) listener.changeSeat(passenger, seat);
            });
            passengerLayout.addView(row);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public interface ChangeSeatListener {
        void changeSeat(AddOnsPassenger passenger, Seat seat);
    }
}
