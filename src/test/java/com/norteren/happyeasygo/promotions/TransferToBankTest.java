/*
 * Robolectric tests of Transfer2BankActivity for a freshly signed-up user whose paid order gives
 * the balance. setUp waits for the per-day limit text to end in "Rs. 2000". fill types the bank
 * details, amount and OTP and presses confirm; amount errors are set on the amount field during
 * the click and are read back at once. A good amount needs the OTP sent first and looked up
 * through ShakeFlashTransfer by the user's id. The screen then shows the receiving amount, toasts
 * the arrival message and finishes.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.transfer2bank.Transfer2BankActivity;
import com.norteren.happyeasygo.trips.TripScreensTest;
import com.norteren.happyeasygo.ui.view.AnimationEdit;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Paid;
import stubserver.ShakeFlashTransfer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferToBankTest {

    private Context context;
    private Transfer2BankActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        Promo.signUp(context);
        // the balance: the cash-back of the user's paid order (a DEL-DXB round trip at the cash-back fare)
        Paid.order(TripScreensTest.saveOrder(context, "DXB", 3, SpUtil.getAsString(context, "user", "cellphone").substring(3)));
        activity = Robolectric.setupActivity(Transfer2BankActivity.class);
        TextView limit = activity.findViewById(R.id.perDayLimitText);
        // The tests fill the form only after this text has appeared.
        Promo.until(() -> limit.getText().toString().endsWith("Rs. 2000"));
    }

    private AnimationEdit edit(int id) {
        return activity.findViewById(id);
    }

    private void fill(String amount, String otp) {
        edit(R.id.creditCardNoEdit).getEditText().setText("123456789012");
        edit(R.id.accountNoEdit).getEditText().setText("123456789012");
        edit(R.id.accountTypeEdit).getEditText().setText("Savings");
        edit(R.id.ifscCodeEdit).getEditText().setText("sbin0001234");
        edit(R.id.bankNameEdit).getEditText().setText("State Bank");
        edit(R.id.branchNameEdit).getEditText().setText("Fort");
        edit(R.id.bankBranchAddressEdit).getEditText().setText("1 Main Road, Mumbai");
        edit(R.id.emailEdit).getEditText().setText("asha@example.com");
        edit(R.id.beneficiaryNameEdit).getEditText().setText("Asha Rao");
        edit(R.id.amountEdit).getEditText().setText(amount);
        edit(R.id.otpCodeEdit).getEditText().setText(otp);
        activity.findViewById(R.id.confirmBtn).performClick();
    }

    @Test
    public void badAmountsShowTheirMessages() {
        fill("50", "");
        // Errors are checked without waiting, because the validation runs within the click.
        assertEquals("Minimum Withdrawal Amount: Rs.100", edit(R.id.amountEdit).getEditText().getError().toString());
        fill("5000", "");
        // 5000 gets the balance message even though it is also over the daily limit, so the
        // balance is checked first. Since 2100 then passes that check, the balance is at least
        // 2100.
        assertEquals("The amount is more than your balance", edit(R.id.amountEdit).getEditText().getError().toString());
        fill("2100", "");
        assertEquals("The amount is more than today's limit of Rs.2000", edit(R.id.amountEdit).getEditText().getError().toString());
    }

    @Test
    public void goodAmountIsSubmitted() throws Exception {
        // The OTP is requested before the form is filled, so lastTransferOtp is read after the
        // send.
        activity.findViewById(R.id.sendOtpBen).performClick();
        Promo.until(() -> "The OTP has been sent to your mobile.".equals(ShadowToast.getTextOfLatestToast()));
        fill("1500", ShakeFlashTransfer.lastTransferOtp(SpUtil.getAsString(context, "user", "user_id")));
        // 1500 goes in and 1477 is received, so 23 is taken off the amount.
        assertEquals("Receiving Amount: Rs.1477", ((TextView) activity.findViewById(R.id.receivingAmountText)).getText().toString());
        Promo.until(() -> "Rs.1477 will reach your bank account in 3 working days.".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the activity finishes itself.
        assertTrue(activity.isFinishing());
    }
}
