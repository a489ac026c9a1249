/*
 * Sets the Rules title and shows the "content" intent extra as the rule text; the extra is read
 * once, when init runs.
 */
package com.norteren.happyeasygo.tripdetails.paysuccessinvite;

import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/** Shows the rules text it is given ("content"). */
public class RuleActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void init() {
        setTitle("Rules");
        ((TextView) findViewById(R.id.ruleText)).setText(getIntent().getStringExtra("content"));
    }
}
