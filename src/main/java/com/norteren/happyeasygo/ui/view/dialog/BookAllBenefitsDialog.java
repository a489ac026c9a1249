/*
 * Shows a greeting with the first name and a line with the flight box id, both built by string
 * concatenation in onCreate, and closes on OK.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Greets the traveller and names the flight box that holds all the benefits of the booking.
 */
public class BookAllBenefitsDialog extends Dialog {

    private final String flightBoxId;
    private final String firstName;

    public BookAllBenefitsDialog(Activity context, String flightBoxId, String firstName) {
        super(context, R.style.DefaultDialog);
        this.flightBoxId = flightBoxId;
        this.firstName = firstName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_all_benefits);
        ((TextView) findViewById(R.id.nameText)).setText("Hi " + firstName + ",");
        ((TextView) findViewById(R.id.flightBoxIdText)).setText("All benefits of this booking are in your flight box " + flightBoxId + ".");
        findViewById(R.id.okText).setOnClickListener(v -> dismiss());
    }
}
