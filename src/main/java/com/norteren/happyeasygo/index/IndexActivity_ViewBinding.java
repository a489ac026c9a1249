/*
 * Binds five groups of views on IndexActivity (home, trip, referOrFlight, wallet, me), each an
 * image, a text and a clickable RelativeLayout, plus firstOpenFlightImage. The constructors look
 * up every view at once and throw on a missing id or a wrong class. Clicks on the five layouts all
 * go to the activity's single onViewClicked through debouncing listeners. unbind nulls those
 * fields, removes the five listeners, and must be called at most once.
 */
package com.norteren.happyeasygo.index;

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

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  private View homeClick;

  private View tripClick;

  private View referOrFlightClick;

  private View walletClick;

  private View meClick;

  /**
   * Searches the activity's window decor view, so the activity's content must already be set. If
   * it is called earlier, the ids are not found and the first required lookup throws.
   */
  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names here carry an m prefix that the ids lack; for example, field mHomeImage is found
   * at R.id.homeImage. The description strings name the field, and that name is what appears in
   * the exception when a lookup fails.
   */
  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    View view;
    target.firstOpenFlightImage = Utils.findRequiredViewAsType(source, R.id.firstOpenFlightImage, "field 'firstOpenFlightImage'", ImageView.class);
    target.mHomeImage = Utils.findRequiredViewAsType(source, R.id.homeImage, "field 'mHomeImage'", ImageView.class);
    target.mHomeText = Utils.findRequiredViewAsType(source, R.id.homeText, "field 'mHomeText'", TextView.class);
    // All five clickable layouts report to the same onViewClicked and pass the clicked view as its
    // argument, so that view is the only thing that tells the tabs apart there.
    view = Utils.findRequiredView(source, R.id.homeRelative, "field 'mHomeRelative' and method 'onViewClicked'");
    target.mHomeRelative = Utils.castView(view, R.id.homeRelative, "field 'mHomeRelative'", RelativeLayout.class);
    homeClick = view;
    // The listener captures the target parameter, not the field, so the activity stays reachable
    // through this listener until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTripImage = Utils.findRequiredViewAsType(source, R.id.tripImage, "field 'mTripImage'", ImageView.class);
    target.mTripText = Utils.findRequiredViewAsType(source, R.id.tripText, "field 'mTripText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tripRelative, "field 'mTripRelative' and method 'onViewClicked'");
    target.mTripRelative = Utils.castView(view, R.id.tripRelative, "field 'mTripRelative'", RelativeLayout.class);
    tripClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReferOrFlightImage = Utils.findRequiredViewAsType(source, R.id.referOrFlightImage, "field 'mReferOrFlightImage'", ImageView.class);
    target.mReferOrFlightText = Utils.findRequiredViewAsType(source, R.id.referOrFlightText, "field 'mReferOrFlightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.referOrFlightRelative, "field 'mReferOrFlightRelative' and method 'onViewClicked'");
    target.mReferOrFlightRelative = Utils.castView(view, R.id.referOrFlightRelative, "field 'mReferOrFlightRelative'", RelativeLayout.class);
    referOrFlightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWalletImage = Utils.findRequiredViewAsType(source, R.id.walletImage, "field 'mWalletImage'", ImageView.class);
    target.mWalletText = Utils.findRequiredViewAsType(source, R.id.walletText, "field 'mWalletText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.walletRelative, "field 'mWalletRelative' and method 'onViewClicked'");
    target.mWalletRelative = Utils.castView(view, R.id.walletRelative, "field 'mWalletRelative'", RelativeLayout.class);
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeImage = Utils.findRequiredViewAsType(source, R.id.meImage, "field 'mMeImage'", ImageView.class);
    target.mMeText = Utils.findRequiredViewAsType(source, R.id.meText, "field 'mMeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meRelative, "field 'mMeRelative' and method 'onViewClicked'");
    target.mMeRelative = Utils.castView(view, R.id.meRelative, "field 'mMeRelative'", RelativeLayout.class);
    meClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second call throws here because the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstOpenFlightImage = null;
    target.mHomeImage = null;
    target.mHomeText = null;
    target.mHomeRelative = null;
    target.mTripImage = null;
    target.mTripText = null;
    target.mTripRelative = null;
    target.mReferOrFlightImage = null;
    target.mReferOrFlightText = null;
    target.mReferOrFlightRelative = null;
    target.mWalletImage = null;
    target.mWalletText = null;
    target.mWalletRelative = null;
    target.mMeImage = null;
    target.mMeText = null;
    target.mMeRelative = null;

    // All five click views are non-null here after a completed constructor, because a failed
    // lookup throws before the binding object exists. Each listener is removed before its holder
    // field is cleared.
    homeClick.setOnClickListener(null);
    homeClick = null;
    tripClick.setOnClickListener(null);
    tripClick = null;
    referOrFlightClick.setOnClickListener(null);
    referOrFlightClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
    meClick.setOnClickListener(null);
    meClick = null;
  }
}
