/*
 * Robolectric tests of the refer-and-earn screen, ContactActivity opened with type 1. One test
 * checks that the refer tab on IndexActivity starts that screen with this extra. The other signs a
 * user up, then signs a friend up with the invite code "HEG" followed by the user's saved user_id.
 * It opens the screen and checks the counts and the silver total, and that a second reminder to
 * the same friend is refused.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.heglibrary.common.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void referTabOpensReferAndEarn() {
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        index.findViewById(R.id.referOrFlightRelative).performClick();
        // The click's handling is posted to the main looper; idling runs it so the started intent
        // is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail rather than pass.
        assertEquals(1, next.getIntExtra("type", -1));
    }

    @Test
    public void listsReferredFriendsAndRemindsOnce() throws Exception {
        Promo.signUp(context);
        // signUp leaves the user in SpUtil under "user", so user_id is read from there to build
        // the code.
        Promo.signUpFriend(context, "HEG" + SpUtil.getAsString(context, "user", "user_id"));
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class,
                new Intent(context, ContactActivity.class).putExtra("type", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView code = activity.findViewById(R.id.inviteCodeText);
        // The list and the invite code load separately, so each is waited on in turn.
        Promo.until(() -> list.getAdapter().getItemCount() == 1);
        Promo.until(() -> code.getText().length() > 0);
        assertEquals("Referral registers: 1", ((TextView) activity.findViewById(R.id.registerTextView)).getText().toString());
        assertEquals("1 friends await referral", ((TextView) activity.findViewById(R.id.referContactTextView)).getText().toString());
        // With one referred friend, the silver field must read 100.
        assertEquals("100", ((TextView) activity.findViewById(R.id.sliverTextView)).getText().toString());

        // Laying the list out creates row 0's view, so its action text can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View remind = list.getChildAt(0).findViewById(R.id.actionText);
        remind.performClick();
        // The latest toast is null until one has been shown, hence the null check before
        // startsWith.
        Promo.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Reminder sent"));
        // The same row clicked a second time must be refused with its own toast.
        remind.performClick();
        Promo.until(() -> "Already reminded today.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
