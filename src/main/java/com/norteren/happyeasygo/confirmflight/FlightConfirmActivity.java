/*
 * Hosts the flight-confirm fragment under a two-tab strip (Depart, Return) and keeps the tabs and
 * the fragment's scroll in step in both directions. A tab tap is forwarded through
 * OnSlidingTabListener so the fragment can scroll. The fragment in turn calls
 * changeTabByScrollHeight as it scrolls, and the fromScroll flag stops that selection from echoing
 * back. init also reuses or adds the fragment and wires a FlightConfirmPresenter to it.
 */
package com.norteren.happyeasygo.confirmflight;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts FlightConfirmFragment under Depart / Return tabs that follow its scrolling. */
public class FlightConfirmActivity extends BaseContentActivity {

    /**
     * Set by the fragment; isTop is true when the Depart tab (position 0) is chosen.
     */
    public interface OnSlidingTabListener {
        void onSliding(boolean isTop);
    }

    private TabLayout tabLayout;
    private OnSlidingTabListener slidingTabListener;
    /**
     * True only while changeTabByScrollHeight is selecting a tab, so onTabSelected can tell a
     * scroll-driven change from a user tap.
     */
    private boolean fromScroll;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_flight_confirm;
    }

    @Override
    protected void init() {
        setTitle("Review Flight");
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Depart"));
        tabLayout.addTab(tabLayout.newTab().setText("Return"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps made before a listener is registered are not forwarded.
                if (!fromScroll && slidingTabListener != null) {
                    slidingTabListener.onSliding(tab.getPosition() == 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After the activity is recreated, the fragment manager may already hold the fragment;
        // reusing it avoids adding a second copy on top.
        FlightConfirmFragment fragment = (FlightConfirmFragment) findFragmentById(R.id.containerFrame);
        if (fragment == null) {
            fragment = FlightConfirmFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, fragment);
        }
        // Null if the caller omitted the extra; the presenter's start then shows the flight error.
        SearchParam searchParam = (SearchParam) getIntent().getSerializableExtra("searchParams");
        // The presenter is not stored here. Its constructor hands it to the fragment through
        // setPresenter, and that reference keeps it reachable.
        new FlightConfirmPresenter(getApplicationContext(), fragment, searchParam,
                new UserRepository(getApplicationContext()), new TripRepository(getApplicationContext()));
    }

    /**
     * Does nothing when the tab is already selected, so continuous scrolling does not reselect it
     * over and over. selectTab fires onTabSelected synchronously, which is why fromScroll is set
     * just before it and cleared just after.
     */
    public void changeTabByScrollHeight(int index) {
        if (tabLayout.getSelectedTabPosition() != index) {
            fromScroll = true;
            tabLayout.selectTab(tabLayout.getTabAt(index));
            fromScroll = false;
        }
    }

    public void setOnSlidingTabListener(OnSlidingTabListener listener) {
        slidingTabListener = listener;
    }

    public void changeLayoutHeight() {
        // Makes the container measure itself again, so its height follows content that has changed
        // size.
        findViewById(R.id.containerFrame).requestLayout();
    }

    public void tabIsVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE so a hidden strip takes up no space.
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
