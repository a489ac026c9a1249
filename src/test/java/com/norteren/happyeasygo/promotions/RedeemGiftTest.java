/*
 * Robolectric tests of RedeemGiftActivity for a user signed up through Promo before each test.
 * redeem types a code into the gift-code field and clicks the redeem button. A known code must
 * open GetCouponResultDialog and lead on to MyCouponsActivity; an unknown one must show the error
 * text.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.mycoupons.MyCouponsActivity;
import com.norteren.happyeasygo.redeemgift.RedeemGiftActivity;
import com.norteren.happyeasygo.ui.view.GetCouponResultDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemGiftTest {

    private RedeemGiftActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Promo.signUp(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(RedeemGiftActivity.class);
    }

    /**
     * The click only starts the request; its result arrives later, so callers poll with
     * Promo.until.
     */
    private void redeem(String code) {
        ((EditText) activity.findViewById(R.id.giftCodeEditText)).setText(code);
        activity.findViewById(R.id.redeemBtn).performClick();
    }

    @Test
    public void knownCodeGivesItsCouponsThenMyCoupons() throws Exception {
        // The spaces around the code are part of the input: the test expects them not to stop the
        // code from matching.
        redeem(" travel2 ");
        Promo.until(() -> ShadowDialog.getLatestDialog() instanceof GetCouponResultDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You have won 2 coupons.", ((TextView) dialog.findViewById(R.id.winCouponCountText)).getText().toString());
        // After a redeem, the button text must be digits followed by "s", such as "59s".
        assertTrue(((Button) activity.findViewById(R.id.redeemBtn)).getText().toString().matches("[0-9]+s"));
        // Confirming the dialog starts MyCouponsActivity, which is read back as the activity's
        // latest started intent.
        dialog.findViewById(R.id.submitBtn).performClick();
        assertEquals(MyCouponsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodeShowsTheError() throws Exception {
        redeem("NOPE1");
        TextView error = activity.findViewById(R.id.errorText);
        // contentEquals compares against the CharSequence the TextView holds, without converting
        // it to a String first.
        Promo.until(() -> "This gift code is invalid.".contentEquals(error.getText()));
        // isShown also requires every ancestor to be visible, not just the error view itself.
        assertTrue(error.isShown());
    }
}
