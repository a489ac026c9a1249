/*
 * Shows a paged list of gold-currency entries and serves as the view for a presenter that fetches
 * them. onCreateView inflates the layout, registers with the default EventBus, attaches an empty
 * adapter and a scroll listener that requests more rows, and starts the presenter if it is already
 * set. Presenter callbacks replace or append adapter rows or show the empty-state view. Sign-in is
 * passed to the presenter, and sign-out empties the list.
 */
package com.norteren.happyeasygo.index.wallet.goldcurrency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.GoldCurrencyAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.wallet.GoldCurrency;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.ui.view.MyOnScrollListener;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldCurrencyFragment extends BaseFragment implements GoldCurrencyContract.View {

    RecyclerView recyclerView;

    LinearLayout noDataView;

    /**
     * Created empty in onCreateView and then refilled through replaceData and addData.
     */
    private GoldCurrencyAdapter adapter;

    private GoldCurrencyContract.Presenter presenter;

    public static GoldCurrencyFragment newInstance() {
        return new GoldCurrencyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_gold_currency, container, false);

        // Registration lasts until onDestroyView unregisters, which bounds when the subscriber
        // methods below can run.
        EventBus.getDefault().register(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noDataView);


        UiUtil.initListView(getContext(), recyclerView);

        adapter = new GoldCurrencyAdapter(new ArrayList<GoldCurrency>());
        recyclerView.setAdapter(adapter);

        // Reads presenter only when the listener fires, so the presenter has to be set before the
        // list is scrolled.
        recyclerView.addOnScrollListener(new MyOnScrollListener(() -> presenter.loadMoreCurrencies(true)));


        // Loading starts from here only when setPresenter was called before the view was built.
        if(presenter != null){
            presenter.start();
        }

        return view;
    }

    @Override
    public void setPresenter(GoldCurrencyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSignIn(SignInEvent signInEvent) {
        // Runs on the main thread; the list is not reloaded directly, the presenter is told
        // instead.
        presenter.setForeUpdate(true);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSignOut(SignOutEvent event) {
        if (adapter != null) {
            // Empties the visible list without replacing the adapter, so later results still land
            // in the same instance.
            adapter.replaceData(new ArrayList<GoldCurrency>());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showNoData() {
        // Avoids touching views when a load finishes after the fragment has been detached.
        if(isAdded()) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrencies(List<GoldCurrency> goldCurrencyList) {
        if(isAdded()) {
            noDataView.setVisibility(View.GONE);
            // A fresh first-page result replaces all rows and hides any empty-state view left from
            // an earlier empty load.
            adapter.replaceData(goldCurrencyList);
        }
    }

    @Override
    public void showMoreCurrencies(List<GoldCurrency> goldCurrencyList) {
        // Adds a further page after the existing rows.
        adapter.addData(goldCurrencyList);
    }

    @Override
    public void addCurrencies(List<GoldCurrency> goldCurrencyList) {
        adapter.addData(goldCurrencyList);
    }

}
