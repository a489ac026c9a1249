/*
 * Builds the insurance offer entirely in its constructor from an AddHealthPopData, which must not
 * be null. It sets the title and message texts, adds one bullet row per selling point, and wires
 * two buttons that each dismiss before calling the optional listener.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.healthinsurance.AddHealthPopData;

/**
 * Offers health insurance before the order is made: title, message and selling points. Either
 * choice closes the pop, then tells the listener.
 */
public class AddHealthInsurancePop extends PopupWindow {

    public AddHealthInsurancePop(Activity context, AddHealthPopData data, AddInsuranceListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_health_insurance, null);
        ((TextView) view.findViewById(R.id.titleText)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.msgText)).setText(data.getMsg());
        LinearLayout pointsLayout = view.findViewById(R.id.pointsLayout);
        // A null points list adds no rows. Each point is trimmed and given a bullet, so " Free
        // cover " becomes "• Free cover".
        if (data.getPoints() != null) {
            for (String point : data.getPoints()) {
                TextView text = new TextView(context);
                text.setText("\u2022 " + point.trim());
                pointsLayout.addView(text);
            }
        }
        view.findViewById(R.id.addInsuranceBtn).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.addHealthInsurance();
        });
        view.findViewById(R.id.nextTimeText).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.nextTime();
        });
        setContentView(view);
        // Full width, and only as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable set, so the platform lets back or a touch outside
        // dismiss it, without calling the listener.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public interface AddInsuranceListener {
        void addHealthInsurance();

        void nextTime();
    }
}
