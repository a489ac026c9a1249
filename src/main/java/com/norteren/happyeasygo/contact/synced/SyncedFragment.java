/*
 * Shows a user's referral rewards, invite code and synced contacts to remind, and forwards user
 * taps to a SyncedContract.Presenter set through setPresenter. The presenter drives the screen
 * back through the View callbacks. setReferRewardView fills the reward counters, showContactsView
 * and showNoContactsView switch between the contact list and an unsynced image, and the share
 * callbacks hand a message to SMS, WhatsApp, Messenger or the system share sheet. onCreateView has
 * to run before these callbacks, because it builds the views, adapter and listeners they use.
 * onResume calls presenter.start each time the fragment resumes, and pull-to-refresh calls
 * loadReferReward.
 */
package com.norteren.happyeasygo.contact.synced;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.contacts.ContactsActivity;
import com.norteren.happyeasygo.data.contact.InviteConfig3;
import com.norteren.happyeasygo.data.contact.ReferReward;
import com.norteren.happyeasygo.referdetail.ReferralsDetailsActivity;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;

public class SyncedFragment extends BaseFragment implements SyncedContract.View, ReferRegisterAdapter.ItemListener {
    private TextView mSliverTextView, earnTextView,mRegisterTextView, mGoldTextView, mBookingsTextView,mReferContactTextView,mInviteCodeText;
    private LinearLayout mBookingsLinear;
    private LinearLayout mSmsLinear, mWhatappLinear, mMessagerLinear, mMoreLinear,mSyncLiner,referContactLinear,inViteCodeLinear;
    private ImageView mTongxunluImage, mSmsImg, mMoreImg,mCopyImg,mUnSyncImage;
    private SyncedContract.Presenter presenter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ReferRegisterAdapter mReferRegisterAdapter;

