/*
 * Shows the result of a coupon draw as a dialog: a won layout that lists the coupons, or a not-won
 * layout when no list was passed in. The constructor only stores the list, the count and the
 * caller's callback. onCreate inflates the layout, binds the views, attaches an empty adapter and
 * then chooses the layout, so the coupons reach the adapter only once the dialog is created. The
 * adapter reports item taps back through MyCouponsAdapter.ItemClick, and only copyCouponCode is
 * forwarded to the caller's DialogItemClick. show() widens the window after it is shown.
 */
package com.norteren.happyeasygo.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.MyCouponsAdapter;
import com.norteren.happyeasygo.data.coupons.MyCouponsContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取优惠券结果后弹出的dialog
 */
public class GetCouponResultDialog extends Dialog implements MyCouponsAdapter.ItemClick {

    private Context context;

    private TextView titleText;
    private RecyclerView couponListRecycleView;
    private TextView winCouponCountText;
    private Button submitBtn;
    private LinearLayout winCouponsLayout;
    private LinearLayout noWinCouponsLayout;
    private LinearLayout couponListLayout;

    private List<MyCouponsContent> couponDataList;
    private MyCouponsAdapter getCouponResultAdapter;

    private DialogItemClick onClickListener;
    /**
     * Number used in the won message and to size the list; it is taken as given and not computed
     * from couponDataList.
     */
    private int count;

    public GetCouponResultDialog(@NonNull Context context, List<MyCouponsContent> couponDataList, int count, DialogItemClick onClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.couponDataList = couponDataList;
        this.onClickListener = onClickListener;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_coupon_result);

        // The title id comes from the com.india.happyeasygo R class, while the other views use
        // this package's R.
        titleText = (TextView) findViewById(com.india.happyeasygo.R.id.titleText);
        couponListRecycleView = (RecyclerView) findViewById(R.id.couponListRecycleView);
        winCouponCountText = (TextView) findViewById(R.id.winCouponCountText);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        winCouponsLayout = (LinearLayout) findViewById(R.id.winCouponsLayout);
        noWinCouponsLayout = (LinearLayout) findViewById(R.id.noWinCouponsLayout);
        couponListLayout = (LinearLayout) findViewById(R.id.couponListLayout);

        UiUtil.initListViewWithoutDivider(context, couponListRecycleView);
        // The adapter starts with an empty list, and showLayoutByCouponResult fills it later
        // through replaceData, so that call must come after this line; the third argument, 4, is
        // passed as it stands.
        getCouponResultAdapter = new MyCouponsAdapter(new ArrayList<MyCouponsContent>(), this, 4);
        couponListRecycleView.setAdapter(getCouponResultAdapter);

        submitBtn.setOnClickListener(new MyOnClickListener());

        // Must run after the views are bound, because it writes text, sizes and visibility into
        // them.
        showLayoutByCouponResult();
    }

    /**
     * 根据是否抽中了优惠券显示对应的布局
     */
    @SuppressLint("SetTextI18n")
    private void showLayoutByCouponResult() {
        /**
         * 如果优惠券数据列表不为空，则代表中奖了，显示中奖布局
         */
        if (couponDataList != null) {
            titleText.setText("Congrats");
            String couponCountText = " coupon.";
            // Example: count 1 gives "You have won 1 coupon.", and count 3 gives "You have won 3
            // coupons."; count 0 still takes the singular, "0 coupon.".
            if (count > 1) {
                couponCountText = " coupons.";
            }
            // With two or more coupons the list container gets a fixed height of
            // UiUtil.dp2px(context, 200) pixels, so a long list scrolls inside it; with one coupon
            // the layout's own height stays.
            if (count >= 2) {
                LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dp2px(context,200));
                couponListLayout.setLayoutParams(layoutParams);
            }
            winCouponCountText.setText("You have won " + count + couponCountText);
            submitBtn.setText("Check My Coupons");
            if (couponDataList != null) {
                getCouponResultAdapter.replaceData(couponDataList);
            }
        }
        /**
         * 如果优惠券数据列表为空，则代表没中奖，显示未中奖布局
         */
        else {
            // Only a null list reaches this branch; an empty but non-null list still shows
            // "Congrats" with an empty list.
            titleText.setText("Oops");
            submitBtn.setText("Ok");
            winCouponsLayout.setVisibility(View.GONE);
            noWinCouponsLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * These ItemClick callbacks are left empty, so taps on those parts of a coupon item do nothing
     * inside this dialog.
     */
    @Override
    public void showHomeUI(int type) {

    }

    @Override
    public void showCouponDetailsUI(String type, String code) {

    }

    @Override
    public void copyCouponCode(String code) {
        // Copying is forwarded only when a callback exists and the dialog was given a list, so in
        // the not-won case it is ignored.
        if (onClickListener != null && couponDataList != null) {
            onClickListener.copyCode(code);
        }
    }

    @Override
    public void showBdWebViewUI(String type, String code) {

    }

    /**
     * 各种点击事件的响应
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.submitBtn:
                    // The dialog closes first and then asks the caller to open My Coupons; in the
                    // not-won case, or with no callback, the button only closes the dialog.
                    dismiss();
                    if (onClickListener != null && couponDataList != null) {
                        onClickListener.showMyCouponsUI();
                    }
                    break;
            }
        }
    }

    /**
     * 弹窗点击监听器
     */
    public interface DialogItemClick {
        void showMyCouponsUI();

        void copyCode(String code);
    }

    public void show() {
        super.show();
        // The context must be an Activity or the cast throws. The width is the display width minus
        // the pixel value UiUtil.dp2px returns for 60: if that is 180, a 1080 px display gives a
        // 900 px dialog. The window's width is set after super.show().
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = display.getWidth() - UiUtil.dp2px(context, 60);
            getWindow().setAttributes(params);
        }
    }

    public void dismiss() {
        super.dismiss();
    }
}
