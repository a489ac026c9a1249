/*
 * A two-button dialog whose text and actions depend on type: 0 is the apply-coupon choice and any
 * other value the complete-profile choice. A non-empty failMsg replaces the message in either
 * mode. Each button closes the dialog and then, if a listener is set, calls the method for that
 * mode.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Health insurance discount versus coupons at the traveller step. type 0: another coupon would
 * replace the discount (Cancel / Apply); 1: the discount failed with failMsg, 2: traveller details
 * are incomplete (both Proceed without it / Complete Profile).
 */
public class ApplyCouponToastDialog extends Dialog {

    private final int type;
    private final String failMsg;
    private final ItemClick itemClick;

    public ApplyCouponToastDialog(Activity context, int type, ItemClick itemClick) {
        // An empty failMsg keeps the default message of the mode.
        this(context, type, "", itemClick);
    }

    public ApplyCouponToastDialog(Activity context, int type, String failMsg, ItemClick itemClick) {
        super(context, R.style.DefaultDialog);
        this.type = type;
        this.failMsg = failMsg;
        this.itemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_coupon_toast);
        // Every type other than 0 takes the same path, so types 1 and 2 differ only in the failMsg
        // they pass.
        boolean isApply = type == 0;
        String msg = isApply ? "The health insurance discount can't be combined with other coupons. Apply this coupon instead?"
                : "Please complete the traveller details to get the health insurance discount.";
        ((TextView) findViewById(R.id.msgText)).setText(TextUtils.isEmpty(failMsg) ? msg : failMsg);
        TextView left = findViewById(R.id.leftText);
        TextView right = findViewById(R.id.rightText);
        left.setText(isApply ? "Cancel" : "Proceed");
        right.setText(isApply ? "Apply" : "Complete Profile");
        left.setOnClickListener(v -> {
            dismiss();
            // In apply mode the left button, Cancel, only closes; in the other mode it calls
            // proceed.
            if (!isApply && itemClick != null) itemClick.proceed();
        });
        right.setOnClickListener(v -> {
            dismiss();
            if (itemClick == null) return;
            // Apply mode calls applyCoupon; any other type calls completeProfile.
            if (isApply) {
                itemClick.applyCoupon();
            } else {
                itemClick.completeProfile();
            }
        });
    }

    public interface ItemClick {
        void completeProfile();

        void proceed();

        void applyCoupon();
    }
}
