package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Notice that the chosen depart and return flights cannot be booked together. It takes no focus,
 * so the list below stays usable.
 */
public class InvalidFlightCombinationPop extends PopupWindow {

    public InvalidFlightCombinationPop(Activity context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_invalid_flight_combination, null);
        ((TextView) view.findViewById(R.id.invalidCombinationText)).setText(content);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