    public static SyncedFragment newInstance() {
        SyncedFragment fragment = new SyncedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_synced_contact, container, false);
        // initViews has to come first, because initRecycleView uses mRecyclerView and
        // swipeRefreshLayout, which initViews looks up.
        initViews(root);
        initRecycleView();
        return root;
    }

    private void initRecycleView() {
        UiUtil.initListViewWithoutDivider(getContext(), mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty ArrayList, so the list shows no rows until
        // showContactsView replaces the data.
        mReferRegisterAdapter = new ReferRegisterAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mReferRegisterAdapter);
        // The fragment gets the adapter's button taps through remindRefer.
        mReferRegisterAdapter.setItemListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // The spinner started by the pull is stopped later, by setReferRewardView on success or by
        // setReferRewardFailView on failure.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadReferReward());

        setClickListeners();
    }

    @Override
    public void setPresenter(SyncedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean loading) {
        if (loading) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter may not be set yet when the first resume happens, so start is called only
        // once it exists.
        if (presenter != null) presenter.start();
    }

    @Override
    public void goToContactView() {
        startActivity(new Intent(getActivity(), ContactsActivity.class));
    }

    @Override
    public void showInviteCode(InviteConfig3 inviteCode) {
        // The "" prefix converts whatever getInviteCode returns into text for the label.
        mInviteCodeText.setText(""+inviteCode.getInviteCode());
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showSms(String msg) {
        // Passes an empty recipient, so only the message body is filled in.
        SysUtil.sendSMS(getContext(), "", msg);
    }

    @Override
    public void showMessenger(String msg) {
        // getActivity returns null once the fragment is detached, so sharing is skipped unless the
        // fragment is added.
        if (isAdded()) {
            String url = "";
            // The url is everything from the first "https" to the end of the message. For "Use
            // code 5 https…", indexOf returns 11, so url is the text from index 11 on. With no
            // "https", or an empty message, url stays "".
            if (!TextUtils.isEmpty(msg)) {
                String replaceStr = "https";
                int start = msg.indexOf(replaceStr);
                if (start >= 0) {
                    url = msg.substring(start, msg.length());
                }
            }
            Utils.shareByMessenger(getActivity(), msg, url);
        }
    }

    @Override
    public void showWhatsApp(String msg) {
        // Skipped while detached, because getContext would return null.
        if (isAdded()) {
            SysUtil.shareByWhatsApp(getContext(), msg);
        }
    }

    @Override
    public void showShare(String msg) {
        SysUtil.toShare(getContext(), "Invite", msg);
    }

    @Override
    public void goToReferDetails() {
        startActivity(new Intent(getActivity(), ReferralsDetailsActivity.class));
    }

    @Override
    public void setReferRewardView(ReferReward referReward) {
        mSliverTextView.setText(""+referReward.getPoint());
        mGoldTextView.setText("" + referReward.getGold());
        mBookingsTextView.setText("Referral bookings: " + referReward.getOrder());
        mRegisterTextView.setText("Referral registers: " + referReward.getRegistered());
        // When getAwaitReferral is 0, the label reads "Sync Now" and earnTextView is shown. When
        // it is 3, the label reads "3 friends await referral" and earnTextView is hidden.
        mReferContactTextView.setText(referReward.getAwaitReferral() == 0?"Sync Now":referReward.getAwaitReferral()+" friends await referral");
        earnTextView.setVisibility(referReward.getAwaitReferral() == 0?View.VISIBLE:View.GONE);
        // Stops the pull-to-refresh spinner after a successful load.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setReferRewardFailView() {
        // swipeRefreshLayout is null until onCreateView has run, so the null check lets a failure
        // callback arrive earlier.
        if(swipeRefreshLayout!=null) swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoContactsView(ReferGister referGister) {
       mSyncLiner.setVisibility(View.GONE);
       mUnSyncImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContactsView(ReferGister referGister) {
        mSyncLiner.setVisibility(View.VISIBLE);
        mUnSyncImage.setVisibility(View.GONE);
        // Replaces the whole list with the new data and redraws every row.
        mReferRegisterAdapter.replaceData(referGister.getData());
    }

    private void initViews(View root) {
        mSliverTextView = root.findViewById(R.id.sliverTextView);
        earnTextView = root.findViewById(R.id.earnTextView);
        mRegisterTextView = root.findViewById(R.id.registerTextView);
        mGoldTextView = root.findViewById(R.id.goldTextView);
        mBookingsTextView = root.findViewById(R.id.bookingsTextView);
        mBookingsLinear = root.findViewById(R.id.bookingsLinear);

        mTongxunluImage = root.findViewById(R.id.tongxunluImage);
        mReferContactTextView = root.findViewById(R.id.referContactTextView);

        mSmsImg = root.findViewById(R.id.smsImg);
        mSmsLinear = root.findViewById(R.id.smsLinear);
        mWhatappLinear = root.findViewById(R.id.whatappLinear);
        mMessagerLinear = root.findViewById(R.id.messagerLinear);
        mMoreImg = root.findViewById(R.id.moreImg);
        mMoreLinear = root.findViewById(R.id.moreLinear);
        mInviteCodeText = root.findViewById(R.id.inviteCodeText);
        mCopyImg = root.findViewById(R.id.copyImg);
        mUnSyncImage = root.findViewById(R.id.unSyncImage);
        mSyncLiner = root.findViewById(R.id.syncLiner);
        referContactLinear = root.findViewById(R.id.referContactLinear);
        inViteCodeLinear = root.findViewById(R.id.inViteCodeLinear);

        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = root.findViewById(R.id.recyclerView);
    }

    private void setClickListeners() {
        mBookingsLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.goToReferDetails();
        });
        referContactLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.goToContactView();
        });
        mSmsLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.inviteBySms();
        });
        mWhatappLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.inviteByWhatsApp();
        });
        mMessagerLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.inviteByMessenger();
        });
        mMoreLinear.setOnClickListener(view -> {
            if (presenter != null) presenter.inviteByShare();
        });
        inViteCodeLinear.setOnClickListener(view -> {
            // The label is empty until showInviteCode fills it, so a copy is requested only for a
            // non-blank, trimmed code.
            if(!TextUtils.isEmpty(mInviteCodeText.getText().toString().trim())){
                if (presenter != null) presenter.copyInviteCode(mInviteCodeText.getText().toString().trim());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void remindRegister(ReferGister.DataBean dataBean) {

    }

    @Override
    public void remindRefer(ReferGister.DataBean dataBean) {
        // Called by the adapter after it has already switched the tapped row to "Reminded Today".
        if (presenter != null) presenter.remindToRefer(dataBean);
    }
}
