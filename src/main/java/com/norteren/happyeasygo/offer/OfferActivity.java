/*
 * Shows offers in two tabs backed by a ViewPager. Position 0 builds OfferFlightsFragment with an
 * OfferFlightsPresenter, and any other position builds OfferHotelsFragment with an
 * OfferHotelsPresenter. Each presenter gets this activity, a new AdRemoteDataSource and the
 * fragment. TabLayout takes its tab labels from getPageTitle.
 */
package com.norteren.happyeasygo.offer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.offer.flights.OfferFlightsFragment;
import com.norteren.happyeasygo.offer.flights.OfferFlightsPresenter;
import com.norteren.happyeasygo.offer.hotels.OfferHotelsFragment;
import com.norteren.happyeasygo.offer.hotels.OfferHotelsPresenter;

/** Offers: flights and hotels tabs. */
public class OfferActivity extends BaseContentActivity {

    /**
     * Its length sets the page count and its entries set the tab labels, so the order must match
     * getItem: 0 for flights, 1 for hotels.
     */
    private static final String[] TITLES = {"Flights", "Hotels"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_offer;
    }

    @Override
    protected void init() {
        setTitle("Offers");
        ViewPager viewPager = findViewById(R.id.offerViewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so each fragment and its presenter are built here once per position.
                if (position == 0) {
                    OfferFlightsFragment fragment = OfferFlightsFragment.Companion.newInstance();
                    new OfferFlightsPresenter(OfferActivity.this, new AdRemoteDataSource(OfferActivity.this), fragment);
                    return fragment;
                }
                OfferHotelsFragment fragment = OfferHotelsFragment.Companion.newInstance();
                new OfferHotelsPresenter(OfferActivity.this, new AdRemoteDataSource(OfferActivity.this), fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.offerTabLayout)).setupWithViewPager(viewPager);
    }
}
