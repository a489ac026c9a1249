/*
 * Runs the hotel destination search. Each edit of the search field calls search with the trimmed
 * text: empty text lists the entries stored in the local database, and any other text fetches
 * matches from the server. Both paths end in showDestinations, which refills the list the adapter
 * shows; tapping a row returns that CityHotel and closes the page.
 */
package com.norteren.happyeasygo.selectdestination;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.androidsqlite.DBManager;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.hotel.CityHotel;
import com.norteren.heglibrary.http.Convert;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hotel destination search: the chosen city, area or hotel goes back as the "cityHotel" extra.
 * An empty search shows the destinations chosen before.
 */
public class SelectDestinationActivity extends BaseContentActivity {

    private EditText searchEdit;
    /**
     * The adapter is built on this list, so it must be changed in place and never replaced.
     */
    private final List<CityHotel> destinations = new ArrayList<>();
    private ArrayAdapter<CityHotel> adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_destination;
    }

    @Override
    protected void init() {
        setTitle("Select Destination");
        searchEdit = findViewById(R.id.searchEdit);
        ListView destinationList = findViewById(R.id.destinationList);
        // The two-line layout is bound through text1; getView then sets both lines, the name on
        // top and flag · city name below.
        adapter = new ArrayAdapter<CityHotel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, destinations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CityHotel cityHotel = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(cityHotel.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(cityHotel.getFlag() + " · " + cityHotel.getCityName());
                return view;
            }
        };
        destinationList.setAdapter(adapter);
        destinationList.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The row position indexes destinations directly; CityHotel has to be Serializable or
            // Parcelable for putExtra.
            data.putExtra("cityHotel", destinations.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, even a single letter, starts a new search.
                search(s.toString().trim());
            }
        });
        // Fills the list from the stored history before any typing.
        search("");
    }

    private void search(final String keyword) {
        if (keyword.isEmpty()) {
            // Empty text sends no request; the stored history is shown instead.
            showDestinations(new DBManager(this).getInstance(this).queryData());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // One request is sent per change, so answers can arrive out of order; the keyword check
        // below handles that.
        httpGet(Constants.Http.GET_HOTEL_DESTINATIONS, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // An answer to an older keyword is dropped.
                if (!keyword.equals(searchEdit.getText().toString().trim())) return;
                try {
                    JSONObject json = new JSONObject(body);
                    // A false or missing success flag toasts msg and leaves the list as it was.
                    if (json.optBoolean("success")) {
                        // The data array is turned back into text and parsed with the Gson
                        // TypeToken for List<CityHotel>.
                        showDestinations(Convert.<List<CityHotel>>fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<CityHotel>>() {}.getType()));
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing data array ends here with the generic error.
                    showToast(getString(R.string.select_destination_error));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                showToast(getString(R.string.select_destination_error));
            }
        });
    }

    private void showDestinations(List<CityHotel> list) {
        destinations.clear();
        // Example: with 12 rows shown, 3 new results leave exactly 3 rows.
        destinations.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
