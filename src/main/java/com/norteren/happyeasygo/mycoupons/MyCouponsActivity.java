/*
 * Lists the user's coupons. init sets up the list with an empty adapter, then asks UserRepository
 * for the coupons. On success it replaces the adapter contents with one MyCouponsContent per
 * coupon, built from code, title and validity; on failure it toasts the error message. The adapter
 * reports item actions back through the ItemClick methods, and copyCouponCode puts a code on the
 * clipboard.
 */
package com.norteren.happyeasygo.mycoupons;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.MyCouponsAdapter;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.data.coupons.MyCouponsContent;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/** The user's coupons. */
public class MyCouponsActivity extends BaseContentActivity implements MyCouponsAdapter.ItemClick {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void init() {
        setTitle("My Coupons");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        UiUtil.initListView(this, recyclerView);
        // Created empty so the list already has an adapter before the asynchronous coupon request
        // returns.
        MyCouponsAdapter adapter = new MyCouponsAdapter(new ArrayList<>(), this, 0);
        recyclerView.setAdapter(adapter);
        new UserRepository(this).getMyCoupons(new UserDataSource.QueryMyCouponsCallBack() {
            @Override
            public void succ(List<MyCoupons> coupons) {
                List<MyCouponsContent> list = new ArrayList<>();
                // An empty coupon result yields an empty list, which is still passed to
                // replaceData.
                for (MyCoupons c : coupons) {
                    list.add(new MyCouponsContent(c.getCouponCode(), c.getTitle(), c.getValidity()));
                }
                adapter.replaceData(list);
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void showHomeUI(int type) {
    }

    @Override
    public void showCouponDetailsUI(String type, String code) {
    }

    @Override
    public void copyCouponCode(String code) {
        SysUtil.copy2clipboard(code, this);
        // The toast confirms the copy once the code is on the clipboard.
        showToast("copied to the clipboard!");
    }

    @Override
    public void showBdWebViewUI(String type, String code) {
    }
}
