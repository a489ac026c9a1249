/*
 * Binds FlightTripFragment's views from a given root view: input fields (mobileEdit, emailEdit,
 * verCodeEdit as AnimationEdit) with their error texts and buttons, signLayout and unSignLayout,
 * four status groups (toBePay, upComePay, completePay, cancelPay) of image, text and clickable
 * LinearLayout, and a few containers. Eleven views get debouncing click listeners, and each
 * listener calls the fragment's onViewClicked with the clicked view. Every lookup is required, so
 * the layout must hold each id, and each id must resolve against the R class written for it.
 * unbind nulls all 29 fields, detaches the eleven listeners, and runs once only.
 */
package com.norteren.happyeasygo.index.trip.flight;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.india.happyeasygo.R;
import com.norteren.happyeasygo.ui.view.AnimationEdit;

/**
 * target is set in the constructor and nulled by the first unbind. Each of the eleven View fields
 * below holds a clickable view so that its listener can be removed later.
 */
public class FlightTripFragment_ViewBinding implements Unbinder {
  private FlightTripFragment target;

  private View countryCodeClick;

  private View confirmClick;

  private View mobileClick;

  private View emailClick;

  private View otpClick;

  private View landPageClick;

  private View toBePayClick;

  private View upComePayClick;

  private View completePayClick;

  private View cancelPayClick;

  private View loginInClick;

