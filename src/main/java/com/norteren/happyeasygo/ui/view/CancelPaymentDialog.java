/*
 * Lists cancel reasons as radio buttons and returns the chosen reason's text through
 * OnClickListener. Views exist only after onCreate, which runs on the first show, so setData must
 * follow show. Confirm does not dismiss the dialog itself and passes it to the listener, while the
 * cancel text only dismisses it.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.RefundTicketReason;

import java.util.List;

/**
 * Asks why an unpaid order is cancelled. Confirm is enabled once a reason is chosen and hands it
 * to the listener.
 */
public class CancelPaymentDialog extends Dialog {

    private final OnClickListener onClickListener;
    private RadioGroup reasonGroup;
    private Button confirmBtn;
    /**
     * Kept in the same order as the radio buttons, so a button's index in the group picks its
     * reason.
     */
    private List<RefundTicketReason> reasons;

    public CancelPaymentDialog(Activity context, OnClickListener onClickListener) {
        super(context, R.style.DefaultDialog);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_ticket_reason);
        reasonGroup = findViewById(R.id.reasonGroup);
        confirmBtn = findViewById(R.id.confirmBtn);
        // A checked id of -1 means nothing is chosen, which keeps confirm disabled.
        reasonGroup.setOnCheckedChangeListener((group, checkedId) -> confirmBtn.setEnabled(checkedId != -1));
        findViewById(R.id.cancelText).setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> {
            // Finds the checked button, takes its child index and reads the reason at that index;
            // e.g. the second button maps to reasons.get(1).
            RefundTicketReason reason = reasons.get(reasonGroup.indexOfChild(findViewById(reasonGroup.getCheckedRadioButtonId())));
            if (onClickListener != null) onClickListener.cancelPayment(this, reason.getReason());
        });
    }

    /**
     * Call after show(); replaces the reasons and clears the choice.
     */
    public void setData(List<RefundTicketReason> reasons) {
        this.reasons = reasons;
        reasonGroup.removeAllViews();
        reasonGroup.clearCheck();
        confirmBtn.setEnabled(false);
        // A null list leaves the group empty and confirm disabled.
        if (reasons == null) return;
        for (RefundTicketReason reason : reasons) {
            RadioButton button = new RadioButton(getContext());
            button.setText(reason.getReason());
            reasonGroup.addView(button);
        }
    }

    public interface OnClickListener {
        void cancelPayment(DialogInterface dialog, String reason);
    }
}
