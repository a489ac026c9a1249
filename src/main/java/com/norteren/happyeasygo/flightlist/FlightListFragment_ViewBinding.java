/*
 * Looks up the flight list screen's views under a given root view, stores them in fields of a
 * FlightListFragment, and wires three buttons to its onViewClicked method through debouncing click
 * listeners. The constructor does every lookup at once and throws if a required id is missing or
 * its view has the wrong class, so the layout must contain every id listed. unbind reverses the
 * constructor: it nulls each field the constructor set, detaches the three listeners, and may run
 * only once per binding.
 */
package com.norteren.happyeasygo.flightlist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.ui.view.SortListView;

/**
 * Holds the bound fragment and the three clickable views so that unbind can reach them later.
 * target is non-null from construction until the first unbind.
 */
public class FlightListFragment_ViewBinding implements Unbinder {
  private FlightListFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields because unbind removes
   * their listeners after it has nulled the fragment's copies.
   */
  private View changeDateClick;

  private View modifySearchClick;

  private View modifyFiltersClick;

  /**
   * source is the root view that every id is searched under, for a fragment its inflated layout.
   * Each lookup's text argument, such as "field 'focusLayout'", only feeds the exception message
   * when the view is absent or of another class.
   */
  @UiThread
  public FlightListFragment_ViewBinding(FlightListFragment target, View source) {
    this.target = target;

    View view;
    target.focusLayout = Utils.findRequiredViewAsType(source, R.id.focusLayout, "field 'focusLayout'", FrameLayout.class);
    target.flightListView = Utils.findRequiredViewAsType(source, R.id.flightListView, "field 'flightListView'", RecyclerView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sortListView, "field 'sortListView'", SortListView.class);
    // noDataView, errorText and monthText take ids from com.india.happyeasygo.R, while the other
    // fields use com.norteren.happyeasygo.R. Switching the R class on any line looks up a different
    // id.
    target.noDataView = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.noDataView, "field 'noDataView'", RelativeLayout.class);
    target.lowPriceRecycleView = Utils.findRequiredViewAsType(source, R.id.lowPriceRecycleView, "field 'lowPriceRecycleView'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.errorText, "field 'errorText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.monthText, "field 'monthText'", TextView.class);
    target.monthLiner = Utils.findRequiredViewAsType(source, R.id.monthLiner, "field 'monthLiner'", LinearLayout.class);
    target.lowPriceLiner = Utils.findRequiredViewAsType(source, R.id.lowPriceLiner, "field 'lowPriceLiner'", LinearLayout.class);
    // A clickable button is fetched untyped first and then cast, so one lookup serves both the
    // fragment field and the listener. A cast failure reports only the field in its description.
    view = Utils.findRequiredView(source, R.id.changeDateBtn, "field 'changeDateBtn' and method 'onViewClicked'");
    target.changeDateBtn = Utils.castView(view, R.id.changeDateBtn, "field 'changeDateBtn'", Button.class);
    changeDateClick = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // keeps calling the fragment after unbind unless it is removed. DebouncingOnClickListener
    // drops any click that arrives before the library re-enables clicking on a later main-thread
    // pass, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifySearchBtn, "field 'modifySearchBtn' and method 'onViewClicked'");
    target.modifySearchBtn = Utils.castView(view, R.id.modifySearchBtn, "field 'modifySearchBtn'", Button.class);
    modifySearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filtersNoDataView = Utils.findRequiredViewAsType(source, R.id.filtersNoDataView, "field 'filtersNoDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.modifyFiltersBtn, "field 'modifyFiltersBtn' and method 'onViewClicked'");
    target.modifyFiltersBtn = Utils.castView(view, R.id.modifyFiltersBtn, "field 'modifyFiltersBtn'", Button.class);
    modifyFiltersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noFlightAd1 = Utils.findRequiredViewAsType(source, R.id.noFlightAd1, "field 'noFlightAd1'", ImageView.class);
    target.noFlightAd2 = Utils.findRequiredViewAsType(source, R.id.noFlightAd2, "field 'noFlightAd2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListFragment target = this.target;
    // Because this.target is cleared first, a second unbind throws here and never reaches the
    // already-nulled click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusLayout = null;
    target.flightListView = null;
    target.sortListView = null;
    target.noDataView = null;
    target.lowPriceRecycleView = null;
    target.errorText = null;
    target.monthText = null;
    target.monthLiner = null;
    target.lowPriceLiner = null;
    target.changeDateBtn = null;
    target.modifySearchBtn = null;
    target.filtersNoDataView = null;
    target.modifyFiltersBtn = null;
    target.noFlightAd1 = null;
    target.noFlightAd2 = null;

    // Removing the listeners detaches the anonymous classes that still hold the fragment, so the
    // views no longer reference it through them.
    changeDateClick.setOnClickListener(null);
    changeDateClick = null;
    modifySearchClick.setOnClickListener(null);
    modifySearchClick = null;
    modifyFiltersClick.setOnClickListener(null);
    modifyFiltersClick = null;
  }
}
