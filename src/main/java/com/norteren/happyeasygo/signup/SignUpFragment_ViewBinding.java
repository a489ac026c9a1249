/*
 * Connects a SignUpFragment to its inflated view. The constructor looks up each view by id and
 * stores it in the fragment's fields. It then gives every non-null clickable view a listener that
 * calls target.onViewClicked. unbind undoes both steps in the same order and can run only once.
 * The clicked array is kept so that exactly the views given a listener have it removed again.
 */
package com.norteren.happyeasygo.signup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

/**
 * Binds SignUpFragment's fields and sends the clicks of seven views to onViewClicked.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared.
   */
  private SignUpFragment target;

  /**
   * The same array is walked by the constructor and by unbind, so removal matches what was set.
   */
  private View[] clicked;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given type. The
    // quoted text names the field in that error.
    target.pswEdit = Utils.findRequiredViewAsType(source, R.id.pswEdit, "field 'pswEdit'", EditText.class);
    target.rePswEdit = Utils.findRequiredViewAsType(source, R.id.rePswEdit, "field 'rePswEdit'", EditText.class);
    target.tcCheckBox = Utils.findRequiredViewAsType(source, R.id.tcCheckBox, "field 'tcCheckBox'", CheckBox.class);
    target.tcText = Utils.findRequiredViewAsType(source, R.id.tcText, "field 'tcText'", TextView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    target.referralCodeEdit = Utils.findRequiredViewAsType(source, R.id.referralCodeEdit, "field 'referralCodeEdit'", EditText.class);
    target.inviteCodeText = Utils.findRequiredViewAsType(source, R.id.inviteCodeText, "field 'inviteCodeText'", TextView.class);
    target.singInTextView = Utils.findRequiredViewAsType(source, R.id.singInTextView, "field 'singInTextView'", TextView.class);
    // submitBtn is @Nullable: a layout without it leaves the field null.
    target.submitBtn = Utils.findOptionalViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
    // Bound as an EditText even though the name ends in Text, so the layout's view with this id
    // must be an EditText.
    target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.countryCodeText, "field 'countryCodeText'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", EditText.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", EditText.class);
    target.verCodeEdit = Utils.findRequiredViewAsType(source, R.id.verCodeEdit, "field 'verCodeEdit'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);

    // submitBtn may be null here, which is why each entry is null-checked below.
    clicked = new View[]{target.signUpBtn, target.countryCodeText, target.singInTextView, target.rootLayout,
        target.submitBtn, target.tcText, target.inviteCodeText};
    for (View view : clicked) {
      if (view != null) {
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one, from any such listener, is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every view shares one handler. The fragment tells them apart by the clicked view's
            // id.
            target.onViewClicked(p0);
          }
        });
      }
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind fails here instead of silently clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before clicked is nulled, because the loop needs the array.
    for (View view : clicked) {
      if (view != null) {
        view.setOnClickListener(null);
      }
    }
    clicked = null;
    // Nulling every field drops the fragment's references to views that are being destroyed.
    target.pswEdit = null;
    target.rePswEdit = null;
    target.tcCheckBox = null;
    target.tcText = null;
    target.signUpBtn = null;
    target.referralCodeEdit = null;
    target.inviteCodeText = null;
    target.singInTextView = null;
    target.submitBtn = null;
    target.countryCodeText = null;
    target.mobileEdit = null;
    target.emailEdit = null;
    target.verCodeEdit = null;
    target.rootLayout = null;
    target.allLayout = null;
  }
}
