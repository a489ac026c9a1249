/*
 * Shows a city list that starts with up to five recently picked cities read from a local SQLite
 * table, adds popular cities when the data source returns them, and swaps to server matches as the
 * user types. Two fields carry state between the asynchronous callbacks: startList holds the list
 * shown when the query is empty, and key holds the latest query. Each callback checks key so that
 * a late reply cannot replace what the user is looking at. Picking a city first stores it as a
 * recent pick, then posts a CityEvent carrying the caller's two intent extras, then closes the
 * screen.
 */
package com.norteren.happyeasygo.citypicker;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CityPickerAdapter;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.citypicker.City;
import com.norteren.happyeasygo.data.citypicker.Citys;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.event.CityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a city: recent picks and popular cities first, server matches as the user types.
 * Extras "type" (AreaType ordinal) and "pageType" go back in the CityEvent.
 */
public class CityPickerActivity extends BaseContentActivity implements CityPickerAdapter.OnCityChoicedListener {

    /**
     * Limits how many recent rows are read. Older rows stay in the table but are never loaded, so
     * raising this value shows more of the stored history without any other change.
     */
    private static final int RECENT_MAX = 5;
    private CityPickerAdapter adapter;
    private CityRecentSearchDataBase recentDb;
    private FlightsDataSource dataSource;
    /**
     * Holds recent picks followed by popular cities, and is shown whenever the query is empty. The
     * adapter is always given a copy, so later appends here do not change the list the adapter
     * already holds.
     */
    private final List<City> startList = new ArrayList<>();
    /**
     * The trimmed, lowercased query from the latest keystroke; empty means the start list is on
     * screen. Both asynchronous callbacks compare against it to decide whether their result is
     * still wanted.
     */
    private String key = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void init() {
        setTitle("Select City");
        // The helper has to exist before recentCities() below reads from it; onDestroy closes it.
        recentDb = new CityRecentSearchDataBase(this, "city_recent_search.db");
        dataSource = new FlightsDataRepository(this);
        adapter = new CityPickerAdapter(new ArrayList<>());
        adapter.setOnCityChoicedListener(this);
        RecyclerView recyclerView = findViewById(R.id.cityRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Recent rows come from local storage and are shown at once, while popular cities arrive
        // later from the data source.
        startList.addAll(recentCities());
        adapter.replaceData(new ArrayList<>(startList), null);
        dataSource.getPopularCities(new FlightsDataSource.LoadCitiesCallback() {
            @Override
            public void onCitiesLoaded(List<City> cities) {
                startList.addAll(cities);
                // If the user has already typed, the popular list only extends startList, because
                // replacing the adapter now would overwrite the search results on screen. Clearing
                // the query later shows the full list.
                if (key.isEmpty()) {
                    adapter.replaceData(new ArrayList<>(startList), null);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        ((EditText) findViewById(R.id.searchEdit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as empty and brings
                // back the start list.
                search(s.toString().trim());
            }
        });
    }

    /**
     * Stores the query as key and shows startList for empty input. Otherwise it asks the server
     * for matches and shows them only if the query has not changed by the time they arrive.
     */
    private void search(final String text) {
        // Locale.ROOT makes lowercasing independent of the device language, so "DEL" and "del"
        // produce the same key.
        key = text.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            adapter.replaceData(new ArrayList<>(startList), null);
            return;
        }
        // The server receives the text in the case the user typed it; only key is lowercased.
        dataSource.getSearchCity(text, new FlightsDataSource.LoadCityCallback() {
            @Override
            public void onCitiesLoaded(List<Citys> citys) {
                // Drops stale replies. If the user types "de" and then "del", two requests go out;
                // if the "de" reply lands last, "de" differs from key "del" and the reply is
                // ignored.
                if (text.toLowerCase(Locale.ROOT).equals(key)) {
                    // Citys elements go into a List<City>, which compiles only because Citys is a
                    // City subtype. Search results pass key to the adapter, whereas the start list
                    // passes null.
                    adapter.replaceData(new ArrayList<City>(citys), key);
                }
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Returns at most RECENT_MAX rows, newest id first. try-with-resources closes the cursor even
     * when getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
     */
    private List<City> recentCities() {
        List<City> cities = new ArrayList<>();
        try (Cursor cursor = recentDb.getReadableDatabase().query("city_recent_search", null, null, null,
                null, null, "id DESC", String.valueOf(RECENT_MAX))) {
            while (cursor.moveToNext()) {
                City city = new City();
                city.setIata(cursor.getString(cursor.getColumnIndexOrThrow("city_iata")));
                city.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city_city")));
                city.setAirport(cursor.getString(cursor.getColumnIndexOrThrow("city_airport")));
                city.setCn(cursor.getString(cursor.getColumnIndexOrThrow("city_cn")));
                // Every recent entry gets type "1", the same city_type value that saveRecent
                // writes.
                city.setType("1");
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Deletes any row with the same IATA code before inserting, which keeps one row per code, so
     * picking a city twice does not list it twice. String.valueOf turns a null field into the text
     * "null", and that text is what gets stored and later read back.
     */
    private void saveRecent(City city) {
        SQLiteDatabase db = recentDb.getWritableDatabase();
        db.delete("city_recent_search", "city_iata = ?", new String[]{String.valueOf(city.getIata())});
        ContentValues values = new ContentValues();
        values.put("city_iata", String.valueOf(city.getIata()));
        values.put("city_city", String.valueOf(city.getCity()));
        values.put("city_airport", String.valueOf(city.getAirport()));
        values.put("city_cn", String.valueOf(city.getCn()));
        values.put("city_type", "1");
        db.insert("city_recent_search", null, values);
    }

    @Override
    public void onCityChoiced(City city) {
        // Saved before finish() so that the next picker opened lists this city among its recent
        // picks.
        saveRecent(city);
        // Both extras are passed through unchanged, and each defaults to 0 when the caller did not
        // set it.
        EventBus.getDefault().post(new CityEvent(getIntent().getIntExtra("pageType", 0),
                getIntent().getIntExtra("type", 0), city));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened by the reads and writes above.
        recentDb.close();
        super.onDestroy();
    }
}
