/*
 * Looks up the sign-in screen's views in a SignInFragment's layout, stores them in the fragment's
 * fields, and routes clicks on six of them to the fragment's single onViewClicked handler. All
 * binding happens once, in the constructor. Each clickable view is also kept in a private field
 * here so unbind can detach its listener later. unbind clears the fragment's view fields and those
 * listeners and leaves target null, so it may run only once after construction.
 */
package com.norteren.happyeasygo.signin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.india.happyeasygo.R;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SignInFragment target;

  /**
   * This field and the five below keep each clickable view so unbind can remove the listener set
   * on it. Views bound without a click handler are not kept here.
   */
  private View view7f0802e7;

  private View view7f0801da;

  private View view7f0801c9;

  private View view7f08058f;

  private View view7f080347;

  private View view7f0802c4;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.finishImage, "field 'mFinishImage' and method 'onViewClicked'");
    target.mFinishImage = Utils.castView(view, R.id.finishImage, "field 'mFinishImage'", ImageView.class);
    view7f0802e7 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same handler with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryCodeText, "field 'countryCodeText' and method 'onViewClicked'");
    target.countryCodeText = Utils.castView(view, R.id.countryCodeText, "field 'countryCodeText'", TextView.class);
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no listener, so no view field of this class holds it.
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdit, "field 'phoneNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.continueText, "field 'continueText' and method 'onViewClicked'");
    target.continueText = Utils.castView(view, R.id.continueText, "field 'continueText'", TextView.class);
    view7f0801c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.passwordRelative, "field 'passwordRelative' and method 'onViewClicked'");
    target.passwordRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.passwordRelative, "field 'passwordRelative'", RelativeLayout.class);
    view7f08058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.googleSignInRelative, "field 'googleSignInRelative' and method 'onViewClicked'");
    target.googleSignInRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.googleSignInRelative, "field 'googleSignInRelative'", RelativeLayout.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.facebookSignInRelative, "field 'facebookSignInRelative' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a FrameLayout, so the layout and the
    // class type given here must agree.
    target.facebookSignInRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.facebookSignInRelative, "field 'facebookSignInRelative'", FrameLayout.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last three views are bound as fields only, with no listener and no part in unbind's
    // listener cleanup.
    target.faceBookLoginButton = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.faceBookLoginButton, "field 'faceBookLoginButton'", LoginButton.class);
    target.mUserStateCheckbox = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.userStateCheckbox, "field 'mUserStateCheckbox'", CheckBox.class);
    target.tcContentText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.tcContentText, "field 'tcContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any fields, so a second call fails at the check above instead of
    // nulling again.
    this.target = null;

    target.mFinishImage = null;
    target.countryCodeText = null;
    target.phoneNumberEdit = null;
    target.continueText = null;
    target.passwordRelative = null;
    target.googleSignInRelative = null;
    target.facebookSignInRelative = null;
    target.faceBookLoginButton = null;
    target.mUserStateCheckbox = null;
    target.tcContentText = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable after unbind.
    view7f0802e7.setOnClickListener(null);
    view7f0802e7 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0801c9.setOnClickListener(null);
    view7f0801c9 = null;
    view7f08058f.setOnClickListener(null);
    view7f08058f = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
  }
}
