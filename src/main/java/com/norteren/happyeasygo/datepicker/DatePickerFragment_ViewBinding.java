/*
 * Binds a date-picker fragment's views. The constructor looks up ten required children of the
 * fragment's view by id and stores each one in a fragment field. unbind clears them all, and it
 * can run only once because the target reference is dropped on the first call and a second call
 * throws. No listeners are attached here, so unbind only needs to null the fields.
 */
package com.norteren.happyeasygo.datepicker;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.datepickview.DayPickerView;

public class DatePickerFragment_ViewBinding implements Unbinder {
    private DatePickerFragment target;

    @UiThread
    public DatePickerFragment_ViewBinding(DatePickerFragment target, View source) {
        this.target = target;
        // Each lookup throws with the given description if the id is missing or the view has a
        // different type, so a layout change that drops one of these views fails at bind time
        // rather than at first use.
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
        // This id and the two in the other adapter binding come from com.india.happyeasygo.R; the
        // rest use com.norteren.happyeasygo.R.
        target.confirmBtn = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirmLayout, "field 'confirmLayout'", FrameLayout.class);
        target.roundTripLayout = Utils.findRequiredViewAsType(source, R.id.roundTripLayout, "field 'roundTripLayout'", FrameLayout.class);
        target.departTimeText = Utils.findRequiredViewAsType(source, R.id.departTimeText, "field 'departTimeText'", TextView.class);
        target.returnTimeText = Utils.findRequiredViewAsType(source, R.id.returnTimeText, "field 'returnTimeText'", TextView.class);
        target.returnText = Utils.findRequiredViewAsType(source, R.id.returnText, "field 'returnText'", TextView.class);
        target.stayDaysText = Utils.findRequiredViewAsType(source, R.id.stayDaysText, "field 'stayDaysText'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
        target.stayLayout = Utils.findRequiredViewAsType(source, R.id.stayLayout, "field 'stayLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DatePickerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a second unbind fails at the guard above.
        this.target = null;
        // Nulling the fields drops the fragment's references to these views, so they can be
        // collected once the fragment's view is gone.
        target.pickerView = null;
        target.confirmBtn = null;
        target.confirmLayout = null;
        target.roundTripLayout = null;
        target.departTimeText = null;
        target.returnTimeText = null;
        target.returnText = null;
        target.stayDaysText = null;
        target.bottomLayout = null;
        target.stayLayout = null;
    }
}
