/*
 * Shows one flight's punctuality figures, taken from a FlightPunctualityInfo, and closes when OK
 * is tapped.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;

/**
 * On-time record of one flight: its on-time rate and average delay.
 */
public class PunctualRateDialog extends Dialog {

    private final FlightPunctualityInfo info;

    public PunctualRateDialog(Activity context, FlightPunctualityInfo info) {
        super(context, R.style.DefaultDialog);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_punctual_rate);
        // With a null info, the three texts keep whatever the layout holds. Otherwise, if
        // getOnTimeRate returns 92 and getAvgDelayMinutes returns 15, the lines read "On-time
        // rate: 92" and "Average delay: 15 min".
        if (info != null) {
            ((TextView) findViewById(R.id.flightNoText)).setText(info.getFn());
            ((TextView) findViewById(R.id.onTimeRateText)).setText("On-time rate: " + info.getOnTimeRate());
            ((TextView) findViewById(R.id.avgDelayText)).setText("Average delay: " + info.getAvgDelayMinutes() + " min");
        }
        findViewById(R.id.okText).setOnClickListener(v -> dismiss());
    }
}
