/*
 * Shows a paged list of silver-currency entries with pull-to-refresh, as the view for a presenter
 * that loads them. onCreateView wires the views, registers with the default EventBus, attaches an
 * empty adapter and a scroll listener that requests the next page, and hooks the swipe gesture to
 * restart the presenter. Loading starts from onResume rather than from onCreateView, so every
 * resume reloads. setLoadingIndicator drives both a loading dialog and the swipe spinner, and a
 * sign-out event empties the list.
 */
package com.norteren.happyeasygo.index.wallet.silvercurrency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.SilverAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.wallet.SilverCurrency;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.ui.view.MyOnScrollListener;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SilverCurrencyFragment extends BaseFragment implements SilverCurrencyContract.View {

    private RecyclerView recyclerView;

    private LinearLayout noDataView;

    private SilverAdapter silverCurrencyAdapter;

    private SilverCurrencyContract.Presenter presenter;

    /**
     * Looked up in initViews; setLoadingIndicator keeps its spinner in step with the loading
     * dialog.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout linearLayout;

    public static SilverCurrencyFragment newInstance() {
        return new SilverCurrencyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_silver_currency, container, false);

        initViews(view);

        EventBus.getDefault().register(this);

        UiUtil.initListView(getActivity(), recyclerView);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent);

        // Clears the spinner first because start loads only for a signed-in user; when a load does
        // begin, setLoadingIndicator(true) turns the spinner back on.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            if (presenter != null) {
                presenter.start();
            }
        });

        silverCurrencyAdapter = new SilverAdapter(getActivity(), new ArrayList<SilverCurrency>());
        recyclerView.setAdapter(silverCurrencyAdapter);
        // Uses the no-argument loadMoreCurrencies; the presenter decides whether another page is
        // due.
        recyclerView.addOnScrollListener(new MyOnScrollListener(() -> presenter.loadMoreCurrencies()));

        return view;
    }

    private void initViews(View view) {
        linearLayout = view.findViewById(R.id.linearLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noDataView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no sign-in subscriber here; because start checks the signed-in state itself, a
        // resume after signing in loads page 1.
        if (presenter != null) {
            presenter.start();
        }
    }


    @Override
    public void setPresenter(SilverCurrencyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }

        // The null check covers calls made before initViews has looked up the layout.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(active);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSignOut(SignOutEvent event) {
        if (silverCurrencyAdapter != null) {
            // Replacing with an empty list drops the signed-out account's rows but keeps the same
            // adapter attached.
            silverCurrencyAdapter.replaceData(new ArrayList<SilverCurrency>());
        }
    }

    @Override
    public void showNoData() {
        // Prevents view changes when a load completes after the fragment has been detached.
        if(isAdded()) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrencies(List<SilverCurrency> silverCurrencyList) {
        if(isAdded()) {
            noDataView.setVisibility(View.GONE);
            // A new first page replaces every row and hides the empty-state view.
            silverCurrencyAdapter.replaceData(silverCurrencyList);
        }
    }

    @Override
    public void addCurrencies(List<SilverCurrency> silverCurrencyList) {
        silverCurrencyAdapter.addData(silverCurrencyList);
    }

    @Override
    public void showMoreCurrencies(List<SilverCurrency> silverCurrencyList) {
        // Appends a later page below the current rows.
        silverCurrencyAdapter.addData(silverCurrencyList);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
