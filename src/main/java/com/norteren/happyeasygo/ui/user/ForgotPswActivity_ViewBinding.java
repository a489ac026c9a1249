/*
 * Binds ForgotPswActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches debounced click listeners to the three buttons, each
 * forwarding to the activity's onViewClicked. unbind reverses this by nulling the activity's
 * fields and the listeners, and may run only once per instance.
 */
package com.norteren.happyeasygo.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class ForgotPswActivity_ViewBinding implements Unbinder {
  private ForgotPswActivity target;

  /**
   * Button views kept here so unbind can detach the listeners it attached.
   */
  private View confirmBtnView;
  private View submatBtnView;
  private View resetBtnView;

  @UiThread
  public ForgotPswActivity_ViewBinding(ForgotPswActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPswActivity_ViewBinding(final ForgotPswActivity target, View source) {
    this.target = target;

    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, com.india.happyeasygo.R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, com.india.happyeasygo.R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener lets one tap through and ignores any further click that arrives
    // before the runnable it posts after that tap has run, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verCodeEt = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.verCodeEdit, "field 'verCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submatBtn, "field 'submatBtn' and method 'onViewClicked'");
    target.submatBtn = Utils.castView(view, R.id.submatBtn, "field 'submatBtn'", Button.class);
    submatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswEdit = Utils.findRequiredViewAsType(source, R.id.pswEdit, "field 'pswEdit'", EditText.class);
    target.rePswEdit = Utils.findRequiredViewAsType(source, R.id.rePswEdit, "field 'rePswEdit'", EditText.class);
    target.tcCheckBox = Utils.findRequiredViewAsType(source, R.id.tcCheckBox, "field 'tcCheckBox'", CheckBox.class);
    target.tcText = Utils.findRequiredViewAsType(source, R.id.tcText, "field 'tcText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'onViewClicked'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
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
    ForgotPswActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.confirmBtn = null;
    target.verCodeEt = null;
    target.submatBtn = null;
    target.pswEdit = null;
    target.rePswEdit = null;
    target.tcCheckBox = null;
    target.tcText = null;
    target.resetBtn = null;

    // Each listener captures the activity, so removing it keeps the buttons from holding the
    // activity after unbind.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    submatBtnView.setOnClickListener(null);
    submatBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
  }
}
