/*
 * Shows a paged list of cash-back entries in a RecyclerView and acts as the view half of a
 * contract whose presenter does the loading. onCreateView inflates the layout, registers with the
 * default EventBus, wires the adapter and a scroll listener that asks the presenter for more rows,
 * and then starts the presenter if one was already set. Presenter callbacks either replace the
 * adapter's rows, append to them or reveal the empty-state view. A sign-out event clears the list.
 */
package com.norteren.happyeasygo.index.wallet.cashbackcurrency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CashBackAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.wallet.CashBackCurrency;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.ui.view.MyOnScrollListener;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashBackFragment extends BaseFragment implements CashBackCurrencyContract.View {

    private RecyclerView recyclerView;
    /**
     * Created empty in onCreateView; every later result goes through replaceData or addData on
     * this one instance.
     */
    private CashBackAdapter caskBackAdapter;
    private LinearLayout noDataView;
    private TextView cashBackArrivalToast;
    private CashBackCurrencyContract.Presenter presenter;

    public static CashBackFragment newInstance() {
        return new CashBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_cashback_currency, container, false);

        // Paired with the unregister in onDestroyView, so sign-in and sign-out events arrive only
        // while this view exists.
        EventBus.getDefault().register(this);

        initViews(view);

        UiUtil.initListView(getActivity(), recyclerView);


        caskBackAdapter = new CashBackAdapter(new ArrayList<CashBackCurrency>());
        recyclerView.setAdapter(caskBackAdapter);
        // The presenter field is read when the listener fires rather than here, so setPresenter
        // must have been called by the time the user scrolls.
        recyclerView.addOnScrollListener(new MyOnScrollListener(() -> presenter.loadMoreCurrencies(true)));

        // start runs here only if setPresenter came before the view was created; otherwise this
        // method loads nothing.
        if(presenter != null){
            presenter.start();
        }

        return view;
    }

    private void initViews(View view) {
        cashBackArrivalToast = view.findViewById(R.id.cashBackArrivalToast);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataView = view.findViewById(R.id.noDataView);
    }

    @Override
    public void setPresenter(CashBackCurrencyContract.Presenter presenter) {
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
        // Delivered on the main thread while registered; the sign-in is handed to the presenter
        // rather than reloading the list here.
        presenter.setForeUpdate(true);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSignOut(SignOutEvent event) {
        if (caskBackAdapter != null) {
            // Swapping in an empty list keeps the same adapter attached while dropping the
            // previous account's rows.
            caskBackAdapter.replaceData(new ArrayList<CashBackCurrency>());
        }
    }

    @Override
    public void showNoData() {
        // Skips touching views when a result arrives after the fragment has been detached.
        if(isAdded()) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrencies(List<CashBackCurrency> cashBackCurrency) {
        if(isAdded()) {
            noDataView.setVisibility(View.GONE);
            // Nothing in this class hides the arrival notice again once a list has been shown.
            cashBackArrivalToast.setVisibility(View.VISIBLE);
            caskBackAdapter.replaceData(cashBackCurrency);
        }
    }

    @Override
    public void showMoreCurrencies(List<CashBackCurrency> cashBackCurrency) {
        // Appends the next page to the rows already in the adapter instead of replacing them.
        caskBackAdapter.addData(cashBackCurrency);
    }

    @Override
    public void addCurrencies(List<CashBackCurrency> cashBackCurrency) {
        caskBackAdapter.addData(cashBackCurrency);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
