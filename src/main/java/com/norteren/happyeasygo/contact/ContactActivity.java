package com.norteren.happyeasygo.contact;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/**
 * Refer and earn: opened with "type" (and "which" from the Me tab).
 */
public class ContactActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setTitle("Refer & Earn");
    }
}
