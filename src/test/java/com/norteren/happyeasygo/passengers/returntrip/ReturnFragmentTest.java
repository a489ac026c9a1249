/*
 * Checks that the return-trip fragment lists only the second trip of a two-trip TripDetailInfo,
 * both its flight and its traveller. The trip is parsed from JSON with Gson, a ReturnPresenter is
 * built with the fragment, and the fragment is attached to a bare FragmentActivity. Each adapter
 * position is then bound into a freshly created holder and its text collected. The test therefore
 * sees every item, whatever the RecyclerView has laid out.
 */
package com.norteren.happyeasygo.passengers.returntrip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** R1: the return leg's flights and travellers. */
@RunWith(RobolectricTestRunner.class)
public class ReturnFragmentTest {

    @Test
    public void showsTheSecondLegOfTheTrip() {
        TripDetailInfo trip = new Gson().fromJson("{\"triplist\":["
                + "{\"voyageinfo\":[{\"fn\":\"AI101\",\"dc\":\"DEL\",\"dt\":\"06:00\",\"ac\":\"BOM\",\"at\":\"08:10\"}],\"travellerinfo\":[{\"name\":\"Asha Rao\"}]},"
                + "{\"voyageinfo\":[{\"fn\":\"AI202\",\"dc\":\"BOM\",\"dt\":\"19:00\",\"ac\":\"DEL\",\"at\":\"21:05\"}],\"travellerinfo\":[{\"name\":\"Asha Rao\"}]}]}",
                TripDetailInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReturnFragment fragment = ReturnFragment.newInstance();
        // The new presenter is not stored anywhere; it is created before the fragment is attached
        // and idled.
        new ReturnPresenter(trip, fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs pending main-thread work so the fragment's view and list are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 0 is used for every position and itemView is cast to TextView, so flight
            // and traveller items must both render as a single TextView.
            RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
            list.getAdapter().onBindViewHolder(holder, i);
            lines.append(((TextView) holder.itemView).getText()).append(";");
        }
        // Expects exactly one flight line, with two spaces after the flight number, then one
        // traveller line, each followed by ";". The first trip's AI101 must not appear.
        assertEquals("AI202  BOM 19:00 - DEL 21:05;Asha Rao;", lines.toString());
    }
}
