/*
 * Shows a pop of check boxes for departure time blocks, airlines and code-share, filled from a
 * filter object by setData and written back into that same object when Apply is tapped. setData
 * must run before Apply for anything to be saved; with a null filter, Apply only closes the pop.
 * Airline boxes are rebuilt on each setData call and matched to the filter's airline list by
 * position. Reset changes only the boxes; the filter changes on Apply, which then passes it to the
 * listener.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.FlightDynamicsListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter of the flight-status list: departure time blocks, airlines and code-share flights.
 * Apply writes the choice into the filter given by setData and hands it to the listener.
 */
public class FilterFlightPop extends PopupWindow {

    private final Activity context;
    private final ApplyFilterListener applyFilterListener;
    /**
     * Index i stands for time section i: 0 is Any time, and 1 to 4 are the block boxes in layout
     * order, from 0-6 through 18-24.
     */
    private final CheckBox[] timeChecks;
    private final CheckBox allAirlineCheck;
    private final CheckBox codeShareCheck;
    private final LinearLayout airlineLayout;
    /**
     * Holds one box per entry of the filter's airline list, in the same order, because apply
     * writes each box back by its index.
     */
    private final List<CheckBox> airlineChecks = new ArrayList<>();
    private FlightDynamicsListFilter filter;

    public FilterFlightPop(Activity context, ApplyFilterListener applyFilterListener) {
        this.context = context;
        this.applyFilterListener = applyFilterListener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_filter_flight, null);
        timeChecks = new CheckBox[]{view.findViewById(R.id.anyTimeCheck), view.findViewById(R.id.time0To6Check),
                view.findViewById(R.id.time6To12Check), view.findViewById(R.id.time12To18Check), view.findViewById(R.id.time18To24Check)};
        allAirlineCheck = view.findViewById(R.id.allAirlineCheck);
        codeShareCheck = view.findViewById(R.id.codeShareCheck);
        airlineLayout = view.findViewById(R.id.airlineLayout);
        view.findViewById(R.id.resetText).setOnClickListener(v -> reset());
        view.findViewById(R.id.applyBtn).setOnClickListener(v -> apply());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setData(FlightDynamicsListFilter filter) {
        this.filter = filter;
        // A null filter leaves every box as it was.
        if (filter == null) return;
        for (int i = 0; i < timeChecks.length; i++) {
            timeChecks[i].setChecked(filter.getTimeSection() != null && filter.getTimeSection().contains(i));
        }
        allAirlineCheck.setChecked(filter.isAllAl());
        codeShareCheck.setChecked(filter.isEnableCodeShare());
        // Old airline boxes are dropped before the null check, so a filter without an airline list
        // leaves none behind.
        airlineLayout.removeAllViews();
        airlineChecks.clear();
        if (filter.getAirLineList() == null) return;
        for (AirLine airLine : filter.getAirLineList()) {
            CheckBox check = new CheckBox(context);
            check.setText(airLine.getN());
            check.setChecked(airLine.isSelected());
            airlineLayout.addView(check);
            airlineChecks.add(check);
        }
    }

    /**
     * Restores the defaults on screen only: Any time and All airlines ticked, every single airline
     * and code-share cleared. Nothing reaches the filter until Apply.
     */
    private void reset() {
        for (int i = 0; i < timeChecks.length; i++) {
            timeChecks[i].setChecked(i == 0);
        }
        allAirlineCheck.setChecked(true);
        for (CheckBox check : airlineChecks) {
            check.setChecked(false);
        }
        codeShareCheck.setChecked(false);
    }

    /**
     * "Any time", or no block ticked, gives section 0; "All airlines", or none ticked, gives all.
     */
    private void apply() {
        if (filter != null) {
            List<Integer> sections = new ArrayList<>();
            // Starts at 1 so that only the real blocks are collected; for example, blocks 1 and 3
            // ticked gives [1, 3].
            for (int i = 1; i < timeChecks.length; i++) {
                if (timeChecks[i].isChecked()) sections.add(i);
            }
            // Any time plus block 2 also collapses to [0], since the whole list is replaced.
            if (timeChecks[0].isChecked() || sections.isEmpty()) {
                sections.clear();
                sections.add(0);
            }
            filter.setTimeSection(sections);
            boolean anyAirline = false;
            // Each airline's selected flag is written even when All airlines wins, so the ticks
            // come back on the next setData.
            for (int i = 0; i < airlineChecks.size(); i++) {
                boolean checked = airlineChecks.get(i).isChecked();
                filter.getAirLineList().get(i).setSelected(checked);
                anyAirline |= checked;
            }
            filter.setAllAl(allAirlineCheck.isChecked() || !anyAirline);
            filter.setEnableCodeShare(codeShareCheck.isChecked());
            // The listener gets the same object that setData received, now changed in place.
            if (applyFilterListener != null) applyFilterListener.applyFilter(filter);
        }
        // The pop closes whether or not a filter was set.
        dismiss();
    }

    public interface ApplyFilterListener {
        void applyFilter(FlightDynamicsListFilter filter);
    }
}
