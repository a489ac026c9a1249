/*
 * Builds the Home tab's content: a scroll view around a pager of child fragments, flight form
 * first and hotel form second, kept in step with a Flights/Hotels radio group. Pages are created
 * with their presenters in onCreateView, so they are rebuilt whenever the view is. A hotel-page
 * request may come before the view exists; it is kept in a flag and applied once the pager has its
 * adapter.
 */
package com.norteren.happyeasygo.index.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.hotel.HotelRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.index.home.flight.FlightFragment;
import com.norteren.happyeasygo.index.home.flight.FlightPresenter;
import com.norteren.happyeasygo.index.home.hotel.HotelFragment;
import com.norteren.happyeasygo.index.home.hotel.HotelPresenter;
import com.norteren.happyeasygo.manager.UpdateManager;
import com.norteren.happyeasygo.ui.view.HomeViewpager;

import java.util.ArrayList;
import java.util.List;

/** The Home tab: the flight form at page 0 and the hotel form at page 1 of one scrolling pager. */
public class HomeNewFragment extends Fragment {

    private NestedScrollView scrollView;
    private HomeViewpager homeViewPager;
    /**
     * Stays true after the first request, so later view rebuilds also open on the hotel page.
     */
    private boolean showHotelPage;

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // These lookups must come before createFlightPage and createHotelPage, which hand
        // homeViewPager to the new fragments.
        scrollView = view.findViewById(R.id.homeScrollView);
        homeViewPager = view.findViewById(R.id.homeViewPager);
        final List<Fragment> pages = new ArrayList<>();
        pages.add(createFlightPage());
        Fragment hotelPage = createHotelPage();
        if (hotelPage != null) {
            pages.add(hotelPage);
        }
        // The adapter serves the fixed local list, so position 0 is flights and 1 is hotels.
        homeViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The Flights / Hotels switch above the pager selects its page and follows its swipes.
        final RadioGroup pageGroup = view.findViewById(R.id.homePageGroup);
        // Any checked id other than the hotels radio selects page 0.
        pageGroup.setOnCheckedChangeListener((group, checkedId) ->
                homeViewPager.setCurrentItem(checkedId == R.id.homeHotelsRadio ? 1 : 0));
        homeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update the radio; the radio's listener then asks for the page already
                // showing, so the two listeners settle after one round.
                pageGroup.check(position == 1 ? R.id.homeHotelsRadio : R.id.homeFlightsRadio);
            }
        });
        // Applies a request that arrived before the view existed; the adapter must already be set.
        if (showHotelPage) {
            showHotelPage();
        }
        return view;
    }

    private Fragment createFlightPage() {
        // requireContext needs the fragment attached, which holds during onCreateView.
        Context context = requireContext();
        FlightFragment fragment = FlightFragment.Companion.newInstance(homeViewPager);
        new FlightPresenter(context, fragment, new UserRepository(context), new ConfigRepository(context),
                new HotelRepository(context), new UpdateManager(context), new AdRemoteDataSource(context), null);
        return fragment;
    }

    /** Page 1, the hotel search form. */
    private Fragment createHotelPage() {
        Context context = requireContext();
        HotelFragment fragment = HotelFragment.Companion.newInstance(homeViewPager);
        new HotelPresenter(context, fragment, new HotelRepository(context), new AdRemoteDataSource(context));
        return fragment;
    }

    /** Shows the hotel form when there is one (CheckItemEvent / "isHomeHotelPage"). */
    public void showHotelPage() {
        showHotelPage = true;
        // Before onCreateView, or with only the flight page, just the flag is set and the pager is
        // left alone.
        if (homeViewPager != null && homeViewPager.getAdapter() != null && homeViewPager.getAdapter().getCount() > 1) {
            homeViewPager.setCurrentItem(1);
        }
    }

    public void scrollToTop() {
        // Does nothing until the view has been created.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
