/*
 * Wires a city-picker row holder to its views. The constructor looks up each required child of the
 * row by id and assigns it to the holder's fields. It also attaches a debounced click listener on
 * the content container that forwards to the holder's click handler. unbind() reverses all of this
 * by clearing the fields and the listener; it only works after the constructor has run, and only
 * once, because a second call throws.
 */
package com.norteren.happyeasygo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class CityPickerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CityPickerAdapter.ViewHolder target;
    /**
     * Kept apart from the holder's field so unbind can still detach the click listener after
     * contentLinear on the holder has been nulled.
     */
    private View contentLinearView;

    @UiThread
    public CityPickerAdapter$ViewHolder_ViewBinding(final CityPickerAdapter.ViewHolder target, View source) {
        this.target = target;
        target.iataText = Utils.findRequiredViewAsType(source, R.id.iataText, "field 'iataText'", TextView.class);
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
        target.cityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'cityText'", TextView.class);
        target.cnText = Utils.findRequiredViewAsType(source, R.id.cnText, "field 'cnText'", TextView.class);
        target.airportText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.airportText, "field 'airportText'", TextView.class);
        // Looked up once as a plain View so one instance serves both the cast field and the click
        // target; if the id is missing, the lookup fails and reports this description.
        View view = Utils.findRequiredView(source, R.id.contentLinear, "field 'contentLinear' and method 'onViewClicked'");
        target.contentLinear = Utils.castView(view, R.id.contentLinear, "field 'contentLinear'", RelativeLayout.class);
        contentLinearView = view;
        // The debouncing listener ignores rapid repeat taps and passes a single one on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View source2) {
                target.onViewClicked();
            }
        });
        target.typeImage = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.typeImage, "field 'typeImage'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CityPickerAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that a repeated unbind hits the guard above
        // instead of touching a released holder.
        this.target = null;
        target.iataText = null;
        target.distanceText = null;
        target.cityText = null;
        target.cnText = null;
        target.airportText = null;
        target.contentLinear = null;
        target.typeImage = null;
        contentLinearView.setOnClickListener(null);
        contentLinearView = null;
    }
}
