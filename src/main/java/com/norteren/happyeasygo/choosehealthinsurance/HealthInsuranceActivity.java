/*
 * Plans and benefit text come from an object stored in preferences, and each plan becomes one
 * radio button. On confirm, the checked button is mapped back to an index, and every plan's check
 * flag is reset so only that plan is checked. The whole list is then returned.
 */
package com.norteren.happyeasygo.choosehealthinsurance;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.healthinsurance.HealthBenefit;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsurance;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsuranceData;
import com.norteren.heglibrary.common.SpUtil;

import java.util.ArrayList;

/** Picks one health cover plan; the plans come back with the picked one checked ("healthInsuranceList"). */
public class HealthInsuranceActivity extends BaseContentActivity {

    private ArrayList<HealthInsurance> plans = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_health_insurance;
    }

    @Override
    protected void init() {
        setTitle("Health insurance");
        HealthInsuranceData data = (HealthInsuranceData) SpUtil.readObject(this, "health_insurance_data", "health_insurance_data");
        // With no stored data the list stays empty: no buttons are shown and confirm returns an
        // empty list.
        if (data != null && data.getHealthInsuranceList() != null) {
            plans = data.getHealthInsuranceList();
            // A null description becomes "", and trim drops the leading newline when there is no
            // description.
            StringBuilder text = new StringBuilder(data.getDescription() == null ? "" : data.getDescription());
            if (data.getBenefits() != null) {
                for (HealthBenefit b : data.getBenefits()) {
                    text.append("\n• ").append(b.getTitle()).append(": ").append(b.getContent());
                }
            }
            ((TextView) findViewById(R.id.healthBenefitsText)).setText(text.toString().trim());
        }
        RadioGroup group = findViewById(R.id.healthPlanGroup);
        for (int i = 0; i < plans.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, so index i maps to id i+1; for example, the third plan gets id 3 and
            // picked becomes 2.
            button.setId(i + 1);
            button.setText(plans.get(i).getInsuranceName() + "  " + plans.get(i).getGetInsurancePriceStr());
            button.setChecked(plans.get(i).isCheck());
            group.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.chooseHealthBtn).setOnClickListener(v -> {
            // With nothing checked the group returns -1, so picked is -2, no index matches and
            // every plan is unchecked.
            int picked = group.getCheckedRadioButtonId() - 1;
            for (int i = 0; i < plans.size(); i++) {
                plans.get(i).setCheck(i == picked);
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("healthInsuranceList", plans));
            finish();
        });
    }
}
