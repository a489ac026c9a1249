/*
 * Displays the international flight list and turns user actions into presenter calls. Sort bar
 * taps, item and detail taps, the filter buttons and Filter objects posted on EventBus all go to
 * InFlightContract.Presenter, and the presenter pushes flights, ads, notices and screen changes
 * back through the View methods. The presenter arrives through setPresenter and is started in
 * onActivityCreated, so it must be set before that point. Toolbar changes go through the host
 * activity, which must be InFlightListActivity for the casts to succeed.
 */
package com.norteren.happyeasygo.inflightlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.confirmflight.FlightConfirmActivity;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.flightfilter.FilterActivity;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.ui.view.SortConditionView;
import com.norteren.happyeasygo.ui.view.SortListView;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.ui.UiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The view of InFlightListPresenter: sortable, filterable international itineraries. */
public class InFlightListFragment extends BaseFragment implements InFlightContract.View,
        SortListView.OnItemClickListener, InFlightAdapter.OnItemClickListener {

    /**
     * Set only by setPresenter; onActivityCreated and every click handler use it without a null
     * check.
     */
    private InFlightContract.Presenter presenter;
    private InFlightAdapter adapter;
    private View root;

    public static InFlightListFragment newInstance() {
        return new InFlightListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_flight_list, container, false);
        // The lowPriceLiner part of the layout is hidden on this screen.
        root.findViewById(R.id.lowPriceLiner).setVisibility(View.GONE);
        RecyclerView list = root.findViewById(R.id.flightListView);
        UiUtil.initListViewWithoutDivider(getContext(), list);
        // Starts empty; showFlights and showAd fill it later.
        adapter = new InFlightAdapter(new ArrayList<>(), this);
        list.setAdapter(adapter);
        ((SortListView) root.findViewById(R.id.sortListView)).setOnItemClickListener(this);
        root.findViewById(R.id.changeDateBtn).setOnClickListener(v -> {
            // RESULT_OK tells Home to reopen its date picker, as the domestic list does.
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        });
        root.findViewById(R.id.modifySearchBtn).setOnClickListener(v -> finish());
        // modifyFiltersBtn reopens the filter choice through the presenter, just as the toolbar
        // filter item does.
        root.findViewById(R.id.modifyFiltersBtn).setOnClickListener(v -> presenter.chooseFilterParam());
        // This registration is paired with the unregister in onDestroyView, which keeps one
        // registration per created view; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here means the views from onCreateView already exist before the presenter
        // pushes any data.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Filter objects posted on the EventBus are delivered on the main thread and applied through
     * the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(Filter filter) {
        presenter.filterFlight(filter);
    }

    @Override
    public void setPresenter(InFlightContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // A request to show the indicator while the fragment is not attached falls to the else
        // branch and dismisses instead, so no dialog opens for a detached fragment.
        if (active && isAdded()) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void showFilterUi(Filter filter) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", filter);
        mStartActivity(FilterActivity.class, bundle);
    }

    @Override
    public void showBookUi(SearchParam searchParam, FlightInfo flightInfo) {
        // The flight info goes to shared preferences under book_flightInfo instead of the bundle.
        // The search parameters travel under the same searchParams key that InFlightListActivity
        // reads.
        SpUtil.saveObject(getContext(), "book_flightInfo", "book_flightInfo", flightInfo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchParams", searchParam);
        mStartActivity(FlightConfirmActivity.class, bundle);
    }

    @Override
    public void showFlights(List<IntelFlight> flights, XBean x, boolean filterStatus) {
        // Any earlier no-data message is cleared first, so a successful load replaces it.
        root.findViewById(R.id.noDataView).setVisibility(View.GONE);
        adapter.replaceData(flights, x);
        // The filters-no-data view appears only for an empty list with filters active. An empty
        // list with filterStatus false shows neither view, and any non-empty list hides it.
        root.findViewById(R.id.filtersNoDataView).setVisibility(flights.isEmpty() && filterStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFilterIcon(boolean show) {
        ((InFlightListActivity) getActivity()).showFilterIcon(show);
    }

    @Override
    public void showInFlightDetail(TripDetailInfo tripDetailInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("unSignData", tripDetailInfo);
        bundle.putBoolean("showFee", true);
        mStartActivity(DetailsActivity.class, bundle);
    }

    @Override
    public void showWeb(String url) {
        startWebView(url, "");
    }

    @Override
    public void showTopInformation(String content, String url) {
        // The notice becomes visible here; a tap asks the presenter for the find-more page rather
        // than opening a link itself.
        TextView text = root.findViewById(R.id.topInformationText);
        text.setText(content);
        text.setVisibility(View.VISIBLE);
        text.setOnClickListener(v -> presenter.showFindMoreWeb());
    }

    @Override
    public void showAd(List<Ad> ads) {
        adapter.insertAd(ads);
    }

    @Override
    public void showLoadingView() {
        setLoadingIndicator(true);
    }

    @Override
    public void resetSortView() {
        int[] ids = {R.id.timeSortView, R.id.durationSortView, R.id.priceSortView, R.id.cashbackSortView};
        // Only the price view gets focus and the other three are cleared, so the bar marks exactly
        // one sort.
        for (int id : ids) {
            ((SortConditionView) root.findViewById(id)).setFocus(id == R.id.priceSortView);
        }
        ((SortConditionView) root.findViewById(R.id.priceSortView)).setAsc(true);
        // The list arrives in source order: it is shown in the order the bar marks, as the domestic list is.
        presenter.sortFlightByPrice(true);
    }

    @Override
    public void showLastUnPaidOrderDialog() {
        // The flag is read once and then always written false, so the dialog appears at most once
        // until other code sets the flag true again.
        if (SpUtil.getAsBool(getContext(), "config", "showLastUnPaidOrder")) {
            showLastOrderDialog();
        }
        SpUtil.put(getContext(), "config", "showLastUnPaidOrder", false);
    }

    @Override
    public void showFilterVisible() {
        ((InFlightListActivity) getActivity()).showFilterMenu();
    }

    @Override
    public void showNoData(String message) {
        ((TextView) root.findViewById(R.id.errorText)).setText(message + "");
        root.findViewById(R.id.noDataView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeSortClick(boolean asc) {
        // Each sort tap passes the direction chosen by the bar straight to the matching presenter
        // sort.
        presenter.sortFlightByTime(asc);
    }

    @Override
    public void onDurationSortClick(boolean asc) {
        presenter.sortFlightByDuration(asc);
    }

    @Override
    public void onPriceSortClick(boolean asc) {
        presenter.sortFlightByPrice(asc);
    }

    @Override
    public void onCashBackSortClick(boolean asc) {
        presenter.sortFlightByCashBack(asc);
    }

    @Override
    public void onItemClick(IntelFlight flight) {
        presenter.selectedFlight(flight);
    }

    @Override
    public void onDetailClick(IntelFlight flight) {
        presenter.queryInFlightDetail(flight);
    }

    @Override
    public void onModifyClick() {
        // Modify on a list item opens IndexActivity, whereas modifySearchBtn simply finishes this
        // screen.
        mStartActivity(IndexActivity.class);
    }

    @Override
    public void onShareClick() {
        SysUtil.toShare(getContext(), "Share", "user share");
    }

    @Override
    public void onAdClick(Ad ad) {
        // Ads open in the web view with the ad's own URL and title.
        startWebView(ad.getUrl(), ad.getTitle());
    }
}
