/*
 * Builds one calendar month from plain views each time setMonth is called: a title, then rows of
 * seven equally weighted TextViews starting on Sunday, with blank cells before day one. Each day
 * shows its number and, when the adapter has one, a price below it. Days before today are greyed
 * and get no click listener. Selected ends get the selected color, days strictly between them the
 * range color, and taps go back to the adapter.
 */
package com.norteren.happyeasygo.datepickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** A month: its name and a week row per line; each day is a TextView tagged with its CalendarDay. */
public class SimpleMonthView extends LinearLayout {

    /**
     * Supplies the shared selection, the prices and the tap handling.
     */
    private final SimpleMonthAdapter adapter;
    private final int selectedColor;
    private final int amongColor;
    private final int normalColor;
    private final int previousColor;

    public SimpleMonthView(Context context, TypedArray typedArray, SimpleMonthAdapter adapter) {
        super(context);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Colors are read once from the styled attributes, with a default for each one that is
        // unset.
        selectedColor = typedArray.getColor(R.styleable.DayPickerView_colorSelectedDayBackground, Color.parseColor("#ED8649"));
        amongColor = typedArray.getColor(R.styleable.DayPickerView_colorSelectedDayAmongBackground, Color.parseColor("#FBE3D4"));
        normalColor = typedArray.getColor(R.styleable.DayPickerView_colorNormalDay, Color.BLACK);
        previousColor = typedArray.getColor(R.styleable.DayPickerView_colorPreviousDay, Color.LTGRAY);
    }

    void setMonth(int year, int month) {
        // Every child is rebuilt because holders are recycled across different months.
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(new DateFormatSymbols(Locale.ENGLISH).getMonths()[month] + " " + year);
        title.setGravity(Gravity.CENTER);
        addView(title);
        Calendar cal = Calendar.getInstance();
        // clear() stops the current time from leaking into the first-of-month calendar.
        cal.clear();
        cal.set(year, month, 1);
        // Today is compared as a CalendarDay, so the time of day is ignored.
        SimpleMonthAdapter.CalendarDay today = new SimpleMonthAdapter.CalendarDay(Calendar.getInstance());
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected = adapter.selected();
        // Leading blanks: a month starting on Wednesday gives 4 - 1 = 3 empty cells.
        int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Cells stop at the last day, so the final row may be short; weightSum 7 keeps its cells
        // in the same columns.
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(7);
                addView(row);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            // row is never null here because cell 0 always starts a row.
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (cell < offset) {
                // Blank cells get no text, tag or listener.
                continue;
            }
            // For example, with offset 3, cell 3 is day 1 and cell 9 is day 7.
            final SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(year, month, cell - offset + 1);
            String price = adapter.priceOf(day);
            text.setText(price == null ? String.valueOf(day.day) : day.day + "\n" + price);
            text.setTag(day);
            if (day.compareTo(today) < 0) {
                text.setTextColor(previousColor);
                // Skipping the rest leaves past days without a listener, so they cannot be picked.
                continue;
            }
            text.setTextColor(normalColor);
            SimpleMonthAdapter.CalendarDay first = selected.getFirst();
            SimpleMonthAdapter.CalendarDay last = selected.getLast();
            // Either end of the selection is highlighted, matched by date value rather than by
            // object.
            if ((first != null && day.compareTo(first) == 0) || (last != null && day.compareTo(last) == 0)) {
                text.setBackgroundColor(selectedColor);
                text.setTextColor(Color.WHITE);
                text.setSelected(true);
            } else if (first != null && last != null && day.compareTo(first) > 0 && day.compareTo(last) < 0) {
                text.setBackgroundColor(amongColor);
            }
            // Each cell captures its own final day for the adapter's onDayClick.
            text.setOnClickListener(v -> adapter.onDayClick(day));
        }
    }
}
