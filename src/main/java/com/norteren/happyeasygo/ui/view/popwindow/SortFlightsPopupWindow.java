/*
 * Builds one row per sort condition in the constructor. A tap marks that condition as the only
 * checked one in the passed list, closes the pop and reports the condition, so the caller's list
 * objects carry the new choice.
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
import com.norteren.happyeasygo.data.flight.SortFlightsCondition;

import java.util.List;

/**
 * Sort choices of a flight list, the checked one in green. A tap checks that choice only, closes
 * the pop and tells the listener; a tap outside the list closes it.
 */
public class SortFlightsPopupWindow extends PopupWindow {

    public SortFlightsPopupWindow(Activity context, List<SortFlightsCondition> conditions, SortItemClick sortItemClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sort_flights, null);
        LinearLayout sortLayout = view.findViewById(R.id.sortLayout);
        for (SortFlightsCondition condition : conditions) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sort_flights, sortLayout, false);
            row.setText(condition.getName());
            // Colours are set only when the rows are built, so they show the checked state at
            // construction time.
            row.setTextColor(condition.isChecked() ? 0xFF0B9D78 : 0xFF333333);
            row.setOnClickListener(v -> {
                for (SortFlightsCondition c : conditions) {
                    // Comparison is by reference, so exactly the tapped object ends up checked,
                    // even if two conditions have equal fields.
                    c.setChecked(c == condition);
                }
                dismiss();
                if (sortItemClick != null) sortItemClick.onSortClick(condition);
            });
            sortLayout.addView(row);
        }
        // The root fills the screen, so a tap that misses every row lands here and only dismisses;
        // each row handles its own taps.
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public interface SortItemClick {
        void onSortClick(SortFlightsCondition condition);
    }
}
