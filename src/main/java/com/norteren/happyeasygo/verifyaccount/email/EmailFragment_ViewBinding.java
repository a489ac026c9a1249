/*
 * Connects EmailFragment's fields and submit click to the views of an inflated layout, and undoes
 * this in unbind. The constructor looks up each required view and assigns it to the fragment's
 * field. It also installs a debounced click listener that calls onViewClicked. unbind clears those
 * fields and the listener, and it can run only once.
 */
package com.norteren.happyeasygo.verifyaccount.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.india.happyeasygo.R;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  private View btnSubmitView;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has the wrong view type.
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", EditText.class);
    target.emailToastText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.emailToastText, "field 'emailToastText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.norteren.happyeasygo.R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // The button is kept here so unbind can remove its listener after the fragment's field has
    // been cleared.
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEdit = null;
    target.emailToastText = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
