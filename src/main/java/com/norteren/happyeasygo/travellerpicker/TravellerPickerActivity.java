/*
 * init copies the counts from the search parameters into working fields and checks the cabin radio
 * that matches the class. Each plus or minus tap proposes a new triple to change, which applies it
 * only if every rule passes. done writes the counts and cabin back into the same SearchParam
 * before posting and finishing, so it stays untouched until then.
 */
package com.norteren.happyeasygo.travellerpicker;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.event.TravellerPickerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Travellers and cabin for the search in extra "searchParams": at most 9 adults and children
 * together, no more infants than adults. Done posts a TravellerPickerEvent.
 */
public class TravellerPickerActivity extends BaseContentActivity {

    private static final int MAX_SEATS = 9;
    /**
     * CABINS and CABIN_IDS are parallel arrays: index i pairs a class name with its radio button,
     * so both must keep the same order and length.
     */
    private static final String[] CABINS = {"Economy", "Premium Economy", "Business", "First"};
    private static final int[] CABIN_IDS = {R.id.economyRadio, R.id.premiumRadio, R.id.businessRadio, R.id.firstRadio};
    private SearchParam searchParam;
    private int adult;
    private int child;
    private int infant;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_traveller_picker;
    }

    @Override
    protected void init() {
        setTitle("Travellers & Class");
        searchParam = (SearchParam) getIntent().getSerializableExtra("searchParams");
        if (searchParam == null) {
            // Without the extra, a fresh SearchParam from newInstance supplies the starting
            // counts.
            searchParam = SearchParam.newInstance(this);
        }
        adult = searchParam.getAdultNum();
        child = searchParam.getChildNum();
        infant = searchParam.getInfantNum();
        for (int i = 0; i < CABINS.length; i++) {
            // A cabin name that is not in CABINS leaves every radio unchecked.
            if (CABINS[i].equals(searchParam.getCabinClz())) {
                ((RadioButton) findViewById(CABIN_IDS[i])).setChecked(true);
            }
        }
        // The lambdas read the fields at tap time, so each tap builds on the last accepted counts.
        findViewById(R.id.adultPlus).setOnClickListener(v -> change(adult + 1, child, infant));
        findViewById(R.id.adultMinus).setOnClickListener(v -> change(adult - 1, child, infant));
        findViewById(R.id.childPlus).setOnClickListener(v -> change(adult, child + 1, infant));
        findViewById(R.id.childMinus).setOnClickListener(v -> change(adult, child - 1, infant));
        findViewById(R.id.infantPlus).setOnClickListener(v -> change(adult, child, infant + 1));
        findViewById(R.id.infantMinus).setOnClickListener(v -> change(adult, child, infant - 1));
        findViewById(R.id.doneBtn).setOnClickListener(v -> done());
        showCounts();
    }

    private void change(int adult, int child, int infant) {
        // Negative counts are ignored without a message, so minus at 0 does nothing.
        if (adult < 0 || child < 0 || infant < 0) {
            return;
        }
        if (adult + child > MAX_SEATS) {
            showToast("At most " + MAX_SEATS + " adults and children can be booked together");
            return;
        }
        // This also blocks removing an adult: with 2 adults and 2 infants, adult minus proposes 1
        // adult and 2 infants and is refused.
        if (infant > adult) {
            showToast("Each infant must travel with an adult");
            return;
        }
        this.adult = adult;
        this.child = child;
        this.infant = infant;
        showCounts();
    }

    private void showCounts() {
        ((TextView) findViewById(R.id.adultNumText)).setText(String.valueOf(adult));
        ((TextView) findViewById(R.id.childNumText)).setText(String.valueOf(child));
        ((TextView) findViewById(R.id.infantNumText)).setText(String.valueOf(infant));
    }

    private void done() {
        int checked = ((RadioGroup) findViewById(R.id.cabinGroup)).getCheckedRadioButtonId();
        for (int i = 0; i < CABINS.length; i++) {
            // With no radio checked the id is -1, nothing matches and the cabin stays as it was.
            if (CABIN_IDS[i] == checked) {
                searchParam.setCabinClz(CABINS[i]);
            }
        }
        searchParam.setAdultNum(adult);
        searchParam.setChildNum(child);
        searchParam.setInfantNum(infant);
        EventBus.getDefault().post(new TravellerPickerEvent(searchParam));
        finish();
    }
}