  /**
   * Only this root-view constructor exists. The caller passes the root, such as the fragment's
   * inflated layout, and every id below is searched under it.
   */
  @UiThread
  public FlightTripFragment_ViewBinding(FlightTripFragment target, View source) {
    this.target = target;

    View view;
    // Unqualified R ids in this file come from the imported com.india.happyeasygo.R, and fully
    // qualified ones come from com.norteren.happyeasygo.R. Moving an id between the two changes
    // which resource is looked up.
    view = Utils.findRequiredView(source, R.id.countryCodeText, "field 'countryCodeText' and method 'onViewClicked'");
    // countryCodeText is a clickable TextView, fetched untyped and then cast. If the view at that
    // id has the wrong class, the constructor throws with a description that names only the field.
    target.countryCodeText = Utils.castView(view, R.id.countryCodeText, "field 'countryCodeText'", TextView.class);
    countryCodeClick = view;
    // Each listener captures the constructor parameter target, so removing it in unbind is what
    // stops clicks from reaching the fragment afterwards. The debouncing base class drops a click
    // that arrives before the library re-enables clicking after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mobileEdit, emailEdit and verCodeEdit must be AnimationEdit instances in the layout, because
    // findRequiredViewAsType casts to that class and throws otherwise.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobileEdit, "field 'mobileEdit'", AnimationEdit.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signLayout and unSignLayout are found under different R classes and bound as different
    // layout classes (LinearLayout and ConstraintLayout). If the container class changes in the
    // layout but not here, the constructor throws.
    target.signLayout = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.signLayout, "field 'signLayout'", LinearLayout.class);
    target.unSignLayout = Utils.findRequiredViewAsType(source, R.id.unSignLayout, "field 'unSignLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.mobileBtn, "field 'mobileBtn' and method 'onViewClicked'");
    target.mobileBtn = Utils.castView(view, R.id.mobileBtn, "field 'mobileBtn'", Button.class);
    mobileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailBtn, "field 'emailBtn' and method 'onViewClicked'");
    target.emailBtn = Utils.castView(view, R.id.emailBtn, "field 'emailBtn'", Button.class);
    emailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", AnimationEdit.class);
    view = Utils.findRequiredView(source, R.id.otpBtn, "field 'otpBtn' and method 'onViewClicked'");
    target.otpBtn = Utils.castView(view, R.id.otpBtn, "field 'otpBtn'", Button.class);
    otpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailOrPhoneErrorText = Utils.findRequiredViewAsType(source, R.id.emailOrPhoneErrorText, "field 'emailOrPhoneErrorText'", TextView.class);
    target.verCodeEdit = Utils.findRequiredViewAsType(source, R.id.verCodeEdit, "field 'verCodeEdit'", AnimationEdit.class);
    target.verCodeErrorText = Utils.findRequiredViewAsType(source, R.id.verCodeErrorText, "field 'verCodeErrorText'", TextView.class);
    target.containerFrame = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.containerFrame, "field 'containerFrame'", FrameLayout.class);
    // The lookup and the cast both use the fully qualified R id. The id passed to castView only
    // feeds its error message, so a mismatch there would report a different id than the one
    // searched.
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.landPageEntranceImg, "field 'landPageEntranceImg' and method 'onViewClicked'");
    target.landPageEntranceImg = Utils.castView(view, com.norteren.happyeasygo.R.id.landPageEntranceImg, "field 'landPageEntranceImg'", ImageView.class);
    landPageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each status group follows the same order: image, then text, then the clickable LinearLayout
    // that gets the listener. Field names carry an m prefix that the ids lack; for example,
    // mToBePayImage is found at toBePayImage.
    target.mToBePayImage = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.toBePayImage, "field 'mToBePayImage'", ImageView.class);
    target.mToBePayText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.toBePayText, "field 'mToBePayText'", TextView.class);
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.toBePayLinear, "field 'mToBePayLinear' and method 'onViewClicked'");
    target.mToBePayLinear = Utils.castView(view, com.norteren.happyeasygo.R.id.toBePayLinear, "field 'mToBePayLinear'", LinearLayout.class);
    toBePayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUpComePayImage = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.upComePayImage, "field 'mUpComePayImage'", ImageView.class);
    target.mUpComePayText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.upComePayText, "field 'mUpComePayText'", TextView.class);
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.upComePayLinear, "field 'mUpComePayLinear' and method 'onViewClicked'");
    target.mUpComePayLinear = Utils.castView(view, com.norteren.happyeasygo.R.id.upComePayLinear, "field 'mUpComePayLinear'", LinearLayout.class);
    upComePayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompletePayImage = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.completePayImage, "field 'mCompletePayImage'", ImageView.class);
    target.mCompletePayText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.completePayText, "field 'mCompletePayText'", TextView.class);
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.completePayLinear, "field 'mCompletePayLinear' and method 'onViewClicked'");
    target.mCompletePayLinear = Utils.castView(view, com.norteren.happyeasygo.R.id.completePayLinear, "field 'mCompletePayLinear'", LinearLayout.class);
    completePayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCancelPayImage = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.cancelPayImage, "field 'mCancelPayImage'", ImageView.class);
    target.mCancelPayText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.cancelPayText, "field 'mCancelPayText'", TextView.class);
    view = Utils.findRequiredView(source, com.norteren.happyeasygo.R.id.cancelPayLinear, "field 'mCancelPayLinear' and method 'onViewClicked'");
    target.mCancelPayLinear = Utils.castView(view, com.norteren.happyeasygo.R.id.cancelPayLinear, "field 'mCancelPayLinear'", LinearLayout.class);
    cancelPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backLinear is bound but gets no listener here, so this class does not route clicks on it.
    target.backLinear = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.backLinear, "field 'backLinear'", LinearLayout.class);
    // loginInText switches back to the imported R, unlike the lookups on either side of it.
    view = Utils.findRequiredView(source, R.id.loginInText, "field 'loginInText' and method 'onViewClicked'");
    target.loginInText = Utils.castView(view, R.id.loginInText, "field 'loginInText'", TextView.class);
    loginInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mytripUnsignTipText = Utils.findRequiredViewAsType(source, com.norteren.happyeasygo.R.id.mytripUnsignTipText, "field 'mytripUnsignTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightTripFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // here, rather than on the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 29 fields drops the fragment's references to views of a layout that may be
    // destroyed while the fragment instance lives on.
    target.countryCodeText = null;
    target.mobileEdit = null;
    target.confirmBtn = null;
    target.signLayout = null;
    target.unSignLayout = null;
    target.mobileBtn = null;
    target.emailBtn = null;
    target.emailEdit = null;
    target.otpBtn = null;
    target.emailOrPhoneErrorText = null;
    target.verCodeEdit = null;
    target.verCodeErrorText = null;
    target.containerFrame = null;
    target.landPageEntranceImg = null;
    target.mToBePayImage = null;
    target.mToBePayText = null;
    target.mToBePayLinear = null;
    target.mUpComePayImage = null;
    target.mUpComePayText = null;
    target.mUpComePayLinear = null;
    target.mCompletePayImage = null;
    target.mCompletePayText = null;
    target.mCompletePayLinear = null;
    target.mCancelPayImage = null;
    target.mCancelPayText = null;
    target.mCancelPayLinear = null;
    target.backLinear = null;
    target.loginInText = null;
    target.mytripUnsignTipText = null;

    // All eleven click views are non-null here whenever the constructor finished, because a failed
    // lookup throws before the binding exists. Each listener is removed before its field is
    // cleared.
    countryCodeClick.setOnClickListener(null);
    countryCodeClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    mobileClick.setOnClickListener(null);
    mobileClick = null;
    emailClick.setOnClickListener(null);
    emailClick = null;
    otpClick.setOnClickListener(null);
    otpClick = null;
    landPageClick.setOnClickListener(null);
    landPageClick = null;
    toBePayClick.setOnClickListener(null);
    toBePayClick = null;
    upComePayClick.setOnClickListener(null);
    upComePayClick = null;
    completePayClick.setOnClickListener(null);
    completePayClick = null;
    cancelPayClick.setOnClickListener(null);
    cancelPayClick = null;
    loginInClick.setOnClickListener(null);
    loginInClick = null;
  }
}
