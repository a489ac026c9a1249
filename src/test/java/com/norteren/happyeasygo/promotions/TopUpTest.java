/*
 * Robolectric tests of TopUpTest's screen, TopUpActivity, for a freshly signed-up user; setUp
 * opens it and waits until maxAmountText reads "Rs.100". fill types a name, amount, e-mail and
 * mobile number and presses confirm. A good amount shows its reward and opens HybridWebActivity on
 * a pay URL. Amounts under 100, over 50000 or not numeric each raise their own toast and start
 * nothing.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.topup.TopUpActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.AnimationEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private Context context;
    private TopUpActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        Promo.signUp(context);
        activity = Robolectric.setupActivity(TopUpActivity.class);
        TextView max = activity.findViewById(R.id.maxAmountText);
        Promo.until(() -> "Rs.100".contentEquals(max.getText()));
    }

    private void fill(String amount) {
        ((AnimationEdit) activity.findViewById(R.id.nameEdit)).getEditText().setText("Asha Rao");
        ((AnimationEdit) activity.findViewById(R.id.amountEt)).getEditText().setText(amount);
        ((AnimationEdit) activity.findViewById(R.id.emailEt)).getEditText().setText("asha@example.com");
        ((AnimationEdit) activity.findViewById(R.id.mobEdit)).getEditText().setText("9811100003");
        activity.findViewById(R.id.confirmBtn).performClick();
    }

    @Test
    public void goodAmountOpensThePayPage() throws Exception {
        fill("1500");
        // At 1500 the reward reads Rs.45, which is 3% of the amount; it is checked right after the
        // click, without waiting.
        assertEquals("Rewards: Rs.45", ((TextView) activity.findViewById(R.id.rewardText)).getText().toString());
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // next[0]; on later passes the short-circuit stops further calls.
        Promo.until(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HybridWebActivity.class.getName(), next[0].getComponent().getClassName());
        // The URL doubles as the assertion message, so a failure shows it.
        assertTrue(next[0].getStringExtra("url"), next[0].getStringExtra("url").contains("h5/pay/TU"));
        assertEquals("Top up", next[0].getStringExtra("title"));
    }

    @Test
    public void badAmountsShowTheirMessages() throws Exception {
        // 50 is below the Rs.100 minimum named in the toast.
        fill("50");
        Promo.until(() -> "The minimum top-up amount is Rs.100".equals(ShadowToast.getTextOfLatestToast()));
        fill("60000");
        Promo.until(() -> "The maximum top-up amount is Rs.50000".equals(ShadowToast.getTextOfLatestToast()));
        // A non-numeric amount gets the empty-amount message.
        fill("abc");
        Promo.until(() -> "Please enter the amount".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three amounts may start an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
