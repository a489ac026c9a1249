/*
 * Sets up the domestic flight list screen: reads the search and leg type from the intent, titles
 * the toolbar with the route and a date subtitle, reuses or creates the list fragment and binds it
 * to a new FlightListPresenter. The options menu holds a filter item whose title the fragment
 * switches and whose tap goes to the presenter.
 */
package com.norteren.happyeasygo.flightlist;

import android.view.Menu;
import android.view.MenuItem;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;

/** Hosts the domestic flight list: "flightType" 0 the depart leg, 1 the return leg of the stored FlightInfo. */
public class FlightListActivity extends BaseContentActivity {

    private FlightListFragment fragment;
    private MenuItem filterItem;
    private FlightListPresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_flight_list;
    }

    @Override
    protected void init() {
        SearchParam searchParam = (SearchParam) getIntent().getSerializableExtra("searchParams");
        int type = getIntent().getIntExtra("flightType", FlightListFragment.TRIP_DEPART);
        // Only the return leg loads a saved FlightInfo from SpUtil storage; the depart leg passes
        // null.
        FlightInfo flightInfo = type == FlightListFragment.TRIP_RETURN
                ? (FlightInfo) SpUtil.readObject(this, "flightInfo", "flightInfo") : null;
        // The return leg shows the route reversed, e.g. a search from A to B is titled B → A.
        setTitle(type == FlightListFragment.TRIP_RETURN ? searchParam.getTo() + " → " + searchParam.getFrom()
                : searchParam.getFrom() + " → " + searchParam.getTo());
        setSubTitle(DateUtil.getSubTitle(type != FlightListFragment.TRIP_RETURN, searchParam.getDepartCalendar(),
                searchParam.getReturnCalendar(), searchParam.getTotalNum()));
        fragment = (FlightListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager may already hold the fragment; it is reused, and a
        // new presenter is bound to it each time.
        boolean added = fragment != null;
        if (!added) {
            fragment = FlightListFragment.newInstance();
        }
        presenter = new FlightListPresenter(this, fragment, searchParam, new FlightsDataRepository(this),
                new AdRemoteDataSource(this), new TripRepository(this), type, flightInfo);
        // filterItem is null until onCreateOptionsMenu runs, so earlier calls change nothing.
        fragment.setChangeFilterIconAble(show -> {
            if (filterItem != null) {
                filterItem.setTitle(show ? R.string.flight_list_filter_on : R.string.flight_list_filter);
            }
        });
        // The fragment is added only when newly created, after the presenter and callback are
        // attached.
        if (!added) {
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.contentFrame, fragment);
        }
    }

    public void setSubTitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code with R.id.filterMenu, the id onOptionsItemSelected matches.
        filterItem = menu.add(Menu.NONE, R.id.filterMenu, Menu.NONE, R.string.flight_list_filter);
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filterMenu) {
            presenter.chooseFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
