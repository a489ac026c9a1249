/*
 * Connects DrawerFragment's fields to the views in its inflated layout and routes their taps to
 * onViewClicked. The constructor looks up each required id in the source view and casts it to the
 * field's type. For the thirteen clickable ids it also keeps its own reference and installs a
 * DebouncingOnClickListener. unbind() reverses this: it nulls the fragment's fields, detaches
 * every listener and drops the target, and a second call throws. DrawerFragment reaches this class
 * through ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.norteren.happyeasygo.index.drawer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

/**
 * It writes the fragment's package-private fields directly, which works only because it lives in
 * the same package as DrawerFragment.
 */
public class DrawerFragment_ViewBinding<T extends DrawerFragment> implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null here to detect a repeated
   * call.
   */
  protected T target;

  private View view2131296263;

  private View view2131296273;

  private View view2131296602;

  private View view2131296837;

  private View view2131296954;

  private View view2131297183;

  private View view2131297185;

  private View view2131297186;

  private View view2131297398;

  private View view2131297577;

  private View view2131297582;

  private View view2131297585;

  private View view2131297844;

  @UiThread
  public DrawerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing; it names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.userIconImg, "field 'userIconImg' and method 'onViewClicked'");
    // The same view is looked up once and cast to the field type, so the field and the listener
    // refer to one object.
    target.userIconImg = Utils.castView(view, R.id.userIconImg, "field 'userIconImg'", ImageView.class);
    view2131297844 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same method, and onViewClicked tells them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInLinear, "field 'signInLinear' and method 'onViewClicked'");
    target.signInLinear = Utils.castView(view, R.id.signInLinear, "field 'signInLinear'", LinearLayout.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpLinear, "field 'signUpLinear' and method 'onViewClicked'");
    target.signUpLinear = Utils.castView(view, R.id.signUpLinear, "field 'signUpLinear'", LinearLayout.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views the fragment only reads or toggles are fetched with findRequiredViewAsType and get
    // neither a listener nor a second reference.
    target.siAndSuLinear = Utils.findRequiredViewAsType(source, R.id.siAndSuLinear, "field 'siAndSuLinear'", LinearLayout.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myTripsFrame, "field 'myTripsFrame' and method 'onViewClicked'");
    target.myTripsFrame = Utils.castView(view, R.id.myTripsFrame, "field 'myTripsFrame'", FrameLayout.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.happyWalletFrame, "field 'happyWalletFrame' and method 'onViewClicked'");
    target.happyWalletFrame = Utils.castView(view, R.id.happyWalletFrame, "field 'happyWalletFrame'", FrameLayout.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myProfileFrame, "field 'myProfileFrame' and method 'onViewClicked'");
    target.myProfileFrame = Utils.castView(view, R.id.myProfileFrame, "field 'myProfileFrame'", FrameLayout.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountSecurityFrame, "field 'accountSecurityFrame' and method 'onViewClicked'");
    target.accountSecurityFrame = Utils.castView(view, R.id.accountSecurityFrame, "field 'accountSecurityFrame'", FrameLayout.class);
    view2131296273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myFriendsFrame, "field 'myFriendsFrame' and method 'onViewClicked'");
    target.myFriendsFrame = Utils.castView(view, R.id.myFriendsFrame, "field 'myFriendsFrame'", FrameLayout.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views are still required, so removing them from the layout makes binding
    // throw even though no click is attached.
    target.referAndEarnText = Utils.findRequiredViewAsType(source, R.id.referAndEarnText, "field 'referAndEarnText'", TextView.class);
    target.lastEarnText = Utils.findRequiredViewAsType(source, R.id.lastEarnText, "field 'lastEarnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.referAndEarnFrame, "field 'referAndEarnFrame' and method 'onViewClicked'");
    target.referAndEarnFrame = Utils.castView(view, R.id.referAndEarnFrame, "field 'referAndEarnFrame'", FrameLayout.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signedDrawerEles = Utils.findRequiredViewAsType(source, R.id.signedDrawerEles, "field 'signedDrawerEles'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedbackFrame, "field 'feedbackFrame' and method 'onViewClicked'");
    target.feedbackFrame = Utils.castView(view, R.id.feedbackFrame, "field 'feedbackFrame'", FrameLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUsFrame, "field 'contactUsFrame' and method 'onViewClicked'");
    target.contactUsFrame = Utils.castView(view, R.id.contactUsFrame, "field 'contactUsFrame'", FrameLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsFrame, "field 'aboutUsFrame' and method 'onViewClicked'");
    target.aboutUsFrame = Utils.castView(view, R.id.aboutUsFrame, "field 'aboutUsFrame'", FrameLayout.class);
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signOutText, "field 'signOutText' and method 'onViewClicked'");
    target.signOutText = Utils.castView(view, R.id.signOutText, "field 'signOutText'", TextView.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vNameText receives the version string in showVersionName and has no click handling.
    target.vNameText = Utils.findRequiredViewAsType(source, R.id.vNameText, "field 'vNameText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the fragment no longer holds the old view hierarchy after
    // its view is destroyed.
    target.userIconImg = null;
    target.signInLinear = null;
    target.signUpLinear = null;
    target.siAndSuLinear = null;
    target.userNameText = null;
    target.myTripsFrame = null;
    target.happyWalletFrame = null;
    target.myProfileFrame = null;
    target.accountSecurityFrame = null;
    target.myFriendsFrame = null;
    target.referAndEarnText = null;
    target.lastEarnText = null;
    target.referAndEarnFrame = null;
    target.signedDrawerEles = null;
    target.feedbackFrame = null;
    target.contactUsFrame = null;
    target.aboutUsFrame = null;
    target.signOutText = null;
    target.vNameText = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise tie the fragment to the old views.
    view2131297844.setOnClickListener(null);
    view2131297844 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296273.setOnClickListener(null);
    view2131296273 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;

    // Clearing target last is what makes any later call fail the check above.
    this.target = null;
  }
}
