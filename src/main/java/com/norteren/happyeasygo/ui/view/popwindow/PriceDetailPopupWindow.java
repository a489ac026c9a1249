/*
 * Lays out a fare breakdown in a pop. The constructor walks the PriceDetail in a fixed order, adds
 * a row through addRow for each amount, then fills in the total. addRow and rupees share one rule:
 * an empty or null amount gives no row.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.PriceDetail;

/**
 * The fare breakdown: one row per amount that is set, then the total.
 */
public class PriceDetailPopupWindow extends PopupWindow {

    /**
     * Held in a field because addRow reads it, so it must be assigned before the first addRow
     * call.
     */
    private final LinearLayout priceListLayout;

    public PriceDetailPopupWindow(Activity context, PriceDetail priceDetail) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_price_detail, null);
        priceListLayout = view.findViewById(R.id.priceListLayout);
        addRow("Base Fare", priceDetail.getBaseFare());
        addRow("Taxes & Fees", priceDetail.getTaxesFees());
        addRow("Convenience Fee", priceDetail.getConvenienceFees());
        // Meal, seat and baggage amounts get the rupee prefix here, while the fare, tax and fee
        // rows above are shown as given.
        addRow("Meals", rupees(priceDetail.getMealPrice()));
        addRow("Seats", rupees(priceDetail.getSeatPrice()));
        addRow("Baggage", rupees(priceDetail.getBaggagePrice()));
        // The travel insurance row needs both flags to be true, and the coupon row below needs
        // isUseCoupon.
        if (priceDetail.isHaveInsurance() && priceDetail.isSecureCheckBox()) {
            addRow("Travel Insurance", priceDetail.getInsuranceAmount());
        }
        addRow("Health Insurance", priceDetail.getHealthInsuranceAmount());
        addRow("Health Insurance Discount", priceDetail.getHealthInsuranceDiscount());
        addRow("Promotion", priceDetail.getCustomerProm());
        if (priceDetail.isUseCoupon()) {
            addRow("Coupon", priceDetail.getCouponAmount());
        }
        addRow("HappyGold", priceDetail.getHappyGold());
        // Type 2 adds a HappySilver row and type 3 a Cashback row; any other type adds neither.
        if (priceDetail.getType() == 2) {
            addRow("HappySilver", priceDetail.getHappySilver());
        } else if (priceDetail.getType() == 3) {
            addRow("Cashback", priceDetail.getCashBackAmount());
        }
        // The show total is used when it is non-empty; otherwise the total price is used.
        String total = TextUtils.isEmpty(priceDetail.getShowTotalPrice()) ? priceDetail.getTotalPrice() : priceDetail.getShowTotalPrice();
        ((TextView) view.findViewById(R.id.totalPriceText)).setText(rupees(total));

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
    }

    private static String rupees(String amount) {
        // An empty or null amount passes through unchanged, so addRow still drops it. For example,
        // "250" gives "₹ 250", but "" stays "".
        return TextUtils.isEmpty(amount) ? amount : "\u20B9 " + amount;
    }

    private void addRow(String name, String amount) {
        if (TextUtils.isEmpty(amount)) return;
        View row = LayoutInflater.from(priceListLayout.getContext()).inflate(R.layout.item_price_detail, priceListLayout, false);
        ((TextView) row.findViewById(R.id.priceNameText)).setText(name);
        ((TextView) row.findViewById(R.id.priceValueText)).setText(amount);
        priceListLayout.addView(row);
    }
}
