/*
 * Binds the fragment's text view and two buttons from the inflated layout, and routes both button
 * clicks to onViewClicked through debouncing listeners. unbind reverses this exactly once.
 */
package com.norteren.happyeasygo.verifyaccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class VerifyAccountFragment_ViewBinding implements Unbinder {
  private VerifyAccountFragment target;

  private View emailBtnView;
  private View phoneBtnView;

  @UiThread
  public VerifyAccountFragment_ViewBinding(final VerifyAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source layout, so a layout missing any
    // of the three views fails at bind time.
    target.enterContentText = Utils.findRequiredViewAsType(source, R.id.enterContentText, "field 'enterContentText'", TextView.class);
    view = Utils.findRequiredView(source, com.india.happyeasygo.R.id.emailBtn, "field 'emailBtn' and method 'onViewClicked'");
    target.emailBtn = Utils.castView(view, com.india.happyeasygo.R.id.emailBtn, "field 'emailBtn'", Button.class);
    emailBtnView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not reach the
    // presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn, "field 'phoneBtn' and method 'onViewClicked'");
    target.phoneBtn = Utils.castView(view, R.id.phoneBtn, "field 'phoneBtn'", Button.class);
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAccountFragment target = this.target;
    // target is nulled before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterContentText = null;
    target.emailBtn = null;
    target.phoneBtn = null;

    // Removing the listeners stops the views from keeping the fragment reachable through these
    // anonymous classes.
    emailBtnView.setOnClickListener(null);
    emailBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
  }
}
