/*
 * Shows the return leg's travellers, tickets and voyages in a list, reusing the depart-trip layout
 * and DepartAdapter. A presenter injected through setPresenter is started as soon as the view is
 * built. It then pushes results back through setData, setLoadingIndicator and showToastTip.
 */
package com.norteren.happyeasygo.passengers.returntrip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.passengers.depart.DepartAdapter;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReturnFragment extends BaseFragment implements ReturnContract.View,DepartAdapter.ItemClick {

    RecyclerView mRecyclerView;

    private ReturnContract.Presenter presenter;
    private DepartAdapter mDepartAdapter;

    public static ReturnFragment newInstance() {
        return new ReturnFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_departtrip , container, false);
        // The adapter starts empty and is filled only when the presenter calls setData.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        UiUtil.initListView(getActivity(), mRecyclerView);
        mDepartAdapter = new DepartAdapter(new ArrayList<>(),this);
        mRecyclerView.setAdapter(mDepartAdapter);
        // setPresenter must have run before the view is created, because start() is called on the
        // field without a null check.
        presenter.start();
        return view;
    }

    @Override
    public void showToastTip(String messageStr) {
        showToast(messageStr);
    }
    @Override
    public void setData(TripDetailInfo tripDetailInfo) {
        // the second trip in the list is the return leg
        mDepartAdapter.notifyData(
                tripDetailInfo.getTriplist().get(1).getTravellerinfo(),
                tripDetailInfo.getTriplist().get(1).getTicketsinfo(),
                tripDetailInfo.getTriplist().get(1).getVoyageinfo());
    }

    @Override
    public void setPresenter(ReturnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
