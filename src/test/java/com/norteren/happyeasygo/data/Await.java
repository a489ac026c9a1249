package com.norteren.happyeasygo.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.index.TripFilterType;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** Runs the main looper (where answers arrive) until done holds or the time is up. */
final class Await {

    private Await() {
    }

    static void until(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A search of the stand-in's table, daysAhead from today (and back a week later when roundTrip). */
    static SearchParam search(String from, String to, boolean roundTrip, int adults, int children) {
        SearchParam param = new SearchParam();
        param.setFrom(from);
        param.setTo(to);
        param.setAdultNum(adults);
        param.setChildNum(children);
        Calendar depart = Calendar.getInstance();
        depart.add(Calendar.DAY_OF_YEAR, 20);
        param.setDepartCalendar(depart);
        if (roundTrip) {
            Calendar back = (Calendar) depart.clone();
            back.add(Calendar.DAY_OF_YEAR, 7);
            param.setReturnCalendar(back);
            param.setTripType(TripFilterType.ROUND_TRIP);
        }
        return param;
    }
}
