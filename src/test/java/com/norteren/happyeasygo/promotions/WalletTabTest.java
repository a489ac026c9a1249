package com.norteren.happyeasygo.promotions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.index.IndexActivity;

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
        View page = activity.getSupportFragmentManager().findFragmentByTag("tab" + IndexActivity.WALLET).getView();
        return (RecyclerView) ((View) page.findViewById(R.id.swipeRefreshLayout)).findViewById(R.id.recyclerView);
    }

    private IndexActivity openWallet() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.walletRelative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signedInSilverListLoadsAndPagesThenClearsOnSignOut() throws Exception {
        Promo.signUp(context);
        IndexActivity activity = openWallet();
        RecyclerView list = silverList(activity);
        Promo.until(() -> list.getAdapter().getItemCount() == 10);

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
        Promo.until(() -> list.getAdapter().getItemCount() == 15);

        EventBus.getDefault().post(new SignOutEvent());
        new UserRepository(context).clearUser();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void signedOutWalletStaysEmpty() throws Exception {
        IndexActivity activity = openWallet();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, silverList(activity).getAdapter().getItemCount());
    }
}
