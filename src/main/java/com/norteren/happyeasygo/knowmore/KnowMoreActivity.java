/*
 * Shows the bank transfer fee rules from the CashConfig extra as one sentence. With charge 2,
 * convenience fee 10 and limit 5000, the text reads a 2% fee above Rs.1000, Rs.10 from Rs.100 to
 * Rs.1000, and up to Rs.5000 today.
 */
package com.norteren.happyeasygo.knowmore;

import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.common.CashConfig;

/** The fees of a transfer to a bank, from the "cashConfig" extra. */
public class KnowMoreActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_know_more;
    }

    @Override
    protected void init() {
        setTitle("Know more");
        CashConfig config = (CashConfig) getIntent().getSerializableExtra("cashConfig");
        ((TextView) findViewById(R.id.knowMoreText)).setText("Transfers above Rs.1000 pay a fee of " + config.getCharge()
                + "%, transfers from Rs.100 to Rs.1000 pay Rs." + config.getConvenienceFee()
                + ". You can transfer up to Rs." + config.getPerDayLimit() + " today.");
    }
}
