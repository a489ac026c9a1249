/*
 * Drives the passenger-details and checkout screen as the View half of a TravellerContract pair.
 * The presenter pushes flight summary, travellers, coupons, trip and health insurance and price
 * totals into the bound widgets. Clicks, text watchers and focus changes are sent back to the
 * presenter, which owns the booking rules and pricing. The presenter must be set before
 * onActivityCreated calls start(), and it is dereferenced without checks in many handlers. Two
 * one-second countdowns share a static Handler, and EventBus delivers edited travellers and
 * add-ons failures. onDestroyView tears this down in reverse: popups, countdowns, presenter,
 * EventBus, then the view bindings.
 */
package com.norteren.happyeasygo.traveller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.SaleBDCouponAdapter;
import com.norteren.happyeasygo.adapter.TravellerAdapter;
import com.norteren.happyeasygo.adapter.TravellerCouponAdapter;
import com.norteren.happyeasygo.addons.AddOnsActivity;
import com.norteren.happyeasygo.addtraveller.AddTravellerActivity;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.bean.GstInfo;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.choosehealthinsurance.HealthInsuranceActivity;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.addons.requestparams.AddonsRequestData;
import com.norteren.happyeasygo.data.addons.requestparams.SaveOrderNeedSaveInfo;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.coupons.ApplyCouponMsgInfo;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.healthinsurance.AddHealthPopData;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsurance;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsuranceData;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.event.GetAddonsFailEvent;
import com.norteren.happyeasygo.event.PaySuccess;
import com.norteren.happyeasygo.event.SaveOrder;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.pdf.PDFActivity;
import com.norteren.happyeasygo.signin.DensityHelper;
import com.norteren.happyeasygo.tripdetails.paysuccessinvite.RuleActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.PaymentWebActivity;
import com.norteren.happyeasygo.ui.view.AnimationEdit;
import com.norteren.happyeasygo.ui.view.MyPrivateCouponDialog;
import com.norteren.happyeasygo.ui.view.MyTextView;
import com.norteren.happyeasygo.ui.view.dialog.ApplyCouponToastDialog;
import com.norteren.happyeasygo.ui.view.dialog.GoodHealthDialog;
import com.norteren.happyeasygo.ui.view.dialog.MyDialog;
import com.norteren.happyeasygo.ui.view.dialog.RefuseInsuranceDialog;
import com.norteren.happyeasygo.ui.view.dialog.TravellNoActionDialog;
import com.norteren.happyeasygo.ui.view.popwindow.AddHealthInsurancePop;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.LoadingDialogView;
import com.norteren.happyeasygo.util.TextParser;
import com.norteren.happyeasygo.util.TransformationUtils;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Besides the contract View, it handles taps from the private-coupon dialog (couponLayoutClick),
 * the refuse-insurance dialog (refuseInsurance) and the coupon list adapter (onItemClick,
 * onCouponDetailImage).
 */
public class TravellerFragment extends BaseFragment implements TravellerContract.View, MyPrivateCouponDialog.CouponLayoutClick, RefuseInsuranceDialog.OnClickListener, TravellerCouponAdapter.OnItemClickListener {

    /**
     * Label shown on applyBtn while a coupon is applied; onViewClicked compares the button text
     * against it and skips a second apply while the label reads this value.
     */
    private String appliedStr = "Applied";

    /**
     * Takes no arguments and sets no state; the presenter is attached afterwards through
     * setPresenter.
     */
    public static TravellerFragment newInstance() {
        return new TravellerFragment();
    }

    @BindView(R.id.freeReChangeLayout)
    LinearLayout freeReChangeLayout;
    @BindView(R.id.productExplainAdRelative)
    RelativeLayout productExplainAdRelative;
    @BindView(R.id.productExplainAdImage)
    ImageView productExplainAdImage;
    @BindView(R.id.productNameText)
    TextView productNameText;
    @BindView(R.id.freeRescheduleAmountText)
    TextView freeRescheduleAmountText;
    @BindView(R.id.flightOldBenefitsLayout)
    LinearLayout flightOldBenefitsLayout;
    @BindView(R.id.flightTataBenefitsLayout)
    LinearLayout flightTataBenefitsLayout;

