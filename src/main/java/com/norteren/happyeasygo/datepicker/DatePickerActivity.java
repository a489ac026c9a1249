package com.norteren.happyeasygo.datepicker;

import androidx.appcompat.app.AppCompatActivity;

/** Shell so the flight list compiles; the date picker screen itself comes with issue 5 (its version replaces this one). */
public class DatePickerActivity extends AppCompatActivity {
    public static final String PAGE_TYPE = "pageType";
    public static final String IS_DEAL_SPECIAL_DATE = "isDealSpecialDate";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
}
