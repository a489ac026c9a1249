package com.norteren.happyeasygo.confirmflight;

import androidx.appcompat.app.AppCompatActivity;

/** Shell so the flight list compiles; the confirm screen comes with issue 8 (its version replaces this one). */
public class FlightConfirmActivity extends AppCompatActivity {
}
