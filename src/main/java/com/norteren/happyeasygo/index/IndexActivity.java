/*
 * Hosts five bottom tabs whose pages are fragments tagged "tab" plus the tab index, each created
 * only on its first show. showTab is the one path for switching: it records the tab, stores the
 * Home flag in preferences, hides every attached fragment, shows or adds the wanted one, commits
 * at once and marks the matching bottom icon and label. Requests come from bottom clicks, the
 * "isHomeHotelPage" intent extra and EventBus posts received between init and onDestroy.
 */
package com.norteren.happyeasygo.index;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseActivity;
import com.norteren.happyeasygo.event.CheckItemEvent;
import com.norteren.happyeasygo.event.NewUserRegisterEvent;
import com.norteren.happyeasygo.index.home.HomeNewFragment;
import com.norteren.happyeasygo.ui.view.NewUserRegisterDialog;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norteren.happyeasygo.index.wallet.WalletFragment;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.index.drawer.DrawerFragment;
import com.norteren.happyeasygo.index.drawer.DrawerPresenter;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.index.trip.flight.FlightTripFragment;
import com.norteren.happyeasygo.index.trip.flight.FlightTripPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The launcher: five tabs (Home, Trip, Refer-or-Flight, Wallet, Me) along the bottom.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Used both as the "tab" tag suffix and as row indexes of the selection table in showTab, so
     * their order must match that table.
     */
    public static final int HOME = 0;
    public static final int TRIP = 1;
    public static final int REFER_OR_FLIGHT = 2;
    public static final int WALLET = 3;
    public static final int ME = 4;

    ImageView firstOpenFlightImage;
    ImageView mHomeImage;
    TextView mHomeText;
    RelativeLayout mHomeRelative;
    ImageView mTripImage;
    TextView mTripText;
    RelativeLayout mTripRelative;
    ImageView mReferOrFlightImage;
    TextView mReferOrFlightText;
    RelativeLayout mReferOrFlightRelative;
    ImageView mWalletImage;
    TextView mWalletText;
    RelativeLayout mWalletRelative;
    ImageView mMeImage;
    TextView mMeText;
    RelativeLayout mMeRelative;

    private Unbinder unbinder;
    /**
     * -1 until init's first showTab; afterwards the last requested tab, including one with no
     * page.
     */
    private int currentTab = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_index;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Home is shown before the intent is handled, so a hotel request finds the Home fragment
        // already added.
        showTab(HOME);
        // The launching intent goes through the same handling as intents delivered later.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isHomeHotelPage", false)) {
            onCheckItem(new CheckItemEvent(HOME, true));
        }
    }

    /** An ad or page asks for a tab (and, on Home, the hotel form). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckItem(CheckItemEvent event) {
        showTab(event.getHomePageIndex());
        // showTab commits synchronously, so a Home page created just now is already findable; the
        // hotel request reaches that page whichever tab was asked for, as long as it exists.
        Fragment page = getSupportFragmentManager().findFragmentByTag("tab" + HOME);
        if (event.isHomeHotelPage() && page instanceof HomeNewFragment) {
            ((HomeNewFragment) page).showHotelPage();
        }
    }

    /** A new account's welcome gifts, after a registration. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewUserRegister(NewUserRegisterEvent event) {
        // Starting a booking goes to Home and the account link to Me; dismissing changes no tab.
        NewUserRegisterDialog dialog = new NewUserRegisterDialog(this, event);
        dialog.setOnClickListener(new NewUserRegisterDialog.OnClickListener() {
            @Override
            public void startBooking() {
                showTab(HOME);
            }

            @Override
            public void toAccount() {
                showTab(ME);
            }

            @Override
            public void dismiss() {
            }
        });
        dialog.show();
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.homeRelative:
                showTab(HOME);
                break;
            case R.id.tripRelative:
                showTab(TRIP);
                break;
            case R.id.referOrFlightRelative:
                // No showTab call here, so currentTab and the visible page stay as they were.
                startReferAndEarnPage();
                break;
            case R.id.walletRelative:
                showTab(WALLET);
                break;
            case R.id.meRelative:
                showTab(ME);
                break;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The page of a tab, created with its presenter; null where the tab has no page. */
    private Fragment createTab(int index) {
        switch (index) {
            case HOME:
                return HomeNewFragment.newInstance();
            case WALLET:
                return WalletFragment.newInstance();
            case ME:
                DrawerFragment drawerFragment = DrawerFragment.newInstance();
                // The presenter is built with its fragment and not kept by the activity.
                new DrawerPresenter(this, new UserRepository(this), drawerFragment);
                return drawerFragment;
            case TRIP:
                FlightTripFragment trip = FlightTripFragment.newInstance();
                new FlightTripPresenter(this, trip, new TripRepository(this), new AdRemoteDataSource(this));
                return trip;
            default:
                return null;
        }
    }

    private void showTab(int index) {
        currentTab = index;
        // The Home page's pop-up ad shows only while Home is the checked tab.
        SpUtil.put(this, "config", "isCheckHomeItem", index == HOME);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every attached fragment is hidden, not only tab pages, before one is shown.
        for (Fragment page : manager.getFragments()) {
            transaction.hide(page);
        }
        Fragment page = manager.findFragmentByTag("tab" + index);
        // An existing page is reused with its state; a new one is created and tagged only the
        // first time, e.g. the first WALLET request adds "tab3".
        if (page != null) {
            transaction.show(page);
        } else if ((page = createTab(index)) != null) {
            transaction.add(R.id.indexContent, page, "tab" + index);
        }
        // commitNow rather than commit makes an added page findable by tag as soon as this
        // returns, which onCheckItem relies on.
        transaction.commitNow();
        // Row i is selected only when i equals index, so an index with no page, such as
        // REFER_OR_FLIGHT, still marks its own row.
        View[][] tabs = {{mHomeImage, mHomeText}, {mTripImage, mTripText},
                {mReferOrFlightImage, mReferOrFlightText}, {mWalletImage, mWalletText}, {mMeImage, mMeText}};
        for (int i = 0; i < tabs.length; i++) {
            for (View view : tabs[i]) {
                view.setSelected(i == index);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
