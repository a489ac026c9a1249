/*
 * A dialog with a no-insurance message and two buttons, add insurance and take the risk. Each
 * button closes the dialog and then calls its listener method; the listener may be null.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.InsuranceInfo;

/**
 * Warns about booking without travel insurance; either button closes it, then tells the listener.
 */
public class BookRiskDialog extends Dialog {

    private final InsuranceInfo insuranceInfo;
    private final ItemClick itemClick;

    public BookRiskDialog(Activity context, InsuranceInfo insuranceInfo, ItemClick itemClick) {
        super(context, R.style.DefaultDialog);
        this.insuranceInfo = insuranceInfo;
        this.itemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_book_risk);
        // Without insurance info, the layout's own message text stays.
        if (insuranceInfo != null) {
            ((TextView) findViewById(R.id.riskMsgText)).setText(insuranceInfo.getNoInsuranceMsg());
        }
        findViewById(R.id.addInsuranceBtn).setOnClickListener(v -> {
            // Closing before the callback means the dialog is already going away when the listener
            // acts.
            dismiss();
            if (itemClick != null) itemClick.addInsurance();
        });
        findViewById(R.id.takeRiskText).setOnClickListener(v -> {
            dismiss();
            if (itemClick != null) itemClick.takeRisk();
        });
    }

    public interface ItemClick {
        void addInsurance();

        void takeRisk();
    }
}
