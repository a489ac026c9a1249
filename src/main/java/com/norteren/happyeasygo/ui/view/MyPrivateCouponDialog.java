/*
 * Dialog listing the user's private coupons in a RecyclerView, or an empty-state layout when there
 * are none. The views and adapter are created in onCreate, which runs on the first show, so
 * replaceData only works after that. Picking an item passes its coupon code to the
 * CouponLayoutClick callback and closes the dialog. show widens the window to the screen width
 * minus a 60 dp margin.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.MyPrivateCouponApplyAdapter;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateCouponDialog extends Dialog implements MyPrivateCouponApplyAdapter.ItemClick{
    private Context context;

    RecyclerView recyclerView;
    LinearLayout noPrivateCouponData;
    private MyPrivateCouponApplyAdapter adapter;
    private CouponLayoutClick couponLayoutClick;

    /**
     * Uses the default dialog theme and leaves the callback null, so item clicks only dismiss.
     */
    public MyPrivateCouponDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MyPrivateCouponDialog(Context context,CouponLayoutClick couponLayoutClick) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.couponLayoutClick = couponLayoutClick;
    }

    public void replaceData(List<MyCoupons> myCouponsList){
        // An empty list shows the placeholder and hides the list; the adapter receives the list in
        // both cases.
        if(myCouponsList.size() <= 0){
            noPrivateCouponData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            noPrivateCouponData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.replaceData(myCouponsList);
    }

    @Override
    public void show() {
        super.show();

        // The context must be an Activity, because its window manager supplies the display width.
        Activity activity = (Activity)context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Applied after super.show; e.g. a 1080 px display with dp2px(context, 60) returning 180
        // gives a 900 px wide dialog.
        p.width = display.getWidth() - UiUtil.dp2px(context,60);
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_private_cupon);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        noPrivateCouponData = (LinearLayout)findViewById(R.id.noPrivateCouponData);

        UiUtil.initListViewWithoutDivider(context,recyclerView);
        // Starts with an empty list; content arrives through replaceData.
        adapter = new MyPrivateCouponApplyAdapter(new ArrayList<>(),this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void couponLayoutClick(String couponCode) {
        if (couponLayoutClick != null) {
            couponLayoutClick.couponLayoutClick(couponCode);
        }
        // Dismisses whether or not a callback was supplied.
        dismiss();
    }


    public interface CouponLayoutClick{
        void couponLayoutClick(String couponCode);
    }
}
