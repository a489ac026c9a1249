/*
 * Asks the user to confirm that they decline insurance. The listener is passed to the constructor.
 * setData fills the message and the refuse button's text from an InsuranceInfo, and it needs the
 * views that onCreate binds. The buy button only closes the dialog, while the refuse button closes
 * it and then tells the listener.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.ui.view.StartCustomTextView;

public class RefuseInsuranceDialog extends Dialog {

    private Context context;

    private OnClickListener onClickListener;

    private Button buyInsuranceBtn;
    private Button refuseInsuranceBtn;
    private StartCustomTextView toastText;

    public RefuseInsuranceDialog(@NonNull Context context, OnClickListener onClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @SuppressLint("SetTextI18n")
    public void setData(InsuranceInfo insuranceInfo) {
        if (insuranceInfo != null) {
            try {
                toastText.setText("" + insuranceInfo.getNoInsuranceMsg());
                // getTdis() is cast to int, which truncates toward zero, and the sign is then
                // dropped: -150.7 becomes -150 and then 150, giving "I Will Pay Rs.150 More". Any
                // exception, including one from views that are not yet bound, is swallowed, so the
                // texts may stay unchanged or be only partly set.
                refuseInsuranceBtn.setText("I Will Pay Rs." + Math.abs((int) insuranceInfo.getTdis()) + " More");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_buy_insurance);

        toastText = (StartCustomTextView) findViewById(com.india.happyeasygo.R.id.toastText);
        buyInsuranceBtn = (Button) findViewById(R.id.buyInsuranceBtn);
        refuseInsuranceBtn = (Button) findViewById(R.id.refuseInsuranceBtn);

        buyInsuranceBtn.setOnClickListener(new MyOnClickListener());
        refuseInsuranceBtn.setOnClickListener(new MyOnClickListener());
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Choosing to buy closes the dialog without calling the listener.
                case R.id.buyInsuranceBtn:
                    dismiss();
                    break;
                case R.id.refuseInsuranceBtn:
                    // The dialog is dismissed before the listener is told about the refusal.
                    dismiss();
                    if (onClickListener != null) onClickListener.refuseInsurance(RefuseInsuranceDialog.this);
                    break;
            }
        }
    }

    public interface OnClickListener {
        void refuseInsurance(DialogInterface dialog);
    }

    public void show() {
        super.show();
        // The context must be an Activity; the width is the display width minus
        // UiUtil.dp2px(context, 60) pixels, set after super.show().
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() - UiUtil.dp2px(context, 60);
        getWindow().setAttributes(params);
    }

    public void dismiss() {
        super.dismiss();
    }
}
