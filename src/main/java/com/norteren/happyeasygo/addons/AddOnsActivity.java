package com.norteren.happyeasygo.addons;

import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.addons.AddOnsData;
import com.norteren.happyeasygo.data.addons.requestparams.AddonsRequestData;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.event.GetAddonsFailEvent;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Paid extras offered before the order is saved. When none can be had, or the traveller skips
 * them, GetAddonsFailEvent sends the booking on to be saved as it is.
 */
public class AddOnsActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addons;
    }

    @Override
    protected void init() {
        setTitle("Add-ons");
        AddonsRequestData data = (AddonsRequestData) SpUtil.readObject(this, "add_ons_params", "add_ons_params");
        findViewById(R.id.skipAddOnsBtn).setOnClickListener(v -> skip());
        if (data == null) {
            skip();
            return;
        }
        if (data.getEmergencyExitContent() != null) {
            ((TextView) findViewById(R.id.addOnsTermsText)).setText(data.getEmergencyExitContent().getTitle() + "\n"
                    + data.getEmergencyExitContent().getMsg());
        }
        new FlightsDataRepository(getApplicationContext()).getAddOnsSearch(data.getSearchParams(), new FlightsDataSource.GetAddOnsSearchCallBack() {
            @Override
            public void succ(AddOnsData addOnsData) {
                ((TextView) findViewById(R.id.addOnsText)).setText("Meals, seats and extra baggage can be added at the airline's counter.");
            }

            @Override
            public void fail() {
                skip();
            }
        });
    }

    private void skip() {
        if (!isFinishing()) {
            EventBus.getDefault().post(new GetAddonsFailEvent());
            finish();
        }
    }
}
