/*
 * Lists one flash sale slot's products with a remind toggle and reports toggles to its host
 * activity. newInstance packs the slot and its reminder state into arguments, onCreateView unpacks
 * them and builds the views, and each tap replaces the local RemindInfo and hands it to the host.
 */
package com.norteren.happyeasygo.flashsale;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.flashsale.Product;
import com.norteren.happyeasygo.data.flashsale.RemindInfo;
import com.norteren.happyeasygo.data.flashsale.Time;

/** The sale items of one slot and, before it starts, its remind toggle. */
public class FlashCouponFragment extends BaseFragment {

    /**
     * The hosting activity must implement this; onAttach casts the context to it.
     */
    public interface ChangeRemindInfoData {
        void changeRemindInfo(RemindInfo remindInfo);

        void refreshTopTimeDate();
    }

    private Time time;
    private RemindInfo remindInfo;
    private ChangeRemindInfoData changeRemindInfoData;

    public static FlashCouponFragment newInstance(Time time, RemindInfo remindInfo) {
        FlashCouponFragment fragment = new FlashCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("time", time);
        bundle.putSerializable("remindInfo", remindInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ChangeRemindInfoData fails here with a
        // ClassCastException.
        changeRemindInfoData = (ChangeRemindInfoData) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flash_sale, container, false);
        time = (Time) getArguments().getSerializable("time");
        remindInfo = (RemindInfo) getArguments().getSerializable("remindInfo");
        LinearLayout productsLinear = view.findViewById(R.id.productsLinear);
        // A null product list leaves the container empty; each product shows name, subtitle and
        // validity period on three lines.
        if (time.getProducts() != null) {
            for (Product product : time.getProducts()) {
                TextView item = (TextView) inflater.inflate(R.layout.item_flash_sale_product, productsLinear, false);
                item.setText(product.getProductname() + "\n" + product.getProduct_subtitle() + "\n" + product.getValidityperiod());
                productsLinear.addView(item);
            }
        }
        Button remindBtn = view.findViewById(R.id.remindBtn);
        // targettime is treated as seconds and scaled to milliseconds before comparing with the
        // clock; the button shows only while getIstrue is not 1 and that moment is still ahead.
        remindBtn.setVisibility(time.getIstrue() != 1 && time.getTargettime() * 1000 > System.currentTimeMillis() ? View.VISIBLE : View.GONE);
        showRemind(remindBtn);
        remindBtn.setOnClickListener(v -> {
            // Each tap builds a new RemindInfo for this slot's target time with the flag flipped;
            // with no prior RemindInfo the first tap turns reminding on.
            remindInfo = new RemindInfo(time.getTargettime(), remindInfo == null || !remindInfo.isRemind());
            showRemind(remindBtn);
            changeRemindInfoData.changeRemindInfo(remindInfo);
        });
        return view;
    }

    private void showRemind(Button remindBtn) {
        // A null RemindInfo counts as not reminding, so the label reads Remind me.
        remindBtn.setText(remindInfo != null && remindInfo.isRemind() ? "Cancel reminder" : "Remind me");
    }
}
