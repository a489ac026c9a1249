/*
 * Wires the password-login fragment to its layout by finding each required view in the source
 * view, casting it into the matching fragment field, and giving eight of them a debounced click
 * listener that forwards to the fragment's single onViewClicked handler. Views with listeners are
 * also held here so that unbind can detach those listeners later. The constructor must run on the
 * UI thread before the fragment reads its fields. unbind clears the fragment's fields and the
 * listeners, and a second call throws.
 */
package com.norteren.happyeasygo.loginwithpwd;

import android.view.View;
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

import com.india.happyeasygo.R;

public class LoginWithPwdFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private LoginWithPwdFragment target;

  /**
   * Each view field below holds a clickable view only so unbind can remove its listener.
   */
  private View view7f0802e7;

  private View view7f0801da;

  private View view7f0805f8;

  private View view7f08047f;

  private View view7f080328;

  private View view7f08033a;

  private View view7f080347;

  private View view7f0802c4;

  @UiThread
  public LoginWithPwdFragment_ViewBinding(final LoginWithPwdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.finishImage, "field 'mFinishImage' and method 'onViewClicked'");
    target.mFinishImage = Utils.castView(view, R.id.finishImage, "field 'mFinishImage'", ImageView.class);
    view7f0802e7 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same handler, so onViewClicked must branch on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryCodeText, "field 'mCountryCodeText' and method 'onViewClicked'");
    target.mCountryCodeText = Utils.castView(view, R.id.countryCodeText, "field 'mCountryCodeText'", TextView.class);
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two edit fields get no listener, so they are fetched with a type check and not kept in
    // this binding.
    target.mMobileOrEmilEdit = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.mobileOrEmilEdit, "field 'mMobileOrEmilEdit'", EditText.class);
    target.mPswEdit = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.pswEdit, "field 'mPswEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.queryPwdImg, "field 'queryPwdImg' and method 'onViewClicked'");
    target.queryPwdImg = Utils.castView(view, com.norteren.happyeasygo.R.id.queryPwdImg, "field 'queryPwdImg'", ImageView.class);
    view7f0805f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.loginText, "field 'loginText' and method 'onViewClicked'");
    target.loginText = Utils.castView(view, com.norteren.happyeasygo.R.id.loginText, "field 'loginText'", TextView.class);
    view7f08047f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.forgotPwdText, "field 'mForgotPwdText' and method 'onViewClicked'");
    target.mForgotPwdText = Utils.castView(view, com.norteren.happyeasygo.R.id.forgotPwdText, "field 'mForgotPwdText'", TextView.class);
    view7f080328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.getOtpRelative, "field 'getOtpRelative' and method 'onViewClicked'");
    target.getOtpRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.getOtpRelative, "field 'getOtpRelative'", RelativeLayout.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.googleSignInRelative, "field 'googleSignInRelative' and method 'onViewClicked'");
    target.googleSignInRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.googleSignInRelative, "field 'googleSignInRelative'", RelativeLayout.class);
    view7f080347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.facebookSignInRelative, "field 'facebookSignInRelative' and method 'onViewClicked'");
    // Unlike the other two sign-in views this one is cast to FrameLayout, so the layout must
    // declare that type or castView throws.
    target.facebookSignInRelative = Utils.castView(view, com.norteren.happyeasygo.R.id.facebookSignInRelative, "field 'facebookSignInRelative'", FrameLayout.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the fragment after the field is nulled below.
    LoginWithPwdFragment target = this.target;
    // Calling unbind twice fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views from a destroyed hierarchy.
    target.mFinishImage = null;
    target.mCountryCodeText = null;
    target.mMobileOrEmilEdit = null;
    target.mPswEdit = null;
    target.queryPwdImg = null;
    target.loginText = null;
    target.mForgotPwdText = null;
    target.getOtpRelative = null;
    target.googleSignInRelative = null;
    target.facebookSignInRelative = null;

    // Detaching the listener drops the anonymous class's reference to the fragment before the view
    // reference is released.
    view7f0802e7.setOnClickListener(null);
    view7f0802e7 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0805f8.setOnClickListener(null);
    view7f0805f8 = null;
    view7f08047f.setOnClickListener(null);
    view7f08047f = null;
    view7f080328.setOnClickListener(null);
    view7f080328 = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
  }
}
