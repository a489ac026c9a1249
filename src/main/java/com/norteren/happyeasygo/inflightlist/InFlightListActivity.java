/*
 * Hosts the international flight list. init reads the SearchParam extra, titles the toolbar with
 * the route and a date subtitle, then reuses or creates InFlightListFragment and builds
 * InFlightListPresenter around it with flight, ad and trip repositories. The toolbar filter item
 * stays hidden until the fragment calls showFilterMenu, and its title is switched through
 * showFilterIcon. Tapping it asks the presenter to open the filter choice.
 */
package com.norteren.happyeasygo.inflightlist;

import android.view.Menu;
import android.view.MenuItem;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.ad.AdRemoteDataSource;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripRepository;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.heglibrary.common.DateUtil;

/** Hosts the international list for the "searchParams" search. */
public class InFlightListActivity extends BaseContentActivity {

    private InFlightListPresenter presenter;
    private MenuItem filterItem;
    /**
     * Read by onCreateOptionsMenu; it is false until showFilterMenu runs, so the filter item
     * starts hidden.
     */
    private boolean filterVisible;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_in_flight_list;
    }

    @Override
    protected void init() {
        SearchParam searchParam = (SearchParam) getIntent().getSerializableExtra("searchParams");
        setTitle(searchParam.getFrom() + " → " + searchParam.getTo());
        toolbar.setSubtitle(DateUtil.getIntlFlightSubTitle(searchParam.getDepartCalendar(),
                searchParam.getReturnCalendar(), searchParam.getTotalNum()));
        InFlightListFragment fragment = (InFlightListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager already holds the fragment, so a new one is made
        // and shown only when none is found. The presenter is built in both cases because it is a
        // plain field and is not kept across recreation.
        boolean added = fragment != null;
        if (!added) {
            fragment = InFlightListFragment.newInstance();
        }
        presenter = new InFlightListPresenter(this, fragment, searchParam, new FlightsDataRepository(this),
                new AdRemoteDataSource(this), new TripRepository(this));
        if (!added) {
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.contentFrame, fragment);
        }
    }

    void showFilterMenu() {
        filterVisible = true;
        // Makes the framework call onCreateOptionsMenu again, which applies the new filterVisible
        // value.
        invalidateOptionsMenu();
    }

    void showFilterIcon(boolean show) {
        // filterItem is null until the menu has been created, so calls made before that change
        // nothing.
        if (filterItem != null) {
            filterItem.setTitle(show ? R.string.flight_list_filter_on : R.string.flight_list_filter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        filterItem = menu.add(Menu.NONE, R.id.filterMenu, Menu.NONE, R.string.flight_list_filter);
        filterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        filterItem.setVisible(filterVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filterMenu) {
            presenter.chooseFilterParam();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
