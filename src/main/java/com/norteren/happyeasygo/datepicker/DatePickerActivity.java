/*
 * Shows the flight date picker. It reuses the DatePickerFragment already in containerFrame or adds
 * a new one, then creates a DatePickerPresenter bound to that fragment. The presenter registers
 * itself with the fragment through setPresenter, so the activity keeps no reference to it.
 */
package com.norteren.happyeasygo.datepicker;

import android.os.Bundle;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.util.ActivityUtils;

import java.util.Calendar;

/** Hosts DatePickerFragment; extras "dateType" (trip type ordinal), PAGE_TYPE, START_DATE, END_DATE. */
public class DatePickerActivity extends BaseContentActivity {

    public static final String PAGE_TYPE = "pageType";
    public static final String IS_DEAL_SPECIAL_DATE = "isDealSpecialDate";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void init() {
        setTitle("Select Date");
        // Missing extras become an empty bundle: dateType then reads 0, PAGE_TYPE falls back to
        // DatePickerEvent.OTHER and both dates are null, which the presenter turns into now and no
        // return date.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Looking the fragment up first avoids adding a second copy when the activity is
        // recreated.
        DatePickerFragment fragment = (DatePickerFragment) getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        if (fragment == null) {
            fragment = DatePickerFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, fragment);
        }
        new DatePickerPresenter(fragment, this, extras.getInt("dateType"),
                extras.getInt(PAGE_TYPE, DatePickerEvent.OTHER),
                (Calendar) extras.getSerializable(START_DATE), (Calendar) extras.getSerializable(END_DATE));
    }
}
