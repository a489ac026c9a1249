/*
 * Feeds a RecyclerView with one SimpleMonthView per month, counting from the month in which the
 * adapter was created. It owns the one SelectedDays object that every month view reads through
 * selected() when drawing. Taps come back to onDayClick, which updates the selection, tells the
 * DatePickerController and redraws all months. Prices are looked up per day by a yyyy-MM-dd key,
 * first in prices and then in lowPrices. The initial selection is copied from the controller's
 * depart and return calendars.
 */
package com.norteren.happyeasygo.datepickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One item per month, from this month to December of the controller's max year. One way: a tap
 * picks the day. Round trip: the first tap starts a range, the second ends it.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private final Context context;
    private final DatePickerController controller;
    private final TypedArray typedArray;
    /**
     * Fixed at construction, so position 0 is always the month the adapter was created in.
     */
    private final Calendar firstMonth = Calendar.getInstance();
    /**
     * A single instance for the adapter's life; the controller receives this same object on every
     * tap.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private HashMap<String, String> prices;
    private HashMap<String, String> lowPrices;

    public SimpleMonthAdapter(Context context, DatePickerController controller, TypedArray typedArray,
                              HashMap<String, String> prices, HashMap<String, String> lowPrices) {
        this.context = context;
        this.controller = controller;
        this.typedArray = typedArray;
        this.prices = prices;
        this.lowPrices = lowPrices;
        // A null controller is allowed; then nothing starts selected, there are no extra months
        // and taps are ignored.
        if (controller != null && controller.getDepartCalendar() != null) {
            selectedDays.setFirst(new CalendarDay(controller.getDepartCalendar()));
        }
        if (controller != null && controller.getReturnCalendar() != null) {
            selectedDays.setLast(new CalendarDay(controller.getReturnCalendar()));
        }
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(new SimpleMonthView(context, typedArray, this));
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // Cloned so firstMonth is never moved; setting day 1 before adding months keeps every item
        // on the first of its month.
        Calendar month = (Calendar) firstMonth.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position);
        ((SimpleMonthView) holder.itemView).setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
    }

    @Override
    public int getItemCount() {
        int maxYear = controller == null ? firstMonth.get(Calendar.YEAR) : controller.getMaxYear();
        // Counts months from firstMonth through December of maxYear. For example, a start in month
        // index 4 with maxYear one year ahead gives 12 + 12 - 4 = 20. If maxYear is earlier than
        // the current year, the result is clamped to 0.
        return Math.max(0, (maxYear - firstMonth.get(Calendar.YEAR)) * 12 + 12 - firstMonth.get(Calendar.MONTH));
    }

    void onDayClick(CalendarDay day) {
        if (controller == null) {
            return;
        }
        // A tap is the second of a range only when trip type is 1, a first day exists and no last
        // day does; otherwise it starts over with this day alone, so a third tap resets. Whether
        // the last day comes before the first is left to the controller.
        if (controller.getTripType() == 1 && selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
            controller.onDayOfMonthSelected(day.year, day.month, day.day, selectedDays);
        }
        // All months are redrawn because the highlighted range may span several of them.
        notifyDataSetChanged();
    }

    SelectedDays<CalendarDay> selected() {
        return selectedDays;
    }

    String priceOf(CalendarDay day) {
        // Formatting goes through Date, so the zero-based month index 0 prints as 01, which
        // matches the price map's key format.
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getDate());
        String price = prices == null ? null : prices.get(key);
        // A regular price wins; lowPrices is used only when there is no regular entry. Either map
        // may be null.
        return price != null ? price : lowPrices == null ? null : lowPrices.get(key);
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    /**
     * Resets to a single day without calling the controller.
     */
    public void setSelectedDay(CalendarDay day) {
        selectedDays.setFirst(day);
        selectedDays.setLast(null);
        notifyDataSetChanged();
    }

    public void updateLowPriceData(HashMap<String, String> prices, HashMap<String, String> lowPrices) {
        this.prices = prices;
        this.lowPrices = lowPrices;
        notifyDataSetChanged();
    }

    /**
     * Sets only the last day; the first day is left as it is.
     */
    public void updateReturnDate(Calendar calendar) {
        selectedDays.setLast(new CalendarDay(calendar));
        notifyDataSetChanged();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(SimpleMonthView view) {
            super(view);
        }
    }

    /**
     * Month is zero-based, as in Calendar; equality is judged only through compareTo.
     */
    public static class CalendarDay implements Serializable {
        final int year;
        final int month;
        final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the time fields, so every Date from the same day is equal.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        int compareTo(CalendarDay other) {
            // Packs a date into one int: 12 months per year, and 32 slots per month exceed any day
            // count, so int order matches date order. For example, month 0 day 31 gives 384y+31
            // and month 1 day 1 gives 384y+33.
            return Integer.compare((year * 12 + month) * 32 + day, (other.year * 12 + other.month) * 32 + other.day);
        }
    }

    /**
     * A plain holder in which either end may be null; nothing enforces first before last.
     */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
