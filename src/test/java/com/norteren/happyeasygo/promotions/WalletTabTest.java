/*
 * Robolectric tests of the wallet tab of IndexActivity and its silver list. The signed-in test
 * builds up entries through Promo: a sign-up, eight referred friends and three draws. It opens the
 * tab and checks that the list shows a first page of ten, loads the rest on scrolling, and empties
 * after a SignOutEvent and clearUser. The signed-out test checks that the list stays empty.
 */
package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTabTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private RecyclerView silverList(IndexActivity activity) {
        // The wallet tab's fragment is found by its tag, "tab" plus IndexActivity.WALLET.
        View page = activity.getSupportFragmentManager().findFragmentByTag("tab" + IndexActivity.WALLET).getView();
        // The list is looked up inside swipeRefreshLayout, so another view with the same
        // recyclerView id elsewhere on the page is not picked.
        return (RecyclerView) ((View) page.findViewById(R.id.swipeRefreshLayout)).findViewById(R.id.recyclerView);
    }

    private IndexActivity openWallet() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.walletRelative).performClick();
        // Runs the tab switch posted on the main looper, so the fragment's view exists before
        // silverList reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sign-up silver, eight friends' referral silver, then two shake-and-win prizes in three draws: eleven entries. */
    @Test
    public void signedInSilverListLoadsAndPagesThenClearsOnSignOut() throws Exception {
        Promo.signUp(context);
        for (int i = 0; i < 8; i++) {
            // Every friend uses the same invite code, built from the user_id that signUp saved.
            Promo.signUpFriend(context, "HEG" + SpUtil.getAsString(context, "user", "user_id"));
        }
        Promo.draw(context, 3);
        IndexActivity activity = openWallet();
        RecyclerView list = silverList(activity);
        // Eleven entries exist but the first load shows ten, so reaching eleven below proves that
        // paging works.
        Promo.until(() -> list.getAdapter().getItemCount() == 10);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        // After layout, row 0 is the newest entry, a shake prize of 100.
        View newest = list.getChildAt(0);
        assertEquals("Shake & Win", ((TextView) newest.findViewById(R.id.titleText)).getText().toString());
        assertEquals("+100", ((TextView) newest.findViewById(R.id.amountText)).getText().toString());
        // Scrolling far past the end reaches the last row, which loads the next page.
        list.scrollBy(0, 100000);
        Promo.until(() -> list.getAdapter().getItemCount() == 11);

        // Both the event and the clearing of the saved user happen before idling, so the list
        // handles the sign-out with no user left.
        EventBus.getDefault().post(new SignOutEvent());
        new UserRepository(context).clearUser();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void signedOutWalletStaysEmpty() throws Exception {
        IndexActivity activity = openWallet();
        // Real time for any request the tab started to come back, then an idle to deliver it; the
        // list must still be empty.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, silverList(activity).getAdapter().getItemCount());
    }
}
