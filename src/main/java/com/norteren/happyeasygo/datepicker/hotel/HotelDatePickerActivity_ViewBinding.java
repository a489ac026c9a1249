/*
 * Binds the views of a HotelDatePickerActivity to its fields and clears them again, following the
 * ButterKnife Unbinder contract. A constructor looks up each required view under a source view and
 * assigns it to the target. unbind() nulls the same fields and drops the target, so each binding
 * can be released only once.
 */
package com.norteren.happyeasygo.datepicker.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.datepickview.DayPickerView;

public class HotelDatePickerActivity_ViewBinding implements Unbinder {
  private HotelDatePickerActivity target;

  @UiThread
  public HotelDatePickerActivity_ViewBinding(HotelDatePickerActivity target) {
    // With no source given, the activity's window decor view is the root that is searched. The
    // content layout must therefore already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDatePickerActivity_ViewBinding(HotelDatePickerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that message. Two of the ids come from a different R class than
    // the rest.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
    target.stayNightsText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.stayNightsText, "field 'stayNightsText'", TextView.class);
    target.checkInTimeText = Utils.findRequiredViewAsType(source, R.id.checkInTimeText, "field 'checkInTimeText'", TextView.class);
    target.checkOutTimeText = Utils.findRequiredViewAsType(source, R.id.checkOutTimeText, "field 'checkOutTimeText'", TextView.class);
    target.checkOutText = Utils.findRequiredViewAsType(source, R.id.checkOutText, "field 'checkOutText'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.stayNightsLayout = Utils.findRequiredViewAsType(source, R.id.stayNightsLayout, "field 'stayNightsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDatePickerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
    target.stayNightsText = null;
    target.checkInTimeText = null;
    target.checkOutTimeText = null;
    target.checkOutText = null;
    target.confirmBtn = null;
    target.bottomLayout = null;
    target.stayNightsLayout = null;
  }
}
