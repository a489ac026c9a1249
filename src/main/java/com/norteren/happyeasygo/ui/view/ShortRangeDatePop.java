/*
 * A focusable pop of three radio buttons for yesterday, today and tomorrow. setData works out the
 * three dates from the current clock, then labels and ticks the buttons. A tap closes the pop and
 * passes the stored date to the listener. setData must run before any tap, since until then every
 * stored date is null.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.norteren.happyeasygo.R;
import com.norteren.heglibrary.common.DateUtil;

import java.util.Calendar;

/**
 * Picks yesterday, today or tomorrow; a tap closes the pop and hands the day to the listener.
 */
public class ShortRangeDatePop extends PopupWindow {

    /**
     * Same order as dateRadios and days: index 0 is yesterday, 1 today and 2 tomorrow.
     */
    private static final String[] NAMES = {"Yesterday", "Today", "Tomorrow"};
    private final RadioButton[] dateRadios;
    private final Calendar[] days = new Calendar[3];

    public ShortRangeDatePop(Activity context, DateCheckListener dateCheckListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_short_range_date, null);
        dateRadios = new RadioButton[]{view.findViewById(R.id.yesterdayRadio), view.findViewById(R.id.todayRadio),
                view.findViewById(R.id.tomorrowRadio)};
        for (int i = 0; i < dateRadios.length; i++) {
            // Copied to a final local so that each lambda keeps its own index.
            final int index = i;
            dateRadios[i].setOnClickListener(v -> {
                // The pop closes first and then reports; with a null listener it only closes.
                dismiss();
                if (dateCheckListener != null) dateCheckListener.onDateCheck(days[index]);
            });
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    /**
     * Dates the three choices from today and ticks the one on the day of checkedCalendar.
     */
    public void setData(Calendar checkedCalendar) {
        for (int i = 0; i < days.length; i++) {
            days[i] = Calendar.getInstance();
            // i - 1 gives offsets of -1, 0 and +1 days; for example, i = 0 is one day back. The
            // time of day stays that of the call.
            days[i].add(Calendar.DAY_OF_MONTH, i - 1);
            dateRadios[i].setText(NAMES[i] + ", " + DateUtil.calendar2Str(days[i], "dd MMM"));
            // If checkedCalendar falls on none of the three days, no button is ticked.
            dateRadios[i].setChecked(DateUtil.isSameDay(days[i], checkedCalendar));
        }
    }

    public interface DateCheckListener {
        void onDateCheck(Calendar calendar);
    }
}
