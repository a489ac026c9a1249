/*
 * Shows a commission explanation in a full-width pop whose height follows its content.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Explains a commission; any touch outside closes it.
 */
public class CommissionInfoPopupWindow extends PopupWindow {

    public CommissionInfoPopupWindow(Activity context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_commission_info, null);
        ((TextView) view.findViewById(R.id.commissionInfoText)).setText(msg);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background set, so back or an outside touch closes it; the background
        // is black with a very low alpha.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
    }
}
