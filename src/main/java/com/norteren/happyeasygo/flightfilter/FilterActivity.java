package com.norteren.happyeasygo.flightfilter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.Filter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Edits the "filter" it is given (price cap, stops, departure time, airlines) and posts it back on Apply. */
public class FilterActivity extends BaseContentActivity {

    private static final int[] STOP_IDS = {R.id.nonStopCheck, R.id.oneStopCheck, R.id.twoStopCheck};
    private static final int[] TIME_IDS = {R.id.earlyMorningCheck, R.id.morningCheck, R.id.afternoonCheck, R.id.eveningCheck};

    private Filter filter;
    private final List<CheckBox> airlineChecks = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void init() {
        setTitle(R.string.flight_list_filter);
        filter = (Filter) getIntent().getSerializableExtra("filter");
        TextView priceText = findViewById(R.id.priceText);
        SeekBar seekBar = findViewById(R.id.priceSeekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                priceText.setText("Up to ₹" + maxPrice(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        seekBar.setProgress(filter.getProgress());
        priceText.setText("Up to ₹" + filter.getFilterMaxPrice());
        check(STOP_IDS, filter.getStops(), 0);
        check(TIME_IDS, filter.getTimeSection(), 1);
        LinearLayout airlines = findViewById(R.id.airlineContainer);
        for (AirLine airLine : filter.getAirLineList()) {
            CheckBox box = new CheckBox(this);
            box.setText(airLine.getN() == null ? airLine.getC() : airLine.getN());
            box.setChecked(airLine.isSelected());
            airlines.addView(box);
            airlineChecks.add(box);
        }
        findViewById(R.id.applyBtn).setOnClickListener(v -> apply(seekBar.getProgress()));
    }

    int maxPrice(int progress) {
        return filter.getMinPrice() + (int) Math.round((filter.getMaxPrice() - filter.getMinPrice()) * progress / 100.0);
    }

    private void check(int[] ids, List<Integer> values, int first) {
        for (int i = 0; i < ids.length; i++) {
            ((CheckBox) findViewById(ids[i])).setChecked(values.contains(first + i));
        }
    }

    /** The ticked values; none or all ticked means any (allValue). */
    private List<Integer> checked(int[] ids, int first, int allValue) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (((CheckBox) findViewById(ids[i])).isChecked()) {
                values.add(first + i);
            }
        }
        if (values.isEmpty() || values.size() == ids.length) {
            values.clear();
            values.add(allValue);
        }
        return values;
    }

    private void apply(int progress) {
        filter.setProgress(progress);
        filter.setFilterMaxPrice(maxPrice(progress));
        filter.setStops(checked(STOP_IDS, 0, 3));
        filter.setTimeSection(checked(TIME_IDS, 1, 0));
        for (int i = 0; i < airlineChecks.size(); i++) {
            filter.getAirLineList().get(i).setSelected(airlineChecks.get(i).isChecked());
        }
        EventBus.getDefault().post(filter);
        finish();
    }
}
