/*
 * Connects a TravellerFragment to the views of its inflated layout, and later disconnects them.
 * The constructor finds each required view in the given source by resource id, casts it to the
 * type of the matching fragment field and assigns it. On 21 of those views it also installs a
 * debouncing click listener that passes the clicked View to the fragment's single onViewClicked
 * method. It keeps each of those 21 views in a private field of its own so that unbind can later
 * detach the listener. unbind may be called only once: it clears this object's fragment reference,
 * nulls every view field on the fragment, then removes the 21 listeners.
 */
package com.norteren.happyeasygo.traveller;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.ui.view.AnimationEdit;
import com.norteren.happyeasygo.ui.view.MyTextView;

/**
 * Implements Unbinder, so the owner keeps the instance created here and calls unbind when the view
 * hierarchy goes away. A second unbind call throws instead of repeating the cleanup.
 */
public class TravellerFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared as the first action of unbind. A null value is how
   * unbind detects that the bindings were already released.
   */
  private TravellerFragment target;

  /**
   * Each View field below holds one view that got a click listener from this class, so unbind can
   * clear that listener. The fragment's own typed field for the same view is nulled separately.
   * The 21 fields match, one for one, the views bound with a listener in the constructor.
   */
  private View detailLayoutView;

  private View moreInsuranceLayoutView;

  private View tataMoreInsuranceLayoutView;

  private View countryCodeTextView;

  private View gstAskView;

  private View clearCouponCodeLayoutView;

  private View applyBtnView;

  private View nameClearImgView;

  private View emailClearImgView;

  private View mobClearImgView;

  private View totalPriceLayoutView;

  private View continueBtnView;

  private View secureCheckBoxRelativeView;

  private View removeLayoutView;

  private View changeHealthInsuranceTextView;

  private View healthInsuranceSwitchLayoutView;

  private View healthCouponLayoutView;

  /**
   * Unlike its neighbours, this field has no View suffix, so it has the same name as the fragment
   * field for the same id. Inside this class the bare name means this field, and
   * target.couponDetailImageView means the fragment's field.
   */
  private View couponDetailImageView;

  private View closeFrameLayoutView;

  private View productSellPointsMoreLayoutView;

  private View addHealthInsuranceBtnView;

  /**
   * Must run on the main thread, after the fragment's layout has been inflated into source,
   * because every lookup below is required and throws if its id is absent from that hierarchy.
   * Lookups run in the order written. If one throws, the constructor ends with the fragment fields
   * set so far still assigned, and no binding object exists to unbind them.
   */
  @UiThread
  public TravellerFragment_ViewBinding(TravellerFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed fragment field and a stored
    // click target. It is reassigned before every such use.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it to the given class. It
    // throws IllegalStateException when the id is missing or the view has another type. The quoted
    // string only names the field in that exception message.
    target.areaText = Utils.findRequiredViewAsType(source, R.id.areaText, "field 'areaText'", MyTextView.class);
    target.travellerNumText = Utils.findRequiredViewAsType(source, R.id.travellerNumText, "field 'travellerNumText'", TextView.class);
    target.detailsText = Utils.findRequiredViewAsType(source, R.id.detailsText, "field 'detailsText'", TextView.class);
    // Two-step pattern for clickable views. First the untyped view is fetched; its description
    // names both the field and onViewClicked, so a missing id reports both bindings. Then it is
    // cast for the fragment field, while the untyped reference is kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.detailLayout, "field 'detailLayout' and method 'onViewClicked'");
    target.detailLayout = Utils.castView(view, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    // Storing the reference here is what lets unbind detach the listener. Without it, the
    // listener, and through it the fragment, would stay reachable from the view.
    detailLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for its re-enable on the main thread. Fast double taps therefore
    // reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by the anonymous class, not this.target.
        // The listener therefore holds a strong reference to the fragment for as long as the view
        // holds the listener, and removing the listener in unbind is what breaks that chain. This
        // single method receives clicks from all 21 controls, so telling them apart depends on the
        // View argument.
        target.onViewClicked(p0);
      }
    });
    target.departText = Utils.findRequiredViewAsType(source, R.id.departText, "field 'departText'", TextView.class);
    target.departInfoText = Utils.findRequiredViewAsType(source, R.id.departInfoText, "field 'departInfoText'", TextView.class);
    target.returnText = Utils.findRequiredViewAsType(source, R.id.returnText, "field 'returnText'", TextView.class);
    target.returnInfoText = Utils.findRequiredViewAsType(source, R.id.returnInfoText, "field 'returnInfoText'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.returnLayout, "field 'returnLayout'", RelativeLayout.class);
    target.insuranceOneImg = Utils.findRequiredViewAsType(source, R.id.insuranceOneImg, "field 'insuranceOneImg'", ImageView.class);
    target.costTextView = Utils.findRequiredViewAsType(source, R.id.costTextView, "field 'costTextView'", TextView.class);
    // The two insurance layouts each get their own listener instance, but both call the same
    // fragment method. The fragment learns which one was tapped from the View passed in.
    view = Utils.findRequiredView(source, R.id.moreInsuranceLayout, "field 'moreInsuranceLayout' and method 'onViewClicked'");
    target.moreInsuranceLayout = Utils.castView(view, R.id.moreInsuranceLayout, "field 'moreInsuranceLayout'", LinearLayout.class);
    moreInsuranceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tataMoreInsuranceLayout, "field 'tataMoreInsuranceLayout' and method 'onViewClicked'");
    target.tataMoreInsuranceLayout = Utils.castView(view, R.id.tataMoreInsuranceLayout, "field 'tataMoreInsuranceLayout'", LinearLayout.class);
    tataMoreInsuranceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, plain lookups only assign references. Nothing about visibility, text or state
    // is set by this class, so the views keep whatever the layout declares until the fragment
    // changes them.
    target.insuranceTypeLayout = Utils.findRequiredViewAsType(source, R.id.insuranceTypeLayout, "field 'insuranceTypeLayout'", LinearLayout.class);
    target.flightOldBenefitsLayout = Utils.findRequiredViewAsType(source, R.id.flightOldBenefitsLayout, "field 'flightOldBenefitsLayout'", LinearLayout.class);
    target.flightTataBenefitsLayout = Utils.findRequiredViewAsType(source, R.id.flightTataBenefitsLayout, "field 'flightTataBenefitsLayout'", LinearLayout.class);
    target.benefitsOneText = Utils.findRequiredViewAsType(source, R.id.benefitsOneText, "field 'benefitsOneText'", TextView.class);
    target.benefitsTwoText = Utils.findRequiredViewAsType(source, R.id.benefitsTwoText, "field 'benefitsTwoText'", TextView.class);
    target.tataCancelAmountText = Utils.findRequiredViewAsType(source, R.id.tataCancelAmountText, "field 'tataCancelAmountText'", TextView.class);
    target.tataDelayAmountText = Utils.findRequiredViewAsType(source, R.id.tataDelayAmountText, "field 'tataDelayAmountText'", TextView.class);
    target.couponToastLayout = Utils.findRequiredViewAsType(source, R.id.couponToastLayout, "field 'couponToastLayout'", LinearLayout.class);
    target.stayText = Utils.findRequiredViewAsType(source, R.id.stayText, "field 'stayText'", TextView.class);
    // EditText fields are bound only as references. This class attaches no text watcher or input
    // filter to them.
    target.stayDaysEdit = Utils.findRequiredViewAsType(source, R.id.stayDaysEdit, "field 'stayDaysEdit'", EditText.class);
    target.daysLayout = Utils.findRequiredViewAsType(source, R.id.daysLayout, "field 'daysLayout'", RelativeLayout.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.costMoneyPerDayText = Utils.findRequiredViewAsType(source, R.id.costMoneyPerDayText, "field 'costMoneyPerDayText'", TextView.class);
    target.stayDaysLayout = Utils.findRequiredViewAsType(source, R.id.stayDaysLayout, "field 'stayDaysLayout'", LinearLayout.class);
    target.intlInsuranceLayout = Utils.findRequiredViewAsType(source, R.id.intlInsuranceLayout, "field 'intlInsuranceLayout'", LinearLayout.class);
    target.insuranceLayout = Utils.findRequiredViewAsType(source, R.id.insuranceLayout, "field 'insuranceLayout'", LinearLayout.class);
    target.travellerText = Utils.findRequiredViewAsType(source, R.id.travellerText, "field 'travellerText'", TextView.class);
    // Only the RecyclerView reference is assigned. This class sets no adapter or layout manager on
    // it.
    target.travellerListView = Utils.findRequiredViewAsType(source, R.id.travellerListView, "field 'travellerListView'", RecyclerView.class);
    target.contactNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.contactNameTextInputLayout, "field 'contactNameTextInputLayout'", TextInputLayout.class);
    target.contactNameEdit = Utils.findRequiredViewAsType(source, R.id.contactNameEdit, "field 'contactNameEdit'", EditText.class);
    target.contactNameLayout = Utils.findRequiredViewAsType(source, R.id.contactNameLayout, "field 'contactNameLayout'", RelativeLayout.class);
    target.contactEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.contactEmailTextInputLayout, "field 'contactEmailTextInputLayout'", TextInputLayout.class);
    target.contactEmailEdit = Utils.findRequiredViewAsType(source, R.id.contactEmailEdit, "field 'contactEmailEdit'", EditText.class);
    // This id constant comes from a different package's R class than most lookups. The lookup uses
    // only the integer value, so the view in source must carry that same value for the call to
    // succeed.
    view = Utils.findRequiredView(source, com.india.happyeasygo.R.id.countryCodeText, "field 'countryCodeText' and method 'onViewClicked'");
    target.countryCodeText = Utils.castView(view, com.india.happyeasygo.R.id.countryCodeText, "field 'countryCodeText'", TextView.class);
    countryCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactMobEdit = Utils.findRequiredViewAsType(source, R.id.contactMobEdit, "field 'contactMobEdit'", EditText.class);
    target.mobileErrorText = Utils.findRequiredViewAsType(source, R.id.mobileErrorText, "field 'mobileErrorText'", TextView.class);
    target.gstRadioBtn = Utils.findRequiredViewAsType(source, R.id.gstRadioBtn, "field 'gstRadioBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.gstAsk, "field 'gstAsk' and method 'onViewClicked'");
    target.gstAsk = Utils.castView(view, R.id.gstAsk, "field 'gstAsk'", ImageView.class);
    gstAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gstTitleFrame = Utils.findRequiredViewAsType(source, R.id.gstTitleFrame, "field 'gstTitleFrame'", RelativeLayout.class);
    // The GST entry fields are typed as AnimationEdit. The view with each id must therefore be
    // that class or a subclass, or castView throws IllegalStateException.
    target.gstNumberEdit = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.gstNumberEdit, "field 'gstNumberEdit'", AnimationEdit.class);
    target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.companyNameEdit, "field 'companyNameEdit'", AnimationEdit.class);
    target.businessEmailEdit = Utils.findRequiredViewAsType(source, R.id.businessEmailEdit, "field 'businessEmailEdit'", AnimationEdit.class);
    target.companyAddrEdit = Utils.findRequiredViewAsType(source, R.id.companyAddrEdit, "field 'companyAddrEdit'", AnimationEdit.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.phoneNumberEdit, "field 'phoneNumberEdit'", AnimationEdit.class);
    // Unlike the neighbouring AnimationEdit fields, countryEdit is cast only to TextView, so any
    // TextView subclass with this id is accepted.
    target.countryEdit = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.countryEdit, "field 'countryEdit'", TextView.class);
    target.contactMobText = Utils.findRequiredViewAsType(source, R.id.contactMobText, "field 'contactMobText'", TextView.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.cityEdit, "field 'cityEdit'", AnimationEdit.class);
    target.gstLinear = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.gstLinear, "field 'gstLinear'", LinearLayout.class);
    // Checkboxes such as this one and gstRadioBtn get no listener from this class. Their
    // checked-state changes do not pass through onViewClicked.
    target.couponCheckBox = Utils.findRequiredViewAsType(source, R.id.couponCheckBox, "field 'couponCheckBox'", CheckBox.class);
    target.offersFrame = Utils.findRequiredViewAsType(source, R.id.offersFrame, "field 'offersFrame'", RelativeLayout.class);
    target.couponCodeLayout = Utils.findRequiredViewAsType(source, R.id.couponCodeLayout, "field 'couponCodeLayout'", ConstraintLayout.class);
    target.couponCodeEdit = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.couponCodeEdit, "field 'couponCodeEdit'", EditText.class);
    // A ConstraintLayout Group has no children of its own. It applies its visibility to the views
    // whose ids it references, so holding it lets the fragment show or hide those views together.
    target.clearCouponCodeGroup = Utils.findRequiredViewAsType(source, R.id.clearCouponCodeGroup, "field 'clearCouponCodeGroup'", Group.class);
    // The clear area and the apply button below both route to onViewClicked. Each gets its own
    // stored reference so its listener can be removed on its own.
    view = Utils.findRequiredView(source, R.id.clearCouponCodeLayout, "field 'clearCouponCodeLayout' and method 'onViewClicked'");
    target.clearCouponCodeLayout = Utils.castView(view, R.id.clearCouponCodeLayout, "field 'clearCouponCodeLayout'", FrameLayout.class);
    clearCouponCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyBtn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = Utils.castView(view, R.id.applyBtn, "field 'applyBtn'", Button.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponAmountText = Utils.findRequiredViewAsType(source, R.id.couponAmountText, "field 'couponAmountText'", TextView.class);
    target.okImg = Utils.findRequiredViewAsType(source, R.id.okImg, "field 'okImg'", AppCompatImageView.class);
    target.offersLinear = Utils.findRequiredViewAsType(source, R.id.offersLinear, "field 'offersLinear'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // No class argument here: the fragment fields view and top_view receive a plain View. Any view
    // type with these ids is accepted, and no cast can fail.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    // The progress bar id is taken from a library's R class. The lookup succeeds only if the
    // layout's view carries that same integer id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.razorpay.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.checkFareLayout = Utils.findRequiredViewAsType(source, R.id.checkFareLayout, "field 'checkFareLayout'", LinearLayout.class);
    // Typed as AppCompatTextView rather than TextView, so the view with this id must be an
    // instance of that class, or castView throws.
    target.totalPriceText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.totalPriceText, "field 'totalPriceText'", AppCompatTextView.class);
    target.showTotalPriceText = Utils.findRequiredViewAsType(source, R.id.showTotalPriceText, "field 'showTotalPriceText'", AppCompatTextView.class);
    target.cancelAmountText = Utils.findRequiredViewAsType(source, R.id.cancelAmountText, "field 'cancelAmountText'", TextView.class);
    target.delayAmountText = Utils.findRequiredViewAsType(source, R.id.delayAmountText, "field 'delayAmountText'", TextView.class);
    target.priceDoubtImg = Utils.findRequiredViewAsType(source, R.id.priceDoubtImg, "field 'priceDoubtImg'", ImageView.class);
    // The three clear icons for name, email and mobile each get their own listener, yet all three
    // land in the same onViewClicked. There the View argument is the only way to tell which icon
    // was tapped.
    view = Utils.findRequiredView(source, R.id.nameClearImg, "field 'nameClearImg' and method 'onViewClicked'");
    target.nameClearImg = Utils.castView(view, R.id.nameClearImg, "field 'nameClearImg'", ImageView.class);
    nameClearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailClearImg, "field 'emailClearImg' and method 'onViewClicked'");
    target.emailClearImg = Utils.castView(view, R.id.emailClearImg, "field 'emailClearImg'", ImageView.class);
    emailClearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobClearImg, "field 'mobClearImg' and method 'onViewClicked'");
    target.mobClearImg = Utils.castView(view, R.id.mobClearImg, "field 'mobClearImg'", ImageView.class);
    mobClearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // totalPriceLayout is a clickable target on its own. The price text fields bound above have no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.totalPriceLayout, "field 'totalPriceLayout' and method 'onViewClicked'");
    target.totalPriceLayout = Utils.castView(view, R.id.totalPriceLayout, "field 'totalPriceLayout'", LinearLayout.class);
    totalPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The continue button uses the same debouncing listener. A second tap before the re-enable
    // runs is dropped rather than reaching onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'onViewClicked'");
    target.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    // Only the row bound just after gets a listener. This Switch is a plain field, so clicks the
    // Switch consumes itself do not go through onViewClicked.
    target.secureCheckBox = Utils.findRequiredViewAsType(source, R.id.secureCheckBox, "field 'secureCheckBox'", Switch.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.secureCheckBoxRelative, "field 'secureCheckBoxRelative' and method 'onViewClicked'");
    target.secureCheckBoxRelative = Utils.castView(view, R.id.secureCheckBoxRelative, "field 'secureCheckBoxRelative'", LinearLayout.class);
    secureCheckBoxRelativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.benefitsLayout = Utils.findRequiredViewAsType(source, R.id.benefitsLayout, "field 'benefitsLayout'", LinearLayout.class);
    target.oneCouponAmountText = Utils.findRequiredViewAsType(source, R.id.oneCouponAmountText, "field 'oneCouponAmountText'", TextView.class);
    target.select_issue = Utils.findRequiredViewAsType(source, R.id.select_issue, "field 'select_issue'", LinearLayout.class);
    target.unSelect_issue = Utils.findRequiredViewAsType(source, R.id.unSelect_issue, "field 'unSelect_issue'", LinearLayout.class);
    target.isSelectContent = Utils.findRequiredViewAsType(source, R.id.isSelectContent, "field 'isSelectContent'", TextView.class);
    target.insuranceNumberText = Utils.findRequiredViewAsType(source, R.id.insuranceNumberText, "field 'insuranceNumberText'", TextView.class);
    target.couponDiscountText = Utils.findRequiredViewAsType(source, R.id.couponDiscountText, "field 'couponDiscountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.removeLayout, "field 'removeLayout' and method 'onViewClicked'");
    target.removeLayout = Utils.castView(view, R.id.removeLayout, "field 'removeLayout'", FrameLayout.class);
    removeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponListRecycleView = Utils.findRequiredViewAsType(source, R.id.couponListRecycleView, "field 'couponListRecycleView'", RecyclerView.class);
    target.moreOrLessText = Utils.findRequiredViewAsType(source, R.id.moreOrLessText, "field 'moreOrLessText'", TextView.class);
    target.interTravellersStateText = Utils.findRequiredViewAsType(source, R.id.interTravellersStateText, "field 'interTravellersStateText'", TextView.class);
    target.freeReChangeLayout = Utils.findRequiredViewAsType(source, R.id.freeReChangeLayout, "field 'freeReChangeLayout'", LinearLayout.class);
    target.freeRescheduleAmountText = Utils.findRequiredViewAsType(source, R.id.freeRescheduleAmountText, "field 'freeRescheduleAmountText'", TextView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.subTitleText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.subTitleText, "field 'subTitleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, com.india.happyeasygo.R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.productExplainAdRelative = Utils.findRequiredViewAsType(source, R.id.productExplainAdRelative, "field 'productExplainAdRelative'", RelativeLayout.class);
    target.productExplainAdImage = Utils.findRequiredViewAsType(source, R.id.productExplainAdImage, "field 'productExplainAdImage'", ImageView.class);
    target.tmCheckbox = Utils.findRequiredViewAsType(source, R.id.tmCheckbox, "field 'tmCheckbox'", CheckBox.class);
    target.tmText = Utils.findRequiredViewAsType(source, R.id.tmText, "field 'tmText'", TextView.class);
    target.informationContentLinear = Utils.findRequiredViewAsType(source, R.id.informationContentLinear, "field 'informationContentLinear'", LinearLayout.class);
    target.informationLinear = Utils.findRequiredViewAsType(source, R.id.informationLinear, "field 'informationLinear'", LinearLayout.class);
    target.healthInsuranceRootLayout = Utils.findRequiredViewAsType(source, R.id.healthInsuranceRootLayout, "field 'healthInsuranceRootLayout'", ConstraintLayout.class);
    target.salePointsLayout = Utils.findRequiredViewAsType(source, R.id.salePointsLayout, "field 'salePointsLayout'", LinearLayout.class);
    // Another Group: changing its visibility in the fragment changes every view it references at
    // once.
    target.haveCheckHealthGroup = Utils.findRequiredViewAsType(source, R.id.haveCheckHealthGroup, "field 'haveCheckHealthGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.changeHealthInsuranceText, "field 'changeHealthInsuranceText' and method 'onViewClicked'");
    target.changeHealthInsuranceText = Utils.castView(view, R.id.changeHealthInsuranceText, "field 'changeHealthInsuranceText'", TextView.class);
    changeHealthInsuranceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch's enclosing frame is the click target here, not healthInsuranceSwitch itself,
    // which is bound just after without a listener.
    view = Utils.findRequiredView(source, R.id.healthInsuranceSwitchLayout, "field 'healthInsuranceSwitchLayout' and method 'onViewClicked'");
    target.healthInsuranceSwitchLayout = Utils.castView(view, R.id.healthInsuranceSwitchLayout, "field 'healthInsuranceSwitchLayout'", FrameLayout.class);
    healthInsuranceSwitchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.healthInsuranceSwitch = Utils.findRequiredViewAsType(source, R.id.healthInsuranceSwitch, "field 'healthInsuranceSwitch'", Switch.class);
    target.healthInsuranceCardView = Utils.findRequiredViewAsType(source, R.id.healthInsuranceCardView, "field 'healthInsuranceCardView'", CardView.class);
    // healthCouponLayout and couponDetailImageView below are separate click targets. Each reaches
    // onViewClicked with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.healthCouponLayout, "field 'healthCouponLayout' and method 'onViewClicked'");
    target.healthCouponLayout = Utils.castView(view, R.id.healthCouponLayout, "field 'healthCouponLayout'", LinearLayout.class);
    healthCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponCodeText = Utils.findRequiredViewAsType(source, R.id.couponCodeText, "field 'couponCodeText'", TextView.class);
    target.couponTitleText = Utils.findRequiredViewAsType(source, R.id.couponTitleText, "field 'couponTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponDetailImageView, "field 'couponDetailImageView' and method 'onViewClicked'");
    target.couponDetailImageView = Utils.castView(view, R.id.couponDetailImageView, "field 'couponDetailImageView'", ImageView.class);
    // This bare name is the binding's own field, not the fragment's. It follows the same
    // store-for-cleanup pattern as the other click views despite the missing View suffix.
    couponDetailImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // closeFrameLayout and productSellPointsMoreLayout below follow the same pattern. Each stored
    // reference has a matching clear-listener and null pair in unbind, and the two must stay in
    // step.
    view = Utils.findRequiredView(source, R.id.closeFrameLayout, "field 'closeFrameLayout' and method 'onViewClicked'");
    target.closeFrameLayout = Utils.castView(view, R.id.closeFrameLayout, "field 'closeFrameLayout'", FrameLayout.class);
    closeFrameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productSalePointsCardView = Utils.findRequiredViewAsType(source, R.id.productSalePointsCardView, "field 'productSalePointsCardView'", CardView.class);
    target.productSellPointsLayout = Utils.findRequiredViewAsType(source, R.id.productSellPointsLayout, "field 'productSellPointsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.productSellPointsMoreLayout, "field 'productSellPointsMoreLayout' and method 'onViewClicked'");
    target.productSellPointsMoreLayout = Utils.castView(view, R.id.productSellPointsMoreLayout, "field 'productSellPointsMoreLayout'", LinearLayout.class);
    productSellPointsMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productSellPointsMoreText = Utils.findRequiredViewAsType(source, R.id.productSellPointsMoreText, "field 'productSellPointsMoreText'", TextView.class);
    target.productSellPointsMoreImg = Utils.findRequiredViewAsType(source, R.id.productSellPointsMoreImg, "field 'productSellPointsMoreImg'", AppCompatImageView.class);
    target.healthAdLayout = Utils.findRequiredViewAsType(source, R.id.healthAdLayout, "field 'healthAdLayout'", LinearLayout.class);
    target.healthAdTitleText = Utils.findRequiredViewAsType(source, R.id.healthAdTitleText, "field 'healthAdTitleText'", TextView.class);
    target.healthAdSubTitleText = Utils.findRequiredViewAsType(source, R.id.healthAdSubTitleText, "field 'healthAdSubTitleText'", TextView.class);
    // This is the last view to receive a listener. With the twenty before it, that makes 21 stored
    // click targets, matching the 21 cleanup pairs at the end of unbind.
    view = Utils.findRequiredView(source, R.id.addHealthInsuranceBtn, "field 'addHealthInsuranceBtn' and method 'onViewClicked'");
    target.addHealthInsuranceBtn = Utils.castView(view, R.id.addHealthInsuranceBtn, "field 'addHealthInsuranceBtn'", Button.class);
    addHealthInsuranceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain references with no listener. They only need to exist in
    // source with a compatible type.
    target.healthSecondAdCardView = Utils.findRequiredViewAsType(source, R.id.healthSecondAdCardView, "field 'healthSecondAdCardView'", CardView.class);
    target.healthSecondAdTitleText = Utils.findRequiredViewAsType(source, R.id.healthSecondAdTitleText, "field 'healthSecondAdTitleText'", AppCompatTextView.class);
    target.healthSecondAdSubTitleText = Utils.findRequiredViewAsType(source, R.id.healthSecondAdSubTitleText, "field 'healthSecondAdSubTitleText'", AppCompatTextView.class);
    target.insuranceNameGroup = Utils.findRequiredViewAsType(source, R.id.insuranceNameGroup, "field 'insuranceNameGroup'", Group.class);
    // The id name and the field name differ here: the view with id isSelectCouponCode is assigned
    // to isSelectHealthCouponCode. Renaming either side has to keep this pairing.
    target.isSelectHealthCouponCode = Utils.findRequiredViewAsType(source, R.id.isSelectCouponCode, "field 'isSelectHealthCouponCode'", CheckBox.class);
    target.healthInsuranceText = Utils.findRequiredViewAsType(source, R.id.healthInsuranceText, "field 'healthInsuranceText'", TextView.class);
    target.insuranceNameText = Utils.findRequiredViewAsType(source, R.id.insuranceNameText, "field 'insuranceNameText'", TextView.class);
    target.healthInsurancePriceText = Utils.findRequiredViewAsType(source, R.id.healthInsurancePriceText, "field 'healthInsurancePriceText'", TextView.class);
    target.healthInsuranceSubTitleText = Utils.findRequiredViewAsType(source, R.id.healthInsuranceSubTitleText, "field 'healthInsuranceSubTitleText'", TextView.class);
    target.canNotShareToastText = Utils.findRequiredViewAsType(source, R.id.canNotShareToastText, "field 'canNotShareToastText'", TextView.class);
    target.healthAdditionalInformationText = Utils.findRequiredViewAsType(source, R.id.healthAdditionalInformationText, "field 'healthAdditionalInformationText'", TextView.class);
    target.healthDiscountCardView = Utils.findRequiredViewAsType(source, R.id.healthDiscountCardView, "field 'healthDiscountCardView'", CardView.class);
    target.healthDiscountText = Utils.findRequiredViewAsType(source, R.id.healthDiscountText, "field 'healthDiscountText'", TextView.class);
    target.healthInsuranceTermsText = Utils.findRequiredViewAsType(source, R.id.healthInsuranceTermsText, "field 'healthInsuranceTermsText'", TextView.class);
    target.moneyIcon = Utils.findRequiredViewAsType(source, R.id.moneyIcon, "field 'moneyIcon'", AppCompatImageView.class);
    target.saleBDCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.saleBDCouponRecyclerView, "field 'saleBDCouponRecyclerView'", RecyclerView.class);
    // Final lookup. Once it returns, every fragment field that unbind nulls has been assigned, and
    // the binding is complete.
    target.saleBDCouponLayout = Utils.findRequiredViewAsType(source, R.id.saleBDCouponLayout, "field 'saleBDCouponLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravellerFragment target = this.target;
    // Calling unbind twice: the first call sets this.target to null, so the second stops here with
    // IllegalStateException and changes nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field lets the views be collected while the fragment instance lives
    // on. Afterwards, fragment code that reads these fields before a new binding gets null. A
    // field added to the constructor needs a matching line here, or the fragment keeps that view
    // after unbind.
    target.areaText = null;
    target.travellerNumText = null;
    target.detailsText = null;
    target.detailLayout = null;
    target.departText = null;
    target.departInfoText = null;
    target.returnText = null;
    target.returnInfoText = null;
    target.returnLayout = null;
    target.insuranceOneImg = null;
    target.costTextView = null;
    target.moreInsuranceLayout = null;
    target.tataMoreInsuranceLayout = null;
    target.insuranceTypeLayout = null;
    target.flightOldBenefitsLayout = null;
    target.flightTataBenefitsLayout = null;
    target.benefitsOneText = null;
    target.benefitsTwoText = null;
    target.tataCancelAmountText = null;
    target.tataDelayAmountText = null;
    target.couponToastLayout = null;
    target.stayText = null;
    target.stayDaysEdit = null;
    target.daysLayout = null;
    target.dayText = null;
    target.costMoneyPerDayText = null;
    target.stayDaysLayout = null;
    target.intlInsuranceLayout = null;
    target.insuranceLayout = null;
    target.travellerText = null;
    target.travellerListView = null;
    target.contactNameTextInputLayout = null;
    target.contactNameEdit = null;
    target.contactNameLayout = null;
    target.contactEmailTextInputLayout = null;
    target.contactEmailEdit = null;
    target.countryCodeText = null;
    target.contactMobEdit = null;
    target.mobileErrorText = null;
    target.gstRadioBtn = null;
    target.gstAsk = null;
    target.gstTitleFrame = null;
    target.gstNumberEdit = null;
    target.companyNameEdit = null;
    target.businessEmailEdit = null;
    target.companyAddrEdit = null;
    target.phoneNumberEdit = null;
    target.countryEdit = null;
    target.contactMobText = null;
    target.cityEdit = null;
    target.gstLinear = null;
    target.couponCheckBox = null;
    target.offersFrame = null;
    target.couponCodeLayout = null;
    target.couponCodeEdit = null;
    target.clearCouponCodeGroup = null;
    target.clearCouponCodeLayout = null;
    target.applyBtn = null;
    target.couponAmountText = null;
    target.okImg = null;
    target.offersLinear = null;
    target.rootLayout = null;
    // view and top_view are cleared like the typed fields, even though they were bound without a
    // cast.
    target.view = null;
    target.top_view = null;
    target.progressBar = null;
    target.checkFareLayout = null;
    target.totalPriceText = null;
    target.showTotalPriceText = null;
    target.cancelAmountText = null;
    target.delayAmountText = null;
    target.priceDoubtImg = null;
    target.nameClearImg = null;
    target.emailClearImg = null;
    target.mobClearImg = null;
    target.totalPriceLayout = null;
    target.continueBtn = null;
    target.bottomLayout = null;
    target.secureCheckBox = null;
    target.nestedScrollView = null;
    target.secureCheckBoxRelative = null;
    target.benefitsLayout = null;
    target.oneCouponAmountText = null;
    target.select_issue = null;
    target.unSelect_issue = null;
    target.isSelectContent = null;
    target.insuranceNumberText = null;
    target.couponDiscountText = null;
    target.removeLayout = null;
    target.couponListRecycleView = null;
    target.moreOrLessText = null;
    target.interTravellersStateText = null;
    target.freeReChangeLayout = null;
    target.freeRescheduleAmountText = null;
    target.productNameText = null;
    target.subTitleText = null;
    target.descriptionText = null;
    target.productExplainAdRelative = null;
    target.productExplainAdImage = null;
    target.tmCheckbox = null;
    target.tmText = null;
    target.informationContentLinear = null;
    target.informationLinear = null;
    target.healthInsuranceRootLayout = null;
    target.salePointsLayout = null;
    target.haveCheckHealthGroup = null;
    target.changeHealthInsuranceText = null;
    target.healthInsuranceSwitchLayout = null;
    target.healthInsuranceSwitch = null;
    target.healthInsuranceCardView = null;
    target.healthCouponLayout = null;
    target.couponCodeText = null;
    target.couponTitleText = null;
    target.couponDetailImageView = null;
    target.closeFrameLayout = null;
    target.productSalePointsCardView = null;
    target.productSellPointsLayout = null;
    target.productSellPointsMoreLayout = null;
    target.productSellPointsMoreText = null;
    target.productSellPointsMoreImg = null;
    target.healthAdLayout = null;
    target.healthAdTitleText = null;
    target.healthAdSubTitleText = null;
    target.addHealthInsuranceBtn = null;
    target.healthSecondAdCardView = null;
    target.healthSecondAdTitleText = null;
    target.healthSecondAdSubTitleText = null;
    target.insuranceNameGroup = null;
    target.isSelectHealthCouponCode = null;
    target.healthInsuranceText = null;
    target.insuranceNameText = null;
    target.healthInsurancePriceText = null;
    target.healthInsuranceSubTitleText = null;
    target.canNotShareToastText = null;
    target.healthAdditionalInformationText = null;
    target.healthDiscountCardView = null;
    target.healthDiscountText = null;
    target.healthInsuranceTermsText = null;
    target.moneyIcon = null;
    target.saleBDCouponRecyclerView = null;
    target.saleBDCouponLayout = null;

    // Listener removal comes after the fragment fields are cleared and uses this class's own
    // untyped references. The constructor set all 21 of them, so on a first unbind none of these
    // calls sees null. Passing null removes the listener, which drops its captured reference to
    // the fragment.
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
    moreInsuranceLayoutView.setOnClickListener(null);
    moreInsuranceLayoutView = null;
    tataMoreInsuranceLayoutView.setOnClickListener(null);
    tataMoreInsuranceLayoutView = null;
    countryCodeTextView.setOnClickListener(null);
    countryCodeTextView = null;
    gstAskView.setOnClickListener(null);
    gstAskView = null;
    clearCouponCodeLayoutView.setOnClickListener(null);
    clearCouponCodeLayoutView = null;
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    nameClearImgView.setOnClickListener(null);
    nameClearImgView = null;
    emailClearImgView.setOnClickListener(null);
    emailClearImgView = null;
    mobClearImgView.setOnClickListener(null);
    mobClearImgView = null;
    totalPriceLayoutView.setOnClickListener(null);
    totalPriceLayoutView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    secureCheckBoxRelativeView.setOnClickListener(null);
    secureCheckBoxRelativeView = null;
    removeLayoutView.setOnClickListener(null);
    removeLayoutView = null;
    changeHealthInsuranceTextView.setOnClickListener(null);
    changeHealthInsuranceTextView = null;
    healthInsuranceSwitchLayoutView.setOnClickListener(null);
    healthInsuranceSwitchLayoutView = null;
    healthCouponLayoutView.setOnClickListener(null);
    healthCouponLayoutView = null;
    // couponDetailImageView here is the binding's field, the one given the untyped view in the
    // constructor. It is not the fragment field of the same name nulled earlier.
    couponDetailImageView.setOnClickListener(null);
    couponDetailImageView = null;
    closeFrameLayoutView.setOnClickListener(null);
    closeFrameLayoutView = null;
    productSellPointsMoreLayoutView.setOnClickListener(null);
    productSellPointsMoreLayoutView = null;
    // Nulling each stored reference after clearing its listener means this object holds no views
    // once unbind returns.
    addHealthInsuranceBtnView.setOnClickListener(null);
    addHealthInsuranceBtnView = null;
  }
}
