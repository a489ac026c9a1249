/*
 * Binds SortListView's five child fields from the view's own hierarchy and clears them in unbind,
 * which may run only once per instance.
 */
package com.norteren.happyeasygo.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class SortListView_ViewBinding implements Unbinder {
  private SortListView target;

  @UiThread
  public SortListView_ViewBinding(SortListView target) {
    // The view is its own search root, so its layout must be inflated into it before binding.
    this(target, target);
  }

  @UiThread
  public SortListView_ViewBinding(SortListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a SortConditionView.
    target.timeSortView = Utils.findRequiredViewAsType(source, R.id.timeSortView, "field 'timeSortView'", SortConditionView.class);
    target.durationSortView = Utils.findRequiredViewAsType(source, R.id.durationSortView, "field 'durationSortView'", SortConditionView.class);
    target.priceSortView = Utils.findRequiredViewAsType(source, R.id.priceSortView, "field 'priceSortView'", SortConditionView.class);
    target.cashbackSortView = Utils.findRequiredViewAsType(source, R.id.cashbackSortView, "field 'cashbackSortView'", SortConditionView.class);
    target.tabTagView = Utils.findRequiredView(source, R.id.tabTagView, "field 'tabTagView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SortListView target = this.target;
    // A second unbind fails here, as target is nulled just after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSortView = null;
    target.durationSortView = null;
    target.priceSortView = null;
    target.cashbackSortView = null;
    target.tabTagView = null;
  }
}