    @BindView(R.id.intlInsuranceLayout)
    LinearLayout intlInsuranceLayout;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.travellerListView)
    RecyclerView travellerListView;
    @BindView(R.id.costMoneyPerDayText)
    TextView costMoneyPerDayText;
    @BindView(R.id.moreOrLessText)
    TextView moreOrLessText;
    @BindView(R.id.tmText)
    TextView tmText;
    @BindView(R.id.contactNameLayout)
    RelativeLayout contactNameLayout;
    /**
     * Trip-insurance switch; its checked state is the input to every total computed through
     * getNewPrice / getIntlNewPrice and to getIsInsurance / isBuyInsurance.
     */
    @BindView(R.id.secureCheckBox)
    Switch secureCheckBox;
    @BindView(R.id.contactNameEdit)
    EditText contactNameEdit;
    @BindView(R.id.contactEmailEdit)
    EditText contactEmailEdit;
    @BindView(R.id.interTravellersStateText)
    TextView interTravellersStateText;
    @BindView(R.id.contactNameTextInputLayout)
    TextInputLayout contactNameTextInputLayout;
    @BindView(R.id.contactEmailTextInputLayout)
    TextInputLayout contactEmailTextInputLayout;
    @BindView(R.id.companyNameEdit)
    AnimationEdit companyNameEdit;
    @BindView(R.id.companyAddrEdit)
    AnimationEdit companyAddrEdit;
    @BindView(R.id.stayText)
    TextView stayText;
    @BindView(R.id.daysLayout)
    RelativeLayout daysLayout;
    @BindView(R.id.stayDaysEdit)
    EditText stayDaysEdit;
    @BindView(R.id.stayDaysLayout)
    LinearLayout stayDaysLayout;

    @BindView(R.id.tmCheckbox)
    CheckBox tmCheckbox;
    @BindView(R.id.couponCheckBox)
    CheckBox couponCheckBox;
    @BindView(R.id.mobileErrorText)
    TextView mobileErrorText;
    @BindView(R.id.areaText)
    MyTextView areaText;
    @BindView(R.id.departText)
    TextView departText;
    @BindView(R.id.departInfoText)
    TextView departInfoText;
    @BindView(R.id.returnText)
    TextView returnText;
    @BindView(R.id.returnInfoText)
    TextView returnInfoText;
    @BindView(R.id.returnLayout)
    RelativeLayout returnLayout;
    @BindView(R.id.travellerNumText)
    TextView travellerNumText;
    @BindView(R.id.travellerText)
    TextView travellerText;
    @BindView(R.id.gstLinear)
    LinearLayout gstLinear;
    @BindView(R.id.costTextView)
    TextView costTextView;
    @BindView(R.id.showTotalPriceText)
    AppCompatTextView showTotalPriceText;
    @BindView(R.id.detailsText)
    TextView detailsText;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.priceDoubtImg)
    ImageView priceDoubtImg;
    @BindView(R.id.benefitsLayout)
    LinearLayout benefitsLayout;
    @BindView(R.id.benefitsOneText)
    TextView benefitsOneText;
    @BindView(R.id.benefitsTwoText)
    TextView benefitsTwoText;
    @BindView(R.id.insuranceNumberText)
    TextView insuranceNumberText;
    @BindView(R.id.cancelAmountText)
    TextView cancelAmountText;
    @BindView(R.id.delayAmountText)
    TextView delayAmountText;
    @BindView(R.id.contactMobEdit)
    EditText contactMobEdit;
    @BindView(R.id.mobClearImg)
    ImageView mobClearImg;
    @BindView(R.id.nameClearImg)
    ImageView nameClearImg;
    @BindView(R.id.emailClearImg)
    ImageView emailClearImg;
    @BindView(R.id.contactMobText)
    TextView contactMobText;
    @BindView(R.id.countryCodeText)
    TextView countryCodeText;
    @BindView(R.id.subTitleText)
    TextView subTitleText;
    @BindView(R.id.descriptionText)
    TextView descriptionText;
    @BindView(R.id.productSellPointsLayout)
    LinearLayout productSellPointsLayout;
    @BindView(R.id.productSalePointsCardView)
    CardView productSalePointsCardView;
    @BindView(R.id.productSellPointsMoreImg)
    AppCompatImageView productSellPointsMoreImg;
    @BindView(R.id.productSellPointsMoreText)
    TextView productSellPointsMoreText;
    @BindView(R.id.productSellPointsMoreLayout)
    LinearLayout productSellPointsMoreLayout;

    @BindView(R.id.gstTitleFrame)
    RelativeLayout gstTitleFrame;
    @BindView(R.id.gstAsk)
    ImageView gstAsk;
    /**
     * Assigned only by setPresenter; it must be set before onActivityCreated, since most callbacks
     * and both countdown runnables call it directly.
     */
    private TravellerContract.Presenter presenter;
    /**
     * These four flags make each matching TextWatcher get added only once, so repeated presenter
     * calls to the add...Watcher methods do not stack duplicate listeners.
     */
    private boolean isAddContactNameTextWatcher;
    private boolean isAddContactEmailTextWatcher;
    private boolean isAddContactMobTextWatcher;
    private boolean isAddTextWatcher;
    /**
     * ZERO and ONE_DAY drive the stay-days rules (a leading "0" is cleared, "1" is not priced and
     * is raised to 2 on focus loss); DOMESTIC selects the domestic terms PDF.
     */
    public final String ZERO = "0", ONE_DAY = "1", DOMESTIC = "domestic";
    /**
     * Length of one countdown tick for both runnables, so leftTime and pageLeftTime count in
     * roughly one-second steps.
     */
    private static final int HANDLER_DELAY_MILLIS = 1000;
    /**
     * True while the full coupon list is shown and the toggle reads "Less"; setMoreOrLess flips it
     * on each tap.
     */
    private boolean tag = true;
    /**
     * Released in onDestroyView after the presenter and EventBus are shut down, because code up to
     * that point still touches bound views.
     */
    Unbinder unbinder;
    private TravellerCouponAdapter mTravellerCouponAdapter;
    /**
     * Country-code picker kept in a field so its own selection callback can dismiss it.
     */
    private PopupWindow popupWindow;
    private TravellerAdapter travellerAdapter;
    /**
     * Created in onCreateView from the fragment context and used by showImportInformation to
     * inflate information rows.
     */
    private LayoutInflater mInflater;
    @BindView(R.id.select_issue)
    LinearLayout select_issue;
    @BindView(R.id.unSelect_issue)
    LinearLayout unSelect_issue;
    @BindView(R.id.isSelectContent)
    TextView isSelectContent;

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.continueBtn)
    Button continueBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.canNotShareToastText)
    TextView canNotShareToastText;
    @BindView(R.id.couponListRecycleView)
    RecyclerView couponListRecycleView;
    @BindView(R.id.businessEmailEdit)
    AnimationEdit businessEmailEdit;
    @BindView(R.id.cityEdit)
    AnimationEdit cityEdit;
    @BindView(R.id.couponCodeText)
    TextView couponCodeText;
    @BindView(R.id.removeLayout)
    FrameLayout removeLayout;
    @BindView(R.id.healthCouponLayout)
    LinearLayout healthCouponLayout;
    @BindView(R.id.couponCodeLayout)
    ConstraintLayout couponCodeLayout;
    @BindView(R.id.offersFrame)
    RelativeLayout offersFrame;
    @BindView(R.id.offersLinear)
    LinearLayout offersLinear;
    @BindView(R.id.couponToastLayout)
    LinearLayout couponToastLayout;
    @BindView(R.id.okImg)
    AppCompatImageView okImg;
    @BindView(R.id.couponTitleText)
    TextView couponTitleText;
    @BindView(R.id.healthInsuranceSwitch)
    Switch healthInsuranceSwitch;
    @BindView(R.id.healthInsuranceText)
    TextView healthInsuranceText;
    @BindView(R.id.couponCodeEdit)
    EditText couponCodeEdit;
    @BindView(R.id.changeHealthInsuranceText)
    TextView changeHealthInsuranceText;
    @BindView(R.id.applyBtn)
    Button applyBtn;
    @BindView(R.id.isSelectCouponCode)
    CheckBox isSelectHealthCouponCode;
    @BindView(R.id.haveCheckHealthGroup)
    Group haveCheckHealthGroup;
    @BindView(R.id.healthInsuranceCardView)
    CardView healthInsuranceCardView;
    @BindView(R.id.healthDiscountCardView)
    CardView healthDiscountCardView;
    @BindView(R.id.healthDiscountText)
    TextView healthDiscountText;
    @BindView(R.id.oneCouponAmountText)
    TextView oneCouponAmountText;
    @BindView(R.id.closeFrameLayout)
    FrameLayout closeFrameLayout;
    @BindView(R.id.healthInsuranceSubTitleText)
    TextView healthInsuranceSubTitleText;
    @BindView(R.id.healthInsuranceSwitchLayout)
    FrameLayout healthInsuranceSwitchLayout;
    @BindView(R.id.healthAdditionalInformationText)
    TextView healthAdditionalInformationText;
    @BindView(R.id.salePointsLayout)
    LinearLayout salePointsLayout;
    @BindView(R.id.informationLinear)
    LinearLayout informationLinear;
    @BindView(R.id.informationContentLinear)
    LinearLayout informationContentLinear;
    @BindView(R.id.couponAmountText)
    TextView couponAmountText;

    @BindView(R.id.couponDiscountText)
    TextView couponDiscountText;
    @BindView(R.id.couponDetailImageView)
    ImageView couponDetailImageView;
    @BindView(R.id.clearCouponCodeLayout)
    FrameLayout clearCouponCodeLayout;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.moreInsuranceLayout)
    LinearLayout moreInsuranceLayout;
    @BindView(R.id.tataMoreInsuranceLayout)
    LinearLayout tataMoreInsuranceLayout;
    @BindView(R.id.tataCancelAmountText)
    TextView tataCancelAmountText;
    @BindView(R.id.tataDelayAmountText)
    TextView tataDelayAmountText;
    @BindView(R.id.healthAdLayout)
    LinearLayout healthAdLayout;
    @BindView(R.id.healthAdTitleText)
    TextView healthAdTitleText;
    @BindView(R.id.healthAdSubTitleText)
    TextView healthAdSubTitleText;
    @BindView(R.id.healthSecondAdCardView)
    CardView healthSecondAdCardView;
    @BindView(R.id.healthSecondAdTitleText)
    AppCompatTextView healthSecondAdTitleText;
    @BindView(R.id.healthSecondAdSubTitleText)
    AppCompatTextView healthSecondAdSubTitleText;
    @BindView(R.id.healthInsuranceTermsText)
    TextView healthInsuranceTermsText;
    @BindView(R.id.clearCouponCodeGroup)
    Group clearCouponCodeGroup;
    @BindView(R.id.moneyIcon)
    AppCompatImageView moneyIcon;
    @BindView(R.id.totalPriceLayout)
    LinearLayout totalPriceLayout;
    @BindView(R.id.checkFareLayout)
    LinearLayout checkFareLayout;
    @BindView(R.id.totalPriceText)
    AppCompatTextView totalPriceText;
    @BindView(R.id.insuranceNameGroup)
    Group insuranceNameGroup;
    @BindView(R.id.insuranceNameText)
    TextView insuranceNameText;
    @BindView(R.id.insuranceLayout)
    LinearLayout insuranceLayout;
    @BindView(R.id.insuranceOneImg)
    ImageView insuranceOneImg;
    @BindView(R.id.insuranceTypeLayout)
    LinearLayout insuranceTypeLayout;
    @BindView(R.id.healthInsurancePriceText)
    TextView healthInsurancePriceText;
    @BindView(R.id.gstNumberEdit)
    AnimationEdit gstNumberEdit;
    @BindView(R.id.phoneNumberEdit)
    AnimationEdit phoneNumberEdit;
    @BindView(R.id.countryEdit)
    TextView countryEdit;
    @BindView(R.id.healthInsuranceRootLayout)
    ConstraintLayout healthInsuranceRootLayout;
    @BindView(R.id.gstRadioBtn)
    CheckBox gstRadioBtn;

    @BindView(R.id.saleBDCouponLayout)
    ConstraintLayout saleBDCouponLayout;
    @BindView(R.id.saleBDCouponRecyclerView)
    RecyclerView saleBDCouponRecyclerView;
    private SaleBDCouponAdapter saleBDCouponAdapter;

    @BindView(R.id.addHealthInsuranceBtn)
    Button addHealthInsuranceBtn;
    @BindView(R.id.secureCheckBoxRelative)
    LinearLayout secureCheckBoxRelative;

    /**
     * Price-rise banner; at most one is kept, and it is dismissed before a new one is built and
     * again in onDestroyView.
     */
    private PopupWindow riseUpPopWindow;//价格上涨PopWindow
    /**
     * Case labels in showInsuranceInfo: a non-Tata product whose value is 249 gets the "+8" label,
     * 449 gets "+11", and any other value leaves the label as it was.
     */
    public final int INSURANCE_PRICE_249 = 249;
    public final int INSURANCE_PRICE_449 = 449;
    private final String CURRENCY_UNIT = "₹";

    /**
     * Shared by updateThread and pageCountTimeThread; because it is static, reMoveRunnable and
     * reMoveNoActionRunnable are what stop queued ticks from outliving a view.
     */
    private static Handler handler = new Handler();
    /**
     * Remaining ticks of the price-recheck countdown; startRecheckPriceCutDownTime stores its
     * argument times 60, so an argument of 2 gives 120 ticks.
     */
    private long leftTime = 0;
    private long pageLeftTime = 0;
    /**
     * List price minus discounted price of the first insurance product, recomputed by
     * showInsuranceInfo and showIntlInsuranceInfo; for 100 and 80 it holds 20.
     */
    private int disCount = 0;

    public TravellerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traveller_new, container, false);
        // Binding must happen before any later step here, since the helpers below read the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        mInflater = LayoutInflater.from(getContext());
        //初始化 recycleView
        initRecyclerViewAndAdapter();
        // The list starts expanded (tag is true), so the up arrow matches the initial "Less"
        // state.
        setArrowState(R.drawable.arrowupdown);
        moreOrLessText.setOnClickListener(v -> setMoreOrLess());
        // Registration is needed for the @Subscribe handlers onFlightPsrEvent and getAddOnsFail;
        // it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initTc();
        setOutSideCancelFocus();
        // Both counters are zeroed and any tick still queued on the static handler is removed, so
        // a new view starts with no countdown running until the presenter starts one.
        reMoveRunnable();
        reMoveNoActionRunnable();//取消轮询
        return view;
    }

    /**
     * Sets up the three lists: travellers, applicable coupons and BD sale coupons; each adapter
     * starts empty and is filled later by the presenter through replaceData or refreshData.
     */
    private void initRecyclerViewAndAdapter() {
        UiUtil.initListView(getContext(), travellerListView);
        // A tap on a traveller row passes its position to presenter.addTraveller; the presenter
        // then decides whether to call back into showAddTravellerUi.
        travellerAdapter = new TravellerAdapter(new ArrayList<>(), pos -> presenter.addTraveller(pos));
        // Nested scrolling is off so the list does not scroll on its own and the outer
        // NestedScrollView moves the whole page.
        travellerListView.setNestedScrollingEnabled(false);
        travellerListView.setAdapter(travellerAdapter);
        //优惠券列表
        UiUtil.initListViewWithoutDivider(getContext(), couponListRecycleView);
        // The fragment itself is the item listener, so row taps arrive in onItemClick and
        // detail-icon taps in onCouponDetailImage.
        mTravellerCouponAdapter = new TravellerCouponAdapter(new ArrayList<>(), this);
        couponListRecycleView.setAdapter(mTravellerCouponAdapter);

        UiUtil.initListViewWithoutDivider(getContext(), saleBDCouponRecyclerView);
        // Rule taps open RuleActivity with the rule text under the key "content"; check taps pass
        // the row position to presenter.checkSaleCoupon when a presenter is set.
        saleBDCouponAdapter = new SaleBDCouponAdapter(new ArrayList<>(), new SaleBDCouponAdapter.BDCouponClick() {
            @Override
            public void loadUseRule(@NotNull String content) {
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                mStartActivity(RuleActivity.class, bundle);
            }

            @Override
            public void checkBDCoupon(int position) {
                if (presenter != null) presenter.checkSaleCoupon(position);
            }
        });
        saleBDCouponRecyclerView.setAdapter(saleBDCouponAdapter);
    }

    /**
     * Builds the agreement sentence from three 12sp segments; only the green middle segment does
     * anything, opening the booking terms page in the web view.
     */
    private void initTc() {
        TextParser parser = new TextParser();
        parser.append("I agree with the ", (int) DensityHelper.spToPx(getContext(), 12), Color.parseColor("#111111"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        parser.append("Terms & Conditions ", (int) DensityHelper.spToPx(getContext(), 12), Color.parseColor("#0B9D78"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "Terms & Conditions";
                String url = com.norteren.happyeasygo.util.Utils.getNewUrl(getContext(), Constants.WebUrl.BOOKTERMS, "H5BOOKTC");
                startWebView(url, title);
            }
        });
        parser.append("of TripNest", (int) DensityHelper.spToPx(getContext(), 12), Color.parseColor("#111111"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        parser.parse(tmText);
        // After each tap the selected flag is set to the opposite of the checked state; the
        // continue button only reads isChecked.
        tmCheckbox.setOnClickListener(v -> {
            if (tmCheckbox.isChecked()) {
                tmCheckbox.setSelected(false);
            } else {
                tmCheckbox.setSelected(true);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start() runs only once the hosting activity exists, so the views bound in onCreateView
        // are ready for the presenter's first callbacks.
        if (presenter != null) presenter.start();
    }

    @Override
    public void setPresenter(TravellerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any current loading dialog is dismissed before a new one is shown, so a repeated true does
     * not layer dialogs; false just dismisses.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            dismissLoadingDl();
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    /**
     * Tapping the coupon that is already checked removes every coupon discount. Tapping another
     * one applies its code with the row position and false as the last argument. When the
     * discounted health insurance is on (switch and coupon box both checked), confirmation dialog
     * type 0 is shown first, and the code is applied only from its applyCoupon button; its other
     * two buttons do nothing, which leaves the current coupon in place.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(TravellerCoupon dateBean, int position) {
        if (isAdded() && !getActivity().isFinishing()) {
            if (dateBean.isSelectCheckBox()) {
                presenter.removeAllCouponDiscount();
            } else {
                if (isBuyDiscountHealthInsurance()) {
                    showApplyCouponDialog(getActivity(), 0, new ApplyCouponToastDialog.ItemClick() {
                        @Override
                        public void completeProfile() {
                        }

                        @Override
                        public void proceed() {
                        }

                        @Override
                        public void applyCoupon() {
                            presenter.applyCoupon(dateBean.getCouponCode(), position, false);
                        }
                    });
                } else {
                    presenter.applyCoupon(dateBean.getCouponCode(), position, false);
                }
            }
        }
    }

    /**
     * Opens the coupon's detail page in HybridWebActivity with the fixed title "Details".
     */
    @Override
    public void onCouponDetailImage(String url) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HybridWebActivity.class);
        bundle.putString("url", url);
        bundle.putString("title", "Details");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same as the two-argument form with isApplied false, so nothing is auto-applied.
     */
    @Override
    public void showCouponList(List<TravellerCoupon> lists) {
        if (isAdded() && !getActivity().isFinishing()) {
            showCouponList(lists, false);
        }
    }

    /**
     * A null or empty list leaves the current rows and visibility untouched. With isApplied true,
     * the presenter is asked to apply the first coupon only after the adapter holds the new data.
     */
    @Override
    public void showCouponList(List<TravellerCoupon> lists, boolean isApplied) {
        if (isAdded() && !getActivity().isFinishing() && lists != null && lists.size() > 0) {
            mTravellerCouponAdapter.replaceData(lists);
            couponListRecycleView.setVisibility(View.VISIBLE);
            moreOrLessText.setVisibility(View.VISIBLE);
            if (isApplied && presenter != null) {
                presenter.applyFirstCoupon();
            }
        }
    }

    /**
     * Toggles between one coupon and the full list. With tag true (expanded) a tap shows "More"
     * and the down arrow and asks the presenter for one coupon; otherwise it shows "Less" and the
     * up arrow and asks for all of them.
     */
    @SuppressLint("SetTextI18n")
    private void setMoreOrLess() {
        if (tag) {
            moreOrLessText.setText("More");
            setArrowState(R.drawable.arrowdropdown);
            tag = false;
            presenter.setCouponOnlyOne();
        } else {
            moreOrLessText.setText("Less");
            setArrowState(R.drawable.arrowupdown);
            tag = true;
            presenter.setCouponShowAll();
        }
    }


    /**
     * setCompoundDrawables uses the drawable's own bounds, so they must be set here; starting them
     * at x = 10 trims 10 pixels from the drawn width.
     */
    private void setArrowState(int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(10, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreOrLessText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Both listeners forward to the presenter. Checking GST shows the GST form and reports the
     * choice for tracking. For the coupon box, presenter.resetCouponAmount gets the inverse of the
     * checked state; the box also hides the result toast, shows or hides the offers, lets the code
     * field take focus only while checked, and scrolls to the bottom when checked so the offers
     * come into view.
     */
    @Override
    public void addCheckBoxListener() {
        if (isAdded()) {
            gstRadioBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                presenter.selectGstTrackerEvent(isChecked);
                gstLinear.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            });
            couponCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                presenter.resetCouponAmount(!isChecked);
                couponToastLayout.setVisibility(View.GONE);
                offersLinear.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                couponCodeEdit.setFocusableInTouchMode(isChecked);
                couponCodeEdit.setFocusable(isChecked);
                if (isChecked) {
                    scrollToBottom();
                }
            });
        }
    }

    /**
     * The clear-code group follows the field: visible when it holds any text, gone when it is
     * empty.
     */
    @Override
    public void addCouponCodeEditListener() {
        couponCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearCouponCodeGroup.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Turns insurance off without the refuse layout and without recomputing prices; only the
     * switch and the stay-days row change.
     */
    @Override
    public void checkNoRefuseRadio() {
        if (isAdded()) {
            secureCheckBox.setChecked(false);
            stayDaysLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both total views get price. The per-person line shows perPersonPrice × days: 50 and 3 give
     * "₹150 for 3 Days(Per Person)", and days of 1 uses "Day".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showNewPriceAndDays(int price, int perPersonPrice, int days, int savePrice) {
        if (isAdded()) {
            int totalPrice = perPersonPrice * days;
            totalPriceText.setText("" + price);
            showTotalPriceText.setText("" + price);
            String dayText = days > 1 ? "Days" : "Day";
            costMoneyPerDayText.setText("\u20b9" + totalPrice + " for " + days + " " + dayText + "(Per Person)");
        }
    }

    /**
     * On focus loss an empty field falls back to the presenter's default day count and "1" is
     * raised to 2, both through resetStayDays. On focus gain the field is emptied and the
     * presenter resets the price, so typing starts from a blank value.
     */
    @Override
    public void addDaysEditListener() {
        if (isAdded()) {
            stayDaysEdit.setHint(com.norteren.happyeasygo.util.Utils.getSpannedString(getString(R.string.stay_duration_hint), 14));
            stayDaysEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && stayDaysEdit != null) {
                    if (TextUtils.isEmpty(stayDaysEdit.getText().toString())) {
                        if (presenter != null) {
                            resetStayDays(presenter.getDefaultInsuranceDays());
                        }
                    } else {
                        if (ONE_DAY.equals(stayDaysEdit.getText().toString())) {
                            resetStayDays(2);
                        }
                    }
                } else {
                    if (hasFocus && stayDaysEdit != null) {
                        stayDaysEdit.setText("");
                        if (presenter != null) {
                            presenter.resetPrice();
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the day count and refreshes both totals for the current switch state. With the days
     * watcher added, the setText also fires it, so 2 leads to presenter.reCalculationPrice(2) as
     * well.
     */
    @SuppressLint("SetTextI18n")
    private void resetStayDays(int day) {
        if (presenter != null) {
            stayDaysEdit.setText("" + day);
            totalPriceText.setText("" + presenter.getIntlNewPrice(secureCheckBox.isChecked(), day));
            showTotalPriceText.setText("" + presenter.getIntlNewPriceStr(secureCheckBox.isChecked(), day));
        }
    }

    /**
     * Added at most once. Text starting with "0" is cleared (which re-enters with empty text and
     * resets the price), so "05" becomes "". "1" is left unpriced for the focus handler to raise
     * to 2. Any other value such as "12" is parsed and passed to presenter.reCalculationPrice.
     * Empty text calls presenter.resetPrice without a null check.
     */
    @Override
    public void addDaysEditTextWatcher() {
        if (isAdded() && !isAddTextWatcher) {
            isAddTextWatcher = true;
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s.toString().startsWith(ZERO)) {
                            s.clear();
                            return;
                        }

                        String inputDays = stayDaysEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(inputDays)) {
                            if (ONE_DAY.equals(inputDays)) {
                                return;
                            }
                            if (presenter != null) {
                                presenter.reCalculationPrice(Integer.parseInt(inputDays));
                            }
                        }
                    } else {
                        presenter.resetPrice();
                    }
                }
            };
            stayDaysEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The focus listener is replaced on every call, while the text watcher is added only once.
     * Focus gain shows the clear icon if there is text. Focus loss validates with
     * RegularUtil.isCorrectName, marking empty or rejected names with the error. Leaving the field
     * also hides the clear icon.
     */
    @Override
    public void addContactNameEditTextWatcher() {
        contactNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(contactNameEdit.getText().toString())) {
                    nameClearImg.setVisibility(View.VISIBLE);
                }
            } else {
                if (contactNameTextInputLayout != null) {
                    // The message is set before errorEnabled is toggled, so it is ready whenever
                    // the validation below turns the error on.
                    contactNameTextInputLayout.setError("Please enter a valid name");
                    String inputName = contactNameEdit.getText().toString();
                    boolean isError = TextUtils.isEmpty(inputName) || !RegularUtil.isCorrectName(inputName);
                    contactNameTextInputLayout.setErrorEnabled(isError);
                }
                if (nameClearImg != null) {
                    nameClearImg.setVisibility(View.GONE);
                }
            }
        });
        if (isAdded() && !isAddContactNameTextWatcher) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Keeps the clear icon in step with the text while typing, independent of the
                // focus state.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        nameClearImg.setVisibility(View.VISIBLE);
                    } else {
                        nameClearImg.setVisibility(View.GONE);
                    }
                }
            };
            contactNameEdit.addTextChangedListener(textWatcher);
            isAddContactNameTextWatcher = true;
        }
    }

    /**
     * Same pattern as the name field: the focus-loss check uses RegularUtil.isMatch to toggle the
     * error, and the watcher, added once, shows the clear icon only while the field has text.
     */
    @Override
    public void addContactEmailEditTextWatcher() {
        if (isAdded()) {
            contactEmailEdit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(contactEmailEdit.getText().toString())) {
                        emailClearImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (contactEmailEdit != null) {
                        contactEmailTextInputLayout.setError("Please enter a valid Email Address");
                        boolean isError = !RegularUtil.isMatch(contactEmailEdit.getText().toString());
                        contactEmailTextInputLayout.setErrorEnabled(isError);
                        emailClearImg.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (isAdded() && !isAddContactEmailTextWatcher) {
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The flag test is already true when the watcher runs, since it is set right
                    // after the watcher is added; the visible result depends only on the text.
                    if (!TextUtils.isEmpty(s) && isAddContactEmailTextWatcher) {
                        emailClearImg.setVisibility(View.VISIBLE);
                    } else {
                        emailClearImg.setVisibility(View.GONE);
                    }
                }
            };
            contactEmailEdit.addTextChangedListener(textWatcher);
            isAddContactEmailTextWatcher = true;
        }
    }

    /**
     * Focus gain shows the clear icon if there is text, drops the hint and shows the label in the
     * accent colour unless an error is already showing. Focus loss validates the number with
     * RegularUtil.isCorrectPhone against the country code with "+" removed. An empty or rejected
     * number turns the label red and shows the error text, and a valid one turns it gray.
     */
    @Override
    public void addContactMobEditTextWatcher() {
        contactMobEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(contactMobEdit.getText().toString())) {
                    mobClearImg.setVisibility(View.VISIBLE);
                }
                contactMobEdit.setHint("");
                if (mobileErrorText.getVisibility() != View.VISIBLE) {
                    contactMobText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                }
                contactMobText.setVisibility(View.VISIBLE);
            } else {
                if (contactMobEdit != null) {
                    String countryCode = countryCodeText.getText().toString().replace("+", "");
                    String mob = contactMobEdit.getText().toString();
                    boolean isError = TextUtils.isEmpty(mob) || !RegularUtil.isCorrectPhone(countryCode, mob);
                    contactMobText.setTextColor(Color.parseColor(isError ? "#BD0000" : "#ff999999"));
                    mobileErrorText.setVisibility(isError ? View.VISIBLE : View.GONE);
                    mobClearImg.setVisibility(View.GONE);
                }
            }
        });
        //手机号过滤
        if (isAdded() && !isAddContactMobTextWatcher) {
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Caps length by the shown country code: "+86" allows 11 digits, "+91" allows 10,
                // and any other code has no cap. Over the cap, the text from just before the
                // cursor to the selection end is deleted. So with "+91", ten digits and the cursor
                // at the end, an eleventh digit is removed. The watcher detaches itself around
                // setText so that write does not re-enter it, and the cursor is then moved to the
                // end.
                @Override
                public void afterTextChanged(Editable s) {
                    String countryCode = countryCodeText.getText().toString();
                    if (!TextUtils.isEmpty(countryCode)) {
                        countryCode = countryCode.replace("+", "");
                        int maxLength = 0;
                        if ("86".equals(countryCode)) {
                            maxLength = 11;
                        } else if ("91".equals(countryCode)) {
                            maxLength = 10;
                        }
                        if (maxLength > 0) {
                            int selectionStart = contactMobEdit.getSelectionStart();
                            int selectionEnd = contactMobEdit.getSelectionEnd();
                            if (s.length() > maxLength && selectionStart >= 1) {
                                s.delete(selectionStart - 1, selectionEnd);
                                contactMobEdit.removeTextChangedListener(this);
                                contactMobEdit.setText(s + "");
                                contactMobEdit.addTextChangedListener(this);
                                contactMobEdit.setSelection(contactMobEdit.getText().length());
                            }

                        }
                    }

                    if (!TextUtils.isEmpty(s) && isAddContactMobTextWatcher) {
                        mobClearImg.setVisibility(View.VISIBLE);
                    } else {
                        mobClearImg.setVisibility(View.GONE);
                    }
                }
            };
            contactMobEdit.addTextChangedListener(textWatcher);
            isAddContactMobTextWatcher = true;
        }
    }


    /**
     * Fills the route header, passenger counts and flight legs; flightPrice is not read here.
     * Counts join with fixed spacing, so 2 adults, 0 children and 1 infant give "2 Adults  1
     * Infants ". Each leg shows flight number, date and HH:MM, one per line with no trailing
     * newline. A return flight picks the round-trip arrow and shows the return block; otherwise
     * only the one-way arrow is set.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshFlightInfoView(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice) {
        if (isAdded() && !getActivity().isFinishing()) {
            if (searchParam.isIntl()) {
                interTravellersStateText.setVisibility(View.VISIBLE);
            }
            String adultNum = searchParam.getAdultNum() > 0 ? searchParam.getAdultNum() + " Adults " : " ";
            String childNum = searchParam.getChildNum() > 0 ? searchParam.getChildNum() + " Children " : " ";
            String infantNum = searchParam.getInfantNum() > 0 ? searchParam.getInfantNum() + " Infants " : " ";
            travellerNumText.setText(adultNum + childNum + infantNum);
            //去程航班
            List<StopFlight> departFlight = flightInfo.getSelectedDepartFlight().getStopByFlightArray();
            String departList = "";
            for (int i = 0; i < departFlight.size(); i++) {
                StopFlight flightBean = departFlight.get(i);
                String time = DateUtil.getD_M_Y(flightBean.getDt());
                departList += flightBean.getFn() + "  " + time + " " + DateUtil.getHHMM(flightBean.getDt());
                if (!(i == (departFlight.size() - 1))) departList += "\n";
            }
            departInfoText.setText("" + departList);

            //返程航班
            ReturnFlight returnFlight = flightInfo.getSelectedReturnFlight();
            if (returnFlight != null) {
                setTripArrow(searchParam, R.drawable.round_arrow);
                List<StopFlight> returnFlightList = returnFlight.getStopByFlightArray();
                returnLayout.setVisibility(View.VISIBLE);
                String returnList = "";
                for (int i = 0; i < returnFlightList.size(); i++) {
                    StopFlight flightBean = returnFlightList.get(i);
                    String time = DateUtil.getD_M_Y(flightBean.getDt());
                    returnList += flightBean.getFn() + " " + time + " " + DateUtil.getHHMM(flightBean.getDt());
                    if (!(i == (returnFlightList.size() - 1))) returnList += "\n";
                }
                returnInfoText.setText("" + returnList);
            } else {
                setTripArrow(searchParam, R.drawable.depart_arrow);
            }
        }
    }

    /**
     * The text is cleared first, then the origin, arrow resource and destination are passed to the
     * custom text view, which also gets insertDrawable with the same resource.
     */
    private void setTripArrow(SearchParam searchParam, int res) {
        if (isAdded()) {
            areaText.setText("");
            areaText.setMyTextView(getContext(), searchParam.getFromDetail() + " ", res, searchParam.getToDetail());
            areaText.insertDrawable(res);
        }
    }

    /**
     * Splits the feature text on CRLF into selling points. Collapsed (isClick false) it shows the
     * first three (i <= 2); expanded it shows all. With five points, collapsed shows three rows
     * plus "More". The More row appears only with more than three points, with the arrow picked by
     * isClick and tinted green. Empty feature text returns early and keeps whatever rows were
     * there.
     */
    @Override
    public void setProductFeature(FlightPrice flightPrice, boolean isClick) {
        if (isAdded() && !getActivity().isFinishing()) {
            String iconUrl = flightPrice.getFeatureIconUrl();
            String productFeature = flightPrice.getProductFeature();
            if (TextUtils.isEmpty(productFeature)) return;
            String[] sellPoints = productFeature.split("\r\n");
            if (sellPoints.length > 0) {
                productSellPointsLayout.removeAllViews();
                productSellPointsMoreText.setText(isClick ? "Less" : "More");
                for (int i = 0; i < sellPoints.length; i++) {
                    // The card, More row and arrow settings are repeated for each added point; the
                    // outcome is the same as setting them once after the loop.
                    if (isClick || i <= 2) {
                        String point = sellPoints[i];
                        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.include_add_product_textview, null);

                        AppCompatImageView featureIcon = view.findViewById(R.id.featureIcon);
                        AppCompatTextView featureText = view.findViewById(R.id.featureText);
                        featureText.setMaxLines(2);
                        featureText.setText(point);
                        if (!TextUtils.isEmpty(iconUrl)) {
                            Glide.with(getContext()).load(iconUrl).into(featureIcon);
                            featureIcon.setVisibility(View.VISIBLE);
                        }
                        productSellPointsLayout.addView(view);
                        productSalePointsCardView.setVisibility(View.VISIBLE);
                        boolean isShowMore = sellPoints.length > 3;
                        productSellPointsMoreLayout.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

                        if (isShowMore) {
                            Drawable drawable;
                            if (isClick) {
                                drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrowupdown);
                            } else {
                                drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrowdropdown);
                            }
                            Utils.tintDrawable(drawable, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorGreen)));
                            productSellPointsMoreImg.setImageDrawable(drawable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirming the dialog closes it and then finishes the host through finish(); the cancel
     * callback does nothing.
     */
    @Override
    public void showFlightError() {
        if (isAdded()) {
            showTipDialog("Oops!", getString(R.string.flight_info_gg), false, new MyDialog.OnClickListener() {
                @Override
                public void sure(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void cancel(DialogInterface dialog, boolean checkbox) {
                }
            });
        }
    }

    /**
     * Writes the presenter's corrected day count and puts the cursor at its end; with the days
     * watcher added, this also triggers repricing for that value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showDaysInputError(int day) {
        if (isAdded()) {
            stayDaysEdit.setText("" + day);
            stayDaysEdit.setSelection(stayDaysEdit.getText().length());
        }
    }

    /**
     * The literal string "null" is shown as "error". The message is parsed as HTML and shown in
     * red on a light gray strip with the success tick hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showApplyCouponError(String error) {
        if (isAdded() && !getActivity().isFinishing()) {
            error = "null".equals(error) ? "error" : error;
            okImg.setVisibility(View.GONE);
            couponAmountText.setTextColor(Color.RED);
            couponToastLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
            couponAmountText.setText(Utils.fromHtml(error));
            couponToastLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses showApplyCouponError("") to put the strip into its error layout, then replaces the
     * text with the gray spanned message. LinkMovementMethod is what makes clickable spans in that
     * message respond.
     */
    @Override
    public void showNewApplyCouponError(ApplyCouponMsgInfo msgInfo) {
        if (isAdded() && !getActivity().isFinishing()) {
            showApplyCouponError("");
            couponAmountText.setTextColor(Color.GRAY);
            couponAmountText.setText(msgInfo.getSpanned());
            couponAmountText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Label is "Traveller" for zero or one passenger and "Travellers" above one; the adapter
     * receives the list as given.
     */
    @Override
    public void showTravellersView(List<FlightPsr> flightPsrs) {
        if (isAdded() && !getActivity().isFinishing() && travellerAdapter != null) {
            travellerText.setText(flightPsrs.size() > 1 ? "Travellers" : "Traveller");
            travellerAdapter.replaceData(flightPsrs);
        }
    }

    /**
     * Sends the traveller, the presenter's date limits and the passport flag to
     * AddTravellerActivity; the edited traveller comes back through onFlightPsrEvent.
     */
    @Override
    public void showAddTravellerUi(FlightPsr flightPsr, boolean isNeedPassport) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("traveller", flightPsr);
        bundle.putSerializable("date", presenter.getCalendar());
        bundle.putSerializable("passportMinDate", presenter.getPassportMinCalendar());
        bundle.putBoolean("is_need_passport",isNeedPassport);
        mStartActivity(AddTravellerActivity.class, bundle);
    }

    @Override
    public void setGstVisible(boolean isVisible) {
        if (isAdded()) {
            gstTitleFrame.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isBuyInsurance() {
        return secureCheckBox.isChecked();
    }

    /**
     * Recomputes both total views from the insurance switch. For an international flight with
     * insurance, the day count comes from the stay-days field, or the presenter default when
     * empty. Every other case uses the domestic price methods. totalPriceText receives the numeric
     * form that getTotalPrice later parses; showTotalPriceText receives the presenter's display
     * string.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshGrandPrice() {
        if (isAdded()) {
            boolean isBuySecure = secureCheckBox.isChecked();
            if (isBuySecure && presenter.isIntlFlight()) {
                int days = TextUtils.isEmpty(stayDaysEdit.getText().toString()) ? presenter.getDefaultInsuranceDays() : Integer.parseInt(stayDaysEdit.getText().toString());
                totalPriceText.setText("" + presenter.getIntlNewPrice(isBuySecure, days));
                showTotalPriceText.setText("" + presenter.getIntlNewPriceStr(isBuySecure, days));
            } else {
                totalPriceText.setText("" + presenter.getNewPrice(isBuySecure));
                showTotalPriceText.setText("" + presenter.getNewPriceStr(isBuySecure));
            }
        }
    }


    @Override
    public void tripPriceChange(int changeAmount) {
        if (isAdded()) {
            showRiseUpPopWindow(changeAmount);
        }
    }

    @Override
    public void showTravellerInfoError(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * A max of 0 shows nothing. Otherwise a long snackbar explains the limit, and its Modify
     * action returns to IndexActivity.
     */
    @Override
    public void showFlightLimitMsg(int max) {
        if (max != 0) {
            String msg = "The airline does not support booking more than " + max +
                    " flight tickets in one order. Kindly book your tickets accordingly.";
            Snackbar.make(top_view, msg, Snackbar.LENGTH_LONG).setAction("Modify", v -> {
                mStartActivity(IndexActivity.class);
            }).setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen)).show();
        }
    }

    /**
     * Choosing a country clears any typed mobile number and hides its label, because the length
     * cap and validation depend on the code. It then shows "+" plus the region code and dismisses
     * the picker.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showCountryCodes(List<Country> countries) {
        if (isAdded()) {
            popupWindow = ActivityUtils.showCountryCode(getContext(), countryCodeText, countries, country -> {
                if (!TextUtils.isEmpty(contactMobEdit.getText().toString())) {
                    contactMobEdit.setText("");
                    contactMobText.setVisibility(View.INVISIBLE);
                }
                countryCodeText.setText("+" + country.getRegionCode());
                if (popupWindow != null && popupWindow.isShowing() && !getActivity().isFinishing()) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Shows the benefits block with the amount read from SharedPreferences file "config", key
     * "hotelCouponAmount"; false does not hide it.
     */
    @Override
    public void showOneCouponView(boolean isShow) {
        if (isAdded() && isShow) {
            String sale = SpUtil.getAsString(getContext(), "config", "hotelCouponAmount");
            oneCouponAmountText.setText("Rs ." + sale + " discount");
            benefitsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success message in green HTML with the saved amount in bold; 250 reads "Great ! Rs.250 is
     * saved by the coupon code !".
     */
    @Override
    public void showCouponPrice(int price) {
        if (isAdded()) {
            couponAmountText.setTextColor(Color.BLACK);
            String text = "<font color='#29A453'>" +
                    "Great ! <b>Rs." + price + "</b> is saved by the coupon code !" +
                    "</font>";
            couponAmountText.setText(Utils.fromHtml(text));
            couponToastLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the payment page for a saved order. Signed-in users also get a SaveOrder event. The
     * shown code must be "+" then digits: an empty code returns without paying, and substring(1)
     * drops the "+". The recheck countdown stops before leaving. With no network nothing opens.
     * Any exception is only printed.
     */
    @Override
    public void showPaymentUi(String orderId) {
        if (isAdded()) {
            if (presenter.isSign()) {
                EventBus.getDefault().post(new SaveOrder());
            }
            try {
                String thisCountryCode = countryCodeText.getText().toString().trim();
                if (TextUtils.isEmpty(thisCountryCode)) return;
                String countryCode = thisCountryCode.substring(1, thisCountryCode.length());
                String contactMob = contactMobEdit.getText().toString().trim();

                reMoveRunnable();
                if (Utils.isNetworkAvailable(getContext())) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), PaymentWebActivity.class);
                    String title = "Payment";
                    // For order "A1", code "+91" and mobile "12345", the path ends "A1/91 12345".
                    // The {0}/{1} replacements fill those values if getNewUrl returned a template.
                    // The tracking query is then joined with "&" if a "?" is already present,
                    // otherwise with "?".
                    String url = Constants.WebUrl.PAY + orderId + "/" + countryCode + " " + contactMob;
                    String cid = "H5CHOOSEPAY";
                    url = com.norteren.happyeasygo.util.Utils.getNewUrl(getContext(), url, cid);
                    url = url.replace("{0}", orderId).replace("{1}", countryCode + " " + contactMob);
                    url = url + (url.contains("?") ? "&" : "?") + "utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none";
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    bundle.putString("orderId", orderId);
                    bundle.putString("eventType", "1");
                    bundle.putString(PaymentWebActivity.KEY_PAGE_TYPE, PaymentWebActivity.PAGE_TRAVELLER);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 33);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Request 33 is the payment page: RESULT_OK posts PaySuccess and opens IndexActivity with the
     * presenter's order id, trip id, amount and type "payment". Request 59 is health-insurance
     * selection and does not check the result code. A missing intent or extra returns quietly, and
     * only a non-empty list reaches presenter.chooseHealthInsurance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            //支付成功
            EventBus.getDefault().post(new PaySuccess());
            Intent intent = new Intent(getActivity(), IndexActivity.class);
            intent.putExtra("orderId", presenter.getOrderId());
            intent.putExtra("tripId", presenter.getTripId());
            intent.putExtra("payAmount", presenter.getPayAmount());
            intent.putExtra("type", "payment");
            startActivity(intent);
        }

        if (requestCode == 59) {
            if (data == null) return;
            Serializable healthInsuranceListObj = data.getSerializableExtra("healthInsuranceList");
            if (healthInsuranceListObj == null) return;
            ArrayList healthProductList = (ArrayList) healthInsuranceListObj;
            if (healthProductList.size() > 0) {
                if (presenter != null) {
                    presenter.chooseHealthInsurance(healthProductList);
                }
            }
        }
    }

    @Override
    public void showSaveOrderError(String error) {
        showToast(error);
    }

    /**
     * isDetail is passed on as "productType", together with the unsigned trip data and showFee
     * true.
     */
    @Override
    public void showFlightDetail(TripDetailInfo tripDetailInfo, int isDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("unSignData", tripDetailInfo);
        bundle.putBoolean("showFee", true);
        bundle.putInt("productType", isDetail);
        mStartActivity(DetailsActivity.class, bundle);
    }

    /**
     * Sets the GST phone field to phone input and the GST email field to email-address text input.
     */
    @Override
    public void setEditTextInputLimit() {
        if (isAdded()) {
            phoneNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码输入
            businessEmailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);//邮箱输入
        }
    }

    /**
     * The fragment is passed as the dialog's CouponLayoutClick, so choosing a private coupon ends
     * in couponLayoutClick, which fills the code field without applying it.
     */
    @Override
    public void showPrivateCoupon(List<MyCoupons> coupons) {
        if (isAdded()) {
            showPrivateCouponDialog(coupons, this);
        }
    }

    @Override
    public void showMsg(String error) {
        showToast(error);
    }

    /**
     * Only the first product is inspected; its Tata flag picks which benefits block is affected,
     * and isNeedHided hides it, otherwise it is shown. A null info, empty list or null first
     * product changes nothing.
     */
    @Override
    public void hideFlightBenefitsView(InsuranceInfo insuranceInfo, boolean isNeedHided) {
        if (isAdded() && !getActivity().isFinishing() && insuranceInfo != null) {
            List<InsuranceInfo.ProductInfoListBean> infoList = insuranceInfo.getProductInfoList();
            if (infoList != null && infoList.size() > 0) {
                InsuranceInfo.ProductInfoListBean productInfo = infoList.get(0);
                if (productInfo != null) {
                    boolean isTataInsurance = productInfo.isTataInsurance();
                    if (isTataInsurance) {
                        flightTataBenefitsLayout.setVisibility(isNeedHided ? View.GONE : View.VISIBLE);
                    } else {
                        flightOldBenefitsLayout.setVisibility(isNeedHided ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Domestic insurance card built from the first product. The price line adds the GST rate only
     * when one is given. Tata products show "Rs. " and formatted cover amounts in the Tata block.
     * Others show "₹ " with fixed cover amounts and the extra-benefit label keyed on getValue.
     * Totals are then refreshed for the current switch, and exactly one benefits block is shown. A
     * null first product returns before insuranceLayout is shown; an empty list still shows it and
     * hides the international section.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showInsuranceInfo(InsuranceInfo insuranceInfo) {
        if (isAdded() && !getActivity().isFinishing()) {
            List<InsuranceInfo.ProductInfoListBean> infoList = insuranceInfo.getProductInfoList();
            if (infoList != null && infoList.size() > 0) {
                InsuranceInfo.ProductInfoListBean productInfo = infoList.get(0);
                if (productInfo == null) return;
                boolean isTataInsurance = productInfo.isTataInsurance();
                insuranceOneImg.setImageResource(isTataInsurance ? R.drawable.tata_insurance_icon : R.drawable.icon_insurance);
                int totalPrice = (int) productInfo.getPrice();
                int disPrice = (int) productInfo.getDisPrice();
                disCount = totalPrice - disPrice;
                String price = "More benefits you get for just Rs.<font>" + totalPrice + (!TextUtils.isEmpty(insuranceInfo.getTaxRate()) ? " (" + insuranceInfo.getTaxRate() + " GST incl.)" : "");
                costTextView.setText(com.norteren.happyeasygo.util.Utils.fromHtml(price));
                String unit = isTataInsurance ? "Rs. " : "₹ ";
                //Tata新增两个
                String cancelText = unit + RegularUtil.formatTosepara((float) productInfo.getCancellationAmount(), 0);
                String delayText = unit + RegularUtil.formatTosepara((float) productInfo.getDelayAmount(), 0);
                if (isTataInsurance) {
                    tataCancelAmountText.setText(cancelText);
                    tataDelayAmountText.setText(delayText);
                } else {
                    switch (productInfo.getValue()) {
                        case INSURANCE_PRICE_249:
                            insuranceNumberText.setText("+8");
                            break;
                        case INSURANCE_PRICE_449:
                            insuranceNumberText.setText("+11");
                            break;
                    }
                    cancelAmountText.setText(unit + "100,000");
                    delayAmountText.setText(unit + "20,000");
                }
                if (presenter != null) {
                    totalPriceText.setText("" + presenter.getNewPrice(secureCheckBox.isChecked()));
                    showTotalPriceText.setText("" + presenter.getNewPriceStr(secureCheckBox.isChecked()));
                }
                flightOldBenefitsLayout.setVisibility(isTataInsurance ? View.GONE : View.VISIBLE);
                flightTataBenefitsLayout.setVisibility(isTataInsurance ? View.VISIBLE : View.GONE);
            }
            insuranceLayout.setVisibility(View.VISIBLE);
            intlInsuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a loading dialog with msg and cancels it after 1000 ms on a new Handler; an
     * IllegalArgumentException from that cancel is only printed.
     */
    @Override
    public void showProgressDialog(String msg) {
        if (isAdded() && !getActivity().isFinishing()) {
            LoadingDialogView.Builder builder = new LoadingDialogView.Builder(getContext());
            builder.setMessage(msg);
            final LoadingDialogView dialog = builder.create();
            dialog.show();
            new Handler().postDelayed(() -> {
                try {
                    dialog.cancel();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }, 1000);
        }
    }


    @Override
    public void hideSelectIssue() {
        if (isAdded() && !getActivity().isFinishing()) {
            select_issue.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the five-argument form with the result toast shown exactly when isShow is true.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showRemoveCouponView(int priceSave, boolean isShow, boolean isFocusable, String couponCode) {
        showRemoveCouponView(priceSave, isShow, isFocusable, couponCode, isShow);
    }

    /**
     * isShow true puts the code in the field, labels the button "Applied" and shows the discount,
     * remove button and tick; false clears the field and resets to "Apply". isFocusable decides
     * whether the field can be edited, and when it is editable its focus is dropped. The cursor
     * goes to the end of a shown code, or 0 otherwise.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showRemoveCouponView(int priceSave, boolean isShow, boolean isFocusable, String couponCode, boolean showToast) {
        if (isAdded() && !getActivity().isFinishing()) {
            couponAmountText.setTextColor(Color.parseColor("#29A453"));
            couponDiscountText.setText("- Rs " + priceSave);
            couponCodeEdit.setText(isShow ? "" + couponCode : "");
            couponCodeEdit.setFocusable(isFocusable);
            couponCodeEdit.setFocusableInTouchMode(isFocusable);
            if (isFocusable) couponCodeEdit.clearFocus();
            couponCodeEdit.setSelection(isShow ? couponCodeEdit.getText().length() : 0);
            applyBtn.setText(isShow ? appliedStr : "Apply");
            couponDiscountText.setVisibility(isShow ? View.VISIBLE : View.GONE);
            removeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            okImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            couponToastLayout.setVisibility(showToast ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshShowDiscount(int priceSave) {
        if (isAdded() && !getActivity().isFinishing()) {
            couponDiscountText.setText("- Rs " + priceSave);
        }
    }

    /**
     * International insurance card. Cover amounts are in "$", and the stay days come from the info
     * and are written into the field, which fires the days watcher. The per-person cost uses the
     * discounted daily price when there is a discount. With price 100, disPrice 80 and 3 days,
     * disCount is 20 and the line reads "₹240 for 3 Days(Per Person)". The headline keeps the
     * undiscounted daily price. The product list is assumed non-null, and a null first product
     * returns early.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showIntlInsuranceInfo(InsuranceInfo insuranceInfo) {
        if (isAdded() && !getActivity().isFinishing()) {
            benefitsOneText.setText("Medical Expenses Including Transportation...");
            benefitsTwoText.setText("Daily Allowance in case of Hospitalisation");
            insuranceNumberText.setText("+12");

            insuranceLayout.setVisibility(View.VISIBLE);
            intlInsuranceLayout.setVisibility(View.VISIBLE);
            List<InsuranceInfo.ProductInfoListBean> list = insuranceInfo.getProductInfoList();
            if (list.size() > 0) {
                InsuranceInfo.ProductInfoListBean temp = list.get(0);
                if (temp == null) return;
                boolean isTata = temp.isTataInsurance();
                insuranceOneImg.setImageResource(isTata ? R.drawable.tata_insurance_icon : R.drawable.icon_insurance);
                flightOldBenefitsLayout.setVisibility(isTata ? View.GONE : View.VISIBLE);
                flightTataBenefitsLayout.setVisibility(isTata ? View.VISIBLE : View.GONE);

                int days = insuranceInfo.getDays();
                String day = days > 1 ? "Days" : "Day";
                int totalPrice = (int) temp.getPrice();//原价
                int disPrice = (int) temp.getDisPrice();
                disCount = totalPrice - disPrice;
                totalPrice = disCount > 0 ? disPrice * days : totalPrice * days;
                String price = "More benefits you get for just  " + "Rs.<font>" + (int) temp.getPrice() + "</font>" + " (Per Day Per Person)";
                costTextView.setText(com.norteren.happyeasygo.util.Utils.fromHtml(price));
                cancelAmountText.setText("$ " + (int) temp.getCancellationAmount());
                delayAmountText.setText("$ " + (int) temp.getDelayAmount());
                dayText.setText(day);
                stayDaysEdit.setText("" + days);
                costMoneyPerDayText.setText("\u20b9" + totalPrice + " for " + days + " " + day + "(Per Person)");
                if (presenter != null && !TextUtils.isEmpty(stayDaysEdit.getText().toString())) {
                    totalPriceText.setText("" + presenter.getIntlNewPrice(secureCheckBox.isChecked(), Integer.parseInt(stayDaysEdit.getText().toString())));
                    showTotalPriceText.setText("" + presenter.getIntlNewPriceStr(secureCheckBox.isChecked(), Integer.parseInt(stayDaysEdit.getText().toString())));
                }
            }
        }
    }

    /**
     * Only non-empty arguments overwrite a field, so blank cached values keep what is typed. The
     * country code gains a "+", and a mobile number also reveals its floating label.
     */
    @Override
    public void showContactInfo(String contactName, String contactEmail, String countryCode, String contactMob) {
        if (isAdded()) {
            if (!TextUtils.isEmpty(contactName)) {
                contactNameEdit.setText("" + contactName);
            }
            if (!TextUtils.isEmpty(contactEmail)) {
                contactEmailEdit.setText("" + contactEmail);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                countryCodeText.setText("+" + countryCode);
            }
            if (!TextUtils.isEmpty(contactMob)) {
                contactMobText.setVisibility(View.VISIBLE);
                contactMobEdit.setText("" + contactMob);
            }
        }
    }

    /**
     * Stores the trimmed contact fields under the "user" preferences, with the "+" stripped from
     * the country code, so showContactInfo can prefill them later.
     */
    @Override
    public void saveContactInfoCache(boolean isSign) {
        if (isAdded()) {
            SpUtil.put(getContext(), "user", "contact_name", contactNameEdit.getText().toString().trim());
            SpUtil.put(getContext(), "user", "contact_email", contactEmailEdit.getText().toString().trim());
            SpUtil.put(getContext(), "user", "country_code", countryCodeText.getText().toString().trim().replace("+", ""));
            SpUtil.put(getContext(), "user", "contact_mobile", contactMobEdit.getText().toString().trim());
        }
    }

    /**
     * Packs the same four trimmed values in the order name, email, country code without "+",
     * mobile.
     */
    @Override
    public SaveOrderNeedSaveInfo getNeedSaveInfo() {
        //联系人名，联系人邮箱，联系人国家代码，联系人手机号
        return new SaveOrderNeedSaveInfo(contactNameEdit.getText().toString().trim(),
                contactEmailEdit.getText().toString().trim(),
                countryCodeText.getText().toString().trim().replace("+", ""),
                contactMobEdit.getText().toString().trim());
    }

    /**
     * The data is passed through SharedPreferences under "health_insurance_data" rather than the
     * intent. The result comes back as request 59 in onActivityResult, and the screen slides in
     * from the bottom.
     */
    @Override
    public void showHealthInsurancePop(HealthInsuranceData data) {
        if (isAdded() && !getActivity().isFinishing()) {
            SpUtil.saveObject(getContext(), "health_insurance_data", "health_insurance_data", data);
            startActivityForResult(new Intent(getActivity(), HealthInsuranceActivity.class), 59);
            getActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
        }
    }

    /**
     * Shows the cheaper of list and discounted daily price: 100 and 80 give ₹80, 100 and 120 give
     * ₹100. Totals are computed without insurance for the presenter's default day count.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showInitInsuranceInfo(InsuranceInfo insuranceInfo) {
        if (isAdded()) {
            List<InsuranceInfo.ProductInfoListBean> infoList = insuranceInfo.getProductInfoList();
            if (infoList.size() > 0) {
                int price = (int) infoList.get(0).getPrice();
                int disPrice = (int) infoList.get(0).getDisPrice();
                price = price - disPrice <= 0 ? price : disPrice;
                costMoneyPerDayText.setText("\u20b9" + price + " (Per Day Per Person).");

                if (presenter != null) {
                    totalPriceText.setText("" + presenter.getIntlNewPrice(false, presenter.getDefaultInsuranceDays()));
                    showTotalPriceText.setText("" + presenter.getIntlNewPriceStr(false, presenter.getDefaultInsuranceDays()));
                }
            }
        }
    }

    /**
     * The whole health-insurance block follows status. When status is false or the data is null,
     * the method stops after hiding or showing that block. Otherwise the coupon code, HTML
     * description and price are filled, and the detail icon is hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showHealthInsurance(boolean status, HealthInsurance healthInsurance) {
        if (isAdded() && !getActivity().isFinishing()) {
            healthInsuranceRootLayout.setVisibility(status ? View.VISIBLE : View.GONE);
            if (healthInsurance == null || !status) return;
            String couponCode = healthInsurance.getSafeDiscountCoupon();
            couponCodeText.setText(couponCode);
            couponTitleText.setText(com.norteren.happyeasygo.util.Utils.fromHtml(healthInsurance.getSafeDiscountDescription()));
            healthInsurancePriceText.setText(healthInsurance.getGetInsurancePriceStr());
            UiUtil.addTextLine(healthInsurancePriceText);
            couponDetailImageView.setVisibility(View.GONE);
            healthCouponLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks health insurance as chosen: the switch goes on, the card colour follows it, and the
     * chosen-insurance views appear. With data, the discount checkbox is ticked and the code is
     * copied into the coupon field through couponLayoutClick. The button is then labelled
     * "Applied", so onViewClicked will not apply it again.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateHealthInsuranceView(String[] benefits, HealthInsurance healthInsurance) {
        if (isAdded() && !getActivity().isFinishing()) {
            healthInsuranceSwitch.setChecked(true);
            setHealthInsuranceStatus(benefits);
            haveCheckHealthGroup.setVisibility(View.VISIBLE);
            changeHealthInsuranceText.setVisibility(View.VISIBLE);
            insuranceNameGroup.setVisibility(View.VISIBLE);
            if (healthInsurance != null) {
                isSelectHealthCouponCode.setChecked(true);//默认选中
                String insuranceName = healthInsurance.getInsuranceName();
                String couponCode = healthInsurance.getSafeDiscountCoupon();
                insuranceNameText.setText(insuranceName);
                healthInsurancePriceText.setText(healthInsurance.getGetInsurancePriceStr());
                couponCodeText.setText(couponCode);
                couponTitleText.setText(healthInsurance.getSafeDiscountDescription());
                couponDetailImageView.setVisibility(View.GONE);
                healthCouponLayout.setVisibility(View.VISIBLE);
                couponLayoutClick(couponCode);
                applyBtn.setText(appliedStr);
            }
        }
    }

    /**
     * 加载保险的销售卖点
     */
    private void addSellPointsView(String[] sellPoints) {
        // The container is cleared first so repeated calls do not duplicate rows; each point is
        // parsed as HTML.
        if (isAdded() && !getActivity().isFinishing()) {
            salePointsLayout.removeAllViews();
            for (String point : sellPoints) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.health_insurance_add_view, null);
                ((TextView) view.findViewById(R.id.benefitText)).setText(com.norteren.happyeasygo.util.Utils.fromHtml(point));
                salePointsLayout.addView(view);
            }
        }
    }

    /**
     * disPrice is discount minus reduceDiscount. At 0 the text reads "Full price discounted"
     * without the icon. When positive with a non-zero reduction, for 500 and 200, it reads "₹200
     * discount applied. " with the icon. A negative value leaves the text empty. The card shows
     * only when isSelect is true and reduceDiscount is non-zero.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showHealthDiscountView(boolean isSelect, int discount, int reduceDiscount) {
        if (isAdded() && !getActivity().isFinishing()) {
            String text = "";
            int disPrice = discount - reduceDiscount;
            if (disPrice == 0) {
                moneyIcon.setVisibility(View.GONE);
                text = "Full price discounted";
            } else if (disPrice > 0 && reduceDiscount != 0) {
                text = CURRENCY_UNIT + reduceDiscount + " discount applied. ";
                moneyIcon.setVisibility(View.VISIBLE);
            }
            healthDiscountText.setText(text);
            healthDiscountCardView.setVisibility(!isSelect ? View.GONE : reduceDiscount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showHealthInsuranceDetail(String url) {
        startWebView(url, "Detail");
    }

    @Override
    public void showApplyCouponToastDialog(int type) {
        showApplyCouponToastDialog(type, "");
    }

    /**
     * Only two buttons act. completeProfile scrolls to the traveller list and, with a single
     * passenger, opens that passenger's editor at position 0. proceed asks the presenter to cancel
     * health insurance.
     */
    @Override
    public void showApplyCouponToastDialog(int type, String msg) {
        if (isAdded() && !getActivity().isFinishing()) {
            showApplyCouponDialog(getActivity(), type, msg, new ApplyCouponToastDialog.ItemClick() {
                @Override
                public void applyCoupon() {
                }

                @Override
                public void completeProfile() {
                    scrollToTravellerPosition();
                    if (presenter != null && presenter.isOnePassenger()) {
                        presenter.addTraveller(0);
                    }
                }

                @Override
                public void proceed() {
                    if (presenter != null) {
                        presenter.cancelHealthInsurance();
                    }
                }
            });
        }
    }

    /**
     * Switch and discount checkbox are set together; the card colour is refreshed only when
     * isSelect is true.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setHealthCouponCheckStatus(boolean isSelect, String[] benefits) {
        if (isAdded() && !getActivity().isFinishing()) {
            isSelectHealthCouponCode.setChecked(isSelect);
            healthInsuranceSwitch.setChecked(isSelect);
            if (isSelect) {
                setHealthInsuranceStatus(benefits);
            }
        }
    }

    /**
     * Each node is matched on its cid, and each branch fills the view named in its own comment.
     * Node 514 goes to the presenter for the discount text. Content lookups sit in try blocks, so
     * a node without content entries only logs and the loop goes on. The terms line is rebuilt
     * after all nodes are handled.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateHealthInsuranceInfo(List<NodeBean> insuranceList) {
        if (isAdded() && !getActivity().isFinishing()) {
            for (int i = 0; i < insuranceList.size(); i++) {
                NodeBean bean = insuranceList.get(i);
                if (509 == bean.getCid()) {
                    //健康险tip标题
                    healthInsuranceText.setText(bean.getClassX());
                }
                if (513 == bean.getCid()) {
                    //健康险tip子标题
                    try {
                        String subTitle = bean.getContent().get(0).getContent();
                        if (!TextUtils.isEmpty(subTitle)) {
                            healthInsuranceSubTitleText.setText(com.norteren.happyeasygo.util.Utils.fromHtml(subTitle));
                            healthInsuranceSubTitleText.setMovementMethod(LinkMovementMethod.getInstance());
                            healthInsuranceSubTitleText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (512 == bean.getCid()) {
                    //健康险销售卖点
                    try {
                        String sellPoints = bean.getContent().get(0).getContent();
                        if (!TextUtils.isEmpty(sellPoints)) {
                            // Both break-tag spellings become commas before splitting, so a comma
                            // inside a single point also starts a new row.
                            sellPoints = sellPoints.replace("<br/>", ",").replace("<br />", ",");
                            String[] sellPointList = sellPoints.split(",");
                            if (sellPointList.length > 0) {
                                addSellPointsView(sellPointList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (514 == bean.getCid()) {
                    presenter.setHealthDiscountDescription(bean);
                }
                if (515 == bean.getCid()) {
                    //健康险tip折扣文案
                    String tipText = bean.getClassX();
                    changeHealthInsuranceText.setText(com.norteren.happyeasygo.util.Utils.fromHtml(tipText));
                }
                if (526 == bean.getCid()) {
                    //广告第一张
                    healthAdTitleText.setText(bean.getClassX());
                    try {
                        String adContent = bean.getContent().get(0).getContent();
                        if (!TextUtils.isEmpty(adContent)) {
                            healthAdSubTitleText.setText(adContent);
                        }
                        healthAdLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (527 == bean.getCid()) {
                    //广告第二张
                    healthSecondAdTitleText.setText(bean.getClassX());
                    try {
                        String adContent = bean.getContent().get(0).getContent();
                        if (!TextUtils.isEmpty(adContent)) {
                            healthSecondAdSubTitleText.setText(adContent);
                        }
                        healthSecondAdCardView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            setHealthInsuranceTerms();
        }
    }

    /**
     * Makes the part of the terms string from the first "declaration" (or "Declaration") to the
     * end both green and clickable. A tap opens a fixed PDF address in the web view with an empty
     * title. The transparent highlight hides the tap flash, and LinkMovementMethod is what
     * delivers the span clicks.
     */
    private void setHealthInsuranceTerms() {
        if (isAdded() && !getActivity().isFinishing()) {
            ForegroundColorSpan greenColor = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGreen));
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.save_order_pop_terms));
            int index = builder.toString().indexOf("declaration");
            if (index == -1)
                index = builder.toString().indexOf("Declaration");
            int end = builder.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    startWebView("https://img.travel.example/docs/GHD-Indemnity.pdf", "");
                }
            }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(greenColor, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            healthInsuranceTermsText.setMovementMethod(LinkMovementMethod.getInstance());
            healthInsuranceTermsText.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            healthInsuranceTermsText.setText(builder);
        }
    }

    /**
     * The adapter always gets the new list, and the section is hidden when that list is empty.
     */
    @Override
    public void showSaleBDCoupon(List<SaleBDCoupon> saleBDCouponList) {
        if (isAdded() && !getActivity().isFinishing()) {
            saleBDCouponAdapter.refreshData(saleBDCouponList);
            saleBDCouponLayout.setVisibility(saleBDCouponList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void hideInsuranceView() {
        if (isAdded() && !getActivity().isFinishing()) {
            insuranceLayout.setVisibility(View.GONE);
            intlInsuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one is visible: the total-price row when isShowAfterPrice is true, the check-fare
     * row otherwise.
     */
    @Override
    public void showCheckFareAfterPrice(boolean isShowAfterPrice) {
        if (isAdded()) {
            checkFareLayout.setVisibility(isShowAfterPrice ? View.GONE : View.VISIBLE);
            totalPriceLayout.setVisibility(isShowAfterPrice ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on the posting thread. When add-ons fail to load, the presenter proceeds straight to
     * saving the order, and only while this fragment is still attached.
     */
    @Subscribe
    public void getAddOnsFail(GetAddonsFailEvent event) {
        if (isAdded() && !getActivity().isFinishing()) {
            if (presenter != null) {
                presenter.loadSaveOrder();
            }
        }
    }

    /**
     * Gathers the form for the continue step: GST details only when the GST box is checked (null
     * otherwise), then email, mobile (only when a country code is shown, with "+" removed), and
     * name. setInsurance comes last with the switch and the raw day text. With no network nothing
     * is passed.
     */
    @Override
    public void carryContinueBtn() {
        if (isAdded()) {
            if (!com.norteren.happyeasygo.util.Utils.isNetworkAvailable(getContext())) return;
            if (gstRadioBtn.isChecked()) {
                GstInfo gstInfo = new GstInfo();
                gstInfo.setRegistrationNumber(gstNumberEdit.getText().toString());
                gstInfo.setRegisteredCompanyName(companyNameEdit.getText().toString());
                gstInfo.setRegisteredCompanyAddress(companyAddrEdit.getText().toString());
                gstInfo.setEmail(businessEmailEdit.getText().toString().trim());
                gstInfo.setPhone(phoneNumberEdit.getText().toString());
                gstInfo.setCountry(countryEdit.getText().toString());
                gstInfo.setState(cityEdit.getText().toString());
                presenter.setGstInfo(gstInfo);
            } else {
                presenter.setGstInfo(null);
            }
            presenter.setContactEmail(contactEmailEdit.getText().toString().trim());
            String countryCode = countryCodeText.getText().toString();
            if (!TextUtils.isEmpty(countryCode)) {
                countryCode = countryCode.replace("+", "");
                presenter.setContactMob(countryCode, contactMobEdit.getText().toString());
            }
            presenter.setContactName(contactNameEdit.getText().toString().trim());
            presenter.setInsurance(secureCheckBox, stayDaysEdit.getText().toString());
        }
    }

    /**
     * Applies the typed code with position -2 and true; empty text does nothing. The Apply button
     * uses -1 and list taps use the row index, so the presenter can tell the three sources apart.
     */
    @Override
    public void carryApplyCouponBtn() {
        if (isAdded() && !getActivity().isFinishing()) {
            String couponCode = couponCodeEdit.getText().toString();
            if (TextUtils.isEmpty(couponCode)) return;
            if (presenter != null) {
                presenter.applyCoupon(couponCode, -2, true);
            }
        }
    }


    @Override
    public void showTipsDialog(String tips) {
        if (isAdded()) {
            showTipDialog(tips);
        }
    }

    @Override
    public void showTermsByFlightType(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        mStartActivity(HybridWebActivity.class, bundle);
    }

    /**
     * The flag is inverted: true hides the product-type row and false shows it.
     */
    @Override
    public void showInsuranceTypeLayout(boolean isShowProductTypeLayout) {
        if (isAdded()) {
            insuranceTypeLayout.setVisibility(isShowProductTypeLayout ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Prices with insurance first, then turns the switch on and swaps to the selected-insurance
     * panel.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBuyInsuranceLayout() {
        if (isAdded()) {
            totalPriceText.setText("" + presenter.getNewPrice(true));
            showTotalPriceText.setText("" + presenter.getNewPriceStr(true));
            secureCheckBox.setChecked(true);
            select_issue.setVisibility(View.VISIBLE);
            unSelect_issue.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stay-days row and turns insurance on. With no days entered it only asks for them
     * and stops, leaving prices as they were. Otherwise it shows the presenter's per-person amount
     * and both totals for that day count and swaps panels.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBuyIntlInsuranceRadio() {
        if (isAdded()) {
            stayDaysLayout.setVisibility(View.VISIBLE);
            secureCheckBox.setChecked(true);
            if (TextUtils.isEmpty(stayDaysEdit.getText().toString())) {
                showToast("Please input stay days");
                return;
            }
            int days = Integer.parseInt(stayDaysEdit.getText().toString());
            String amount = presenter.getIntlPerPersonPrice(days);
            costMoneyPerDayText.setText(amount);
            totalPriceText.setText("" + presenter.getIntlNewPrice(true, days));
            showTotalPriceText.setText("" + presenter.getIntlNewPriceStr(true, days));
            select_issue.setVisibility(View.VISIBLE);
            unSelect_issue.setVisibility(View.GONE);
        }
    }

    /**
     * Sentence from five segments: the gray lead-in asks the presenter to load the buy-insurance
     * layout, the green terms link opens the domestic terms PDF from url, and the green "Good
     * Health Terms" opens the declaration dialog.
     */
    @Override
    public void setBuySecureText(String url) {
        if (isAdded()) {
            TextParser parser = new TextParser();
            int grayTextSize = (int) DensityHelper.spToPx(getContext(), 12);
            int greenTextSize = (int) DensityHelper.spToPx(getContext(), 13);
            int grayColor = Color.parseColor("#B6B6B6");
            int greenColor = Color.parseColor("#0b9d78");
            parser.append(getString(R.string.buy_secure) + " ", grayTextSize, grayColor, v -> presenter.loadBuyInsuranceLayout());
            parser.append(getString(R.string.term_conditions) + " ", greenTextSize, greenColor, v -> startTermsConditions(DOMESTIC, url));
            parser.append("& ", grayTextSize, grayColor);
            parser.append("Good Health Terms ", greenTextSize, greenColor, v -> showGoodHealthTerms());
            parser.append(getString(R.string.buy_secure_age_area), grayTextSize, grayColor);
            parser.parse(isSelectContent);
        }
    }

    /**
     * The declaration text is passed straight to the dialog, and the ItemClick override leaves its
     * default callbacks in place.
     */
    private void showGoodHealthTerms() {
        GoodHealthDialog dl = new GoodHealthDialog(getActivity(), "Good Health Terms",
                "I hereby declare on behalf of myself/all members proposed that I/we are in good health and not under any treatment or follow up for any medical or surgical problem. Neither have I/we ever been diagnosed with, investigated for or under treatment for any chronic health issue nor are any medical or surgical treatment or follow up planned for me/us in the near future.", new GoodHealthDialog.ItemClick() {
        });
        dl.show();
    }

    @Override
    public void showRefuseLayout() {
        if (isAdded()) {
            refuseInsuranceSet();
        }
    }

    /**
     * Anchored below top_view, and only when priceDetail is non-null.
     */
    @Override
    public void showPricePopWindow(PriceDetail priceDetail) {
        if (isAdded() && !getActivity().isFinishing() && priceDetail != null) {
            showPriceDetailPopWindow(getActivity(), top_view, priceDetail);
        }
    }

    /**
     * Banner below top_view. Any previous banner is dismissed first. It is neither focusable nor
     * touchable, so the page underneath keeps handling input. Showing is posted on top_view so it
     * waits for the view to be laid out, and the amount text, set afterwards in this method, is
     * already in place before that runs. A second post removes the banner after 2500 ms.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showRiseUpPopWindow(int changeAmount) {
        if (isAdded() && !getActivity().isFinishing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.rise_up_layout, null);
            dismissRisUpWindow();
            riseUpPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dp2px(getContext(), 40f));
            riseUpPopWindow.setFocusable(false);
            riseUpPopWindow.setOutsideTouchable(false);
            riseUpPopWindow.setTouchable(false);
            riseUpPopWindow.setAnimationStyle(R.style.RiseUpAnimation);
            riseUpPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getActivity().findViewById(R.id.top_view).post(() -> {
                riseUpPopWindow.showAsDropDown(top_view, 0, 0);
                //2.5秒后消失
                new Handler().postDelayed(() -> dismissRisUpWindow(), 2500);
            });
            TextView riseUp = view.findViewById(R.id.riseUpAmountText);
            riseUp.setText(getString(R.string.monetary_unit) + changeAmount + ".");
        }
    }

    @Override
    public void showCouponTipsMsg(String tips) {
        showTipDialog(tips);
    }

    /**
     * Clearing the contact fields also fires their watchers, which hide the matching clear icons.
     */
    @Override
    public void clearContactNameEdit() {
        contactNameEdit.setText("");
    }

    @Override
    public void clearContactEmailEdit() {
        contactEmailEdit.setText("");
    }

    @Override
    public void clearContactMobEdit() {
        contactMobEdit.setText("");
    }

    /**
     * Popups are dismissed before super runs while their windows are still attached. Both
     * countdowns are cancelled before presenter.destroy so a queued tick cannot reach the
     * presenter afterwards. Unbinding comes last because the steps before it still use bound
     * views.
     */
    @Override
    public void onDestroyView() {
        dismissCouponToastDialog();
        dismissRisUpWindow();
        dismissPriceDetailWindow();
        super.onDestroyView();
        reMoveRunnable();
        reMoveNoActionRunnable();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread; this is how an edited traveller from AddTravellerActivity
     * reaches the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlightPsrEvent(FlightPsr flightPsr) {
        presenter.updateTraveller(flightPsr);
    }

    private void dismissRisUpWindow() {
        if (riseUpPopWindow != null && riseUpPopWindow.isShowing()) {
            riseUpPopWindow.dismiss();
        }
    }

    private void dismissPriceDetailWindow() {
        if (priceDetailPopupWindow != null && priceDetailPopupWindow.isShowing()) {
            priceDetailPopupWindow.dismiss();
        }
    }

    /**
     * Shared by showRefuseLayout and the refuse dialog. It turns insurance off, shows the
     * unselected panel with a recommendation text and hides the days row. An empty day count is
     * filled with the default so later Integer.parseInt calls get a number. Totals are priced
     * without insurance and a tracking event is sent.
     */
    private void refuseInsuranceSet() {
        secureCheckBox.setChecked(false);
        select_issue.setVisibility(View.GONE);
        unSelect_issue.setVisibility(View.VISIBLE);
        isSelectContent.setText("Mr. Verma got Rs. 15000 when his trip was cancelled.\nWe recommend you insure your trip.");
        stayDaysLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(stayDaysEdit.getText().toString())) {
            stayDaysEdit.setText("" + presenter.getDefaultInsuranceDays());
        }
        totalPriceText.setText("" + presenter.getNewPrice(false));
        showTotalPriceText.setText("" + presenter.getNewPriceStr(false));
        presenter.refuseInsuranceTractEvent();
    }

    /**
     * The asset file name is "termsfile" for DOMESTIC and "international_terms" for anything else;
     * downloadUrl is passed on alongside it.
     */
    private void startTermsConditions(String flightType, String downloadUrl) {
        String title = "Terms & Conditions";
        String fileName = TextUtils.equals(DOMESTIC, flightType) ? "termsfile" : "international_terms";
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("fileName", fileName);
        bundle.putString("downloadUrl", downloadUrl);
        mStartActivity(PDFActivity.class, bundle);
    }

    /**
     * Only fills the code field with the cursor at the end; applying still goes through the Apply
     * button or the presenter.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void couponLayoutClick(String code) {
        if (isAdded()) {
            couponCodeEdit.setText("" + code);
            couponCodeEdit.setSelection(couponCodeEdit.getText().toString().length());
        }
    }

    /**
     * Same reset as showRefuseLayout but without its isAdded check.
     */
    @Override
    public void refuseInsurance(DialogInterface dialog) {
        refuseInsuranceSet();
    }

    @Override
    public void showH5CouponDetailPage(String url) {
        startWebView(url, "Details");
    }

    /**
     * Empty text clears the field and keeps focus; a real code puts the cursor at its end and
     * drops focus.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setCouponCodeEditText(String coupon) {
        if (isAdded() && !getActivity().isFinishing()) {
            couponCodeEdit.setText("" + coupon);
            if (TextUtils.isEmpty(coupon)) return;
            couponCodeEdit.setSelection(couponCodeEdit.getText().length());
            couponCodeEdit.clearFocus();
        }
    }

    /**
     * The offers header and offers list are shown or hidden together.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showCouponLayout(boolean isShow) {
        if (isAdded() && !getActivity().isFinishing()) {
            offersFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
            offersLinear.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showFreeChangeView(String name, int price) {
        if (isAdded() && !getActivity().isFinishing()) {
            String text = "Rs." + price;
            productNameText.setText("" + name);
            freeRescheduleAmountText.setText(text);
            freeReChangeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ad image is loaded as a bitmap into TransformationUtils, which wraps the target
     * ImageView.
     */
    @Override
    public void showRefundImage(Ad ad) {
        if (isAdded() && !getActivity().isFinishing()) {
            productExplainAdRelative.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(ad.getUrl()).into(new TransformationUtils(productExplainAdImage));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showFreeChangeInfo(String name, String msg) {
        if (isAdded() && !getActivity().isFinishing()) {
            subTitleText.setText("" + name);
            descriptionText.setText("" + com.norteren.happyeasygo.util.Utils.fromHtml(msg));
        }
    }

    /**
     * Waits for a layout pass in which the scroll view has non-zero height, removes the listener
     * so it runs once, then jumps to the traveller title's top, clamped at 0.
     */
    @Override
    public void scrollToTravellerPosition() {
        if (isAdded()) {
            if (nestedScrollView != null) {
                nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (nestedScrollView.getHeight() <= 0) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= 16) {
                            nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int scrollY = Math.max(travellerText.getTop(), 0);
                        nestedScrollView.scrollTo(0, scrollY);
                    }
                });
            }
        }
    }

    /**
     * Same one-shot wait for a measured scroll view; the jump itself is fullScroll(FOCUS_UP).
     */
    @Override
    public void scrollToTop() {
        if (isAdded()) {
            if (nestedScrollView != null) {
                nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (nestedScrollView.getHeight() <= 0) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= 16) {
                            nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int h = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom();
                        h += nestedScrollView.getPaddingBottom();
                        int scrollViewMeasuredHeight = nestedScrollView.getScrollY();
                        int scrollY = (h - scrollViewMeasuredHeight);
                        nestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        }
    }

    /**
     * The scroll delta is last child bottom plus bottom padding, minus viewport height, minus the
     * current offset. Content 3000, padding 0, height 1000 and scrollY 500 give scrollBy 1500,
     * which lands at the end.
     */
    @Override
    public void scrollToBottom() {
        if (isAdded()) {
            if (nestedScrollView != null) {
                nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int scrollViewMeasuredHeight = nestedScrollView.getHeight();
                        if (scrollViewMeasuredHeight <= 0) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= 16) {
                            nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        int h = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom();
                        h += nestedScrollView.getPaddingBottom();

                        int scrollY = h - scrollViewMeasuredHeight;
                        scrollY -= nestedScrollView.getScrollY();
                        nestedScrollView.scrollBy(0, scrollY);
                    }
                });
            }
        }
    }

    /**
     * ButterKnife's click listener stays attached, but a non-clickable row does not get tap
     * clicks, so the user can no longer toggle insurance from it.
     */
    @Override
    public void setInsuranceForcedBinding() {
        //设置强制绑定，无法解绑
        secureCheckBoxRelative.setClickable(false);
    }

    /**
     * Single click router for the bound views. The insurance row flips the switch itself and then
     * sends the new state. Apply is ignored while the button reads "Applied" and otherwise uses
     * position -1. The health switch row reads the switch before flipping, so the checkbox gets
     * the new value. The coupon row only asks the presenter, with the inverted checkbox state,
     * without setting the box itself.
     */
    @OnClick({R.id.totalPriceLayout, R.id.continueBtn, R.id.detailLayout,
            R.id.moreInsuranceLayout, R.id.productSellPointsMoreLayout,
            R.id.couponDetailImageView, R.id.mobClearImg,
            R.id.secureCheckBoxRelative, R.id.emailClearImg, R.id.countryCodeText, R.id.nameClearImg,
            R.id.applyBtn, R.id.removeLayout, R.id.changeHealthInsuranceText,
            R.id.healthCouponLayout, R.id.healthInsuranceSwitchLayout, R.id.closeFrameLayout,
            R.id.tataMoreInsuranceLayout, R.id.clearCouponCodeLayout, R.id.gstAsk, R.id.addHealthInsuranceBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.totalPriceLayout:
                // The first argument is true when insurance is off, and the current total is read
                // back from totalPriceText.
                presenter.loadPricePopWindow(!secureCheckBox.isChecked(), true, getTotalPrice());
                break;
            case R.id.moreInsuranceLayout:
            case R.id.tataMoreInsuranceLayout:
                //保险详情
                presenter.loadTerms();
                break;
            case R.id.continueBtn:
                // Continue goes to the presenter only when the terms box is checked.
                if (tmCheckbox.isChecked()) {
                    presenter.loadContinueBtn();
                } else {
                    showMsg("Please agree to the terms");
                }
                break;
            case R.id.detailLayout:
                presenter.checkFlightDetail();
                break;
            case R.id.productSellPointsMoreLayout:
                presenter.loadMoreProductSellPoints();
                break;
            case R.id.couponDetailImageView:
                presenter.loadHealthProductDetail();
                break;
            case R.id.mobClearImg:
                presenter.setContactMobEdit();
                break;
            case R.id.secureCheckBoxRelative:
                secureCheckBox.setChecked(!secureCheckBox.isChecked());
                presenter.checkSecureCheckBox(secureCheckBox.isChecked());
                break;
            case R.id.emailClearImg:
                presenter.setContactEmailEdit();
                break;
            case R.id.countryCodeText:
                presenter.loadCountryCodes();
                break;
            case R.id.nameClearImg:
                presenter.setContactNameEdit();
                break;
            case R.id.applyBtn:
                if (!appliedStr.equals(applyBtn.getText().toString())) {
                    presenter.applyCoupon(couponCodeEdit.getText().toString().trim(), -1, true);
                }
                break;
            case R.id.clearCouponCodeLayout:
            case R.id.removeLayout:
                presenter.removeAllCouponDiscount();
                break;
            case R.id.changeHealthInsuranceText:
                presenter.loadHealthInsurancePop();
                break;
            case R.id.healthInsuranceSwitchLayout:
            case R.id.addHealthInsuranceBtn:
                //广告位也属于 healthCouponLayout，一旦不消掉，这里就会受到广告的影响，导致点击切换受影响
                healthAdLayout.setVisibility(View.GONE);
                isSelectHealthCouponCode.setChecked(!healthInsuranceSwitch.isChecked());
                healthInsuranceSwitch.setChecked(!healthInsuranceSwitch.isChecked());
                presenter.checkHealthInsuranceCheckBox(healthInsuranceSwitch.isChecked());
                break;
            case R.id.healthCouponLayout:
                healthAdLayout.setVisibility(View.GONE);
                presenter.checkHealthCouponCode(!isSelectHealthCouponCode.isChecked());
                break;
            case R.id.closeFrameLayout:
                healthAdLayout.setVisibility(View.GONE);
                break;
            case R.id.gstAsk:
                if (isAdded()) {
                    presenter.loadTipsDialog(getResources().getString(R.string.gst_tips));
                }
                break;
        }
    }

    /**
     * Any touch on the page closes the keyboard and moves focus to the scroll view. That triggers
     * the focus-loss validation of the contact fields. Returning false lets scrolling carry on.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOutSideCancelFocus() {
        nestedScrollView.setOnTouchListener((v, event) -> {
            closeKeyboard();
            nestedScrollView.setFocusable(true);
            nestedScrollView.setFocusableInTouchMode(true);
            nestedScrollView.clearFocus();
            return false;
        });
    }

    /**
     * Only the switch state is read: light green when on, light gray when off.
     */
    @Override
    public void setHealthInsuranceStatus(String[] benefits) {
        //根据健康险开关状态设置卡片背景色
        int benefitTextColor = Color.parseColor(healthInsuranceSwitch.isChecked() ? "#E5F3F0" : "#F4F3F3");
        healthInsuranceCardView.setBackgroundColor(benefitTextColor);

    }

    /**
     * Non-positive values start nothing. Otherwise the stored count is the argument times 60, so 2
     * gives 120 one-second ticks before the presenter rechecks the flight.
     */
    @Override
    public void startRecheckPriceCutDownTime(long second) {
        if (second > 0) {
            leftTime = second * 60;
            handler.postDelayed(updateThread, HANDLER_DELAY_MILLIS);
        }
    }

    /**
     * Called before leaving for payment and on view destroy; zeroing the counter also stops a tick
     * that has already started from reposting itself.
     */
    @Override
    public void reMoveRunnable() {
        //取消倒计时
        leftTime = 0;
        if (handler != null && updateThread != null) {
            handler.removeCallbacks(updateThread);
        }
    }

    /**
     * The idle-page counterpart of reMoveRunnable, used by onCreateView and onDestroyView.
     */
    public void reMoveNoActionRunnable() {
        pageLeftTime = 0;
        if (handler != null && pageCountTimeThread != null) {
            handler.removeCallbacks(pageCountTimeThread);
        }
    }

    /**
     * The parameter shadows the field and is counted in one-second ticks without scaling;
     * non-positive values start nothing.
     */
    @Override
    public void startPageCountTime(int pageLeftTime) {
        if (pageLeftTime > 0) {
            this.pageLeftTime = pageLeftTime;
            handler.postDelayed(pageCountTimeThread, HANDLER_DELAY_MILLIS);
        }
    }

    @Override
    public void showNoActionDialog(String title, String msg, String btnConfirm) {
        TravellNoActionDialog dialog = new TravellNoActionDialog(getActivity(), title, msg, btnConfirm);
        dialog.show();
    }

    /**
     * Each tick lowers leftTime by one and reposts while it stays positive. From 3 it reaches 0 on
     * the third tick, about three seconds after starting, then stops and asks the presenter to
     * recheck the flight.
     */
    private Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            //倒计时
            leftTime--;
            if (leftTime > 0) {
                handler.postDelayed(this, HANDLER_DELAY_MILLIS);
            } else {
                reMoveRunnable();
                presenter.reCheckFlight();
            }
        }
    };


    /**
     * Same tick pattern as updateThread over pageLeftTime; reaching zero stops it and asks the
     * presenter to show the idle-page prompt.
     */
    private Runnable pageCountTimeThread = new Runnable() {
        @Override
        public void run() {
            pageLeftTime--;
            if (pageLeftTime > 0) {
                handler.postDelayed(this, HANDLER_DELAY_MILLIS);
            } else {
                reMoveNoActionRunnable();
                presenter.showPageNoAction();
            }
        }
    };


    /**
     * Adding from the pop hides the ad, checks both health controls and calls the two-argument
     * presenter check with true, true. "Next time" asks the presenter to check travellers through
     * the API.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showAddHealthInsurancePopView(AddHealthPopData data) {
        if (isAdded() && !getActivity().isFinishing()) {
            showAddHealthInsurancePop(getActivity(), data, new AddHealthInsurancePop.AddInsuranceListener() {
                @Override
                public void addHealthInsurance() {
                    healthAdLayout.setVisibility(View.GONE);
                    isSelectHealthCouponCode.setChecked(true);
                    healthInsuranceSwitch.setChecked(true);
                    presenter.checkHealthInsuranceCheckBox(true, true);
                }

                @Override
                public void nextTime() {
                    presenter.checkTravellerByApi(true);
                }
            });
        }
    }

    // 加载重要信息
    @SuppressLint("SetTextI18n")
    @Override
    public void showImportInformation(List<NodeBean> nodes) {
        // One title and HTML body row is appended per node to the existing container, and each
        // node needs at least one content entry.
        if (isAdded() && !getActivity().isFinishing()) {
            informationLinear.setVisibility(View.VISIBLE);
            for (int i = 0; i < nodes.size(); i++) {
                View contentView = mInflater.inflate(R.layout.item_layout_traveller_infromation, null);
                TextView contentText = contentView.findViewById(R.id.contentText);
                TextView titleText = contentView.findViewById(R.id.titleText);
                titleText.setText(nodes.get(i).getClassX());
                contentText.setText(com.norteren.happyeasygo.util.Utils.fromHtml(nodes.get(i).getContent().get(0).getContent()));
                informationContentLinear.addView(contentView);
            }
        }
    }

    /**
     * The add-ons request is passed through SharedPreferences under "add_ons_params" before
     * AddOnsActivity starts, rather than in the intent.
     */
    @Override
    public void showAddonsView(AddonsRequestData data) {
        if (isAdded() && !getActivity().isFinishing()) {
            SpUtil.saveObject(getContext(), "add_ons_params", "add_ons_params", data);
            startActivity(new Intent(getActivity(), AddOnsActivity.class));
        }
    }

    /**
     * True when the insurance switch is off, the reverse of isBuyInsurance.
     */
    @Override
    public boolean getIsInsurance() {
        return !secureCheckBox.isChecked();
    }

    /**
     * Removes "₹" and normalises through BigDecimal, so "1200.50" gives "1200.5" and "1500.00"
     * gives "1500". The remaining text must be a plain number, or the BigDecimal constructor
     * throws NumberFormatException.
     */
    @Override
    public String getTotalPrice() {
        String price = totalPriceText.getText().toString().replace("₹", "");
        BigDecimal decimal = new BigDecimal(price);
        return decimal.stripTrailingZeros().toPlainString();
    }

    /**
     * The discounted health cover counts only when the health switch and the discount checkbox are
     * both checked; onItemClick uses it to decide whether to ask before applying a list coupon.
     */
    private boolean isBuyDiscountHealthInsurance() {
        return healthInsuranceSwitch.isChecked() && isSelectHealthCouponCode.isChecked();
    }
}
