/*
 * Looks up the greeting text, tip text and text container views in a source view and assigns them
 * to a WelcomeFragment's fields, then nulls those fields on unbind.
 */
package com.norteren.happyeasygo.welcome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the source view or the view has the
    // wrong type.
    target.greetText = Utils.findRequiredViewAsType(source, R.id.greetText, "field 'greetText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tipText, "field 'tipText'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.textContainer, "field 'textContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw at the check above.
    this.target = null;

    target.greetText = null;
    target.tipText = null;
    target.textContainer = null;
  }
}
