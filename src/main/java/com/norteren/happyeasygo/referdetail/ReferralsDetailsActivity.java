package com.norteren.happyeasygo.referdetail;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/** Opened from refer and earn; in its plainest form it shows its title. */
public class ReferralsDetailsActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setTitle("Referral details");
    }
}
