/*
 * Runs the traveller and checkout step of a flight booking. It gets a check token for the chosen
 * flight, loads the fare config and requests a price-check result, and loads coupons, sale BD
 * coupons, travel and health insurance, an ad, content nodes and cached contact details, pushing
 * results to the view. The price figures live in shared fields (totalPrice, couponAmount,
 * discountMost, bdCouponAmount, tdis and the health insurance amounts), which getNewPrice and
 * loadPricePopWindow combine, so coupon and insurance changes work by resetting and recomputing
 * them in a set order. A coupon and the health insurance discount exclude each other: applying a
 * coupon drops health insurance, and choosing health insurance removes the coupon. Saving runs
 * local checks, then an optional health insurance submit, a server traveller check and an add-ons
 * switch, and ends either in the add-ons view or in a direct save that opens payment.
 */
package com.norteren.happyeasygo.traveller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.bean.ExFee;
import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.bean.GstInfo;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.addons.EmergencyExitContent;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSearchParams;
import com.norteren.happyeasygo.data.addons.requestparams.AddonsRequestData;
import com.norteren.happyeasygo.data.addons.requestparams.FareAddOnsAvReq;
import com.norteren.happyeasygo.data.addons.requestparams.SaveOrders;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.config.CouponErrorData;
import com.norteren.happyeasygo.data.config.ReplaceListBean;
import com.norteren.happyeasygo.data.coupons.ApplyCouponMsgInfo;
import com.norteren.happyeasygo.data.coupons.H5Coupon;
import com.norteren.happyeasygo.data.flight.CheckPriceRst;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.FlightConfig;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.StopFlight;
import com.norteren.happyeasygo.data.healthinsurance.AddHealthPopData;
import com.norteren.happyeasygo.data.healthinsurance.HealthBenefit;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsurance;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsuranceData;
import com.norteren.happyeasygo.data.healthinsurance.request.ChooseSubmitParams;
import com.norteren.happyeasygo.data.healthinsurance.request.HealthProductInfo;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.salebdcoupon.requestparams.BDCode;
import com.norteren.happyeasygo.data.salebdcoupon.requestparams.RequestSaleBDCouponParams;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.traveller.TravellerDataSource;
import com.norteren.happyeasygo.data.trip.TravellStayTip;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.event.FlightEvent;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class TravellerPresenter implements TravellerContract.Presenter {

    private TravellerContract.View view;

    private Context context;

    private FlightsDataSource flightsDataSource;

    private TripDataSource tripDataSource;

    private TravellerDataSource travellerDataSource;

    private ConfigDataSource configDataSource;

    private UserDataSource userDataSource;

    private AdDataSource adDataSource;

    /**
     * Set once in the constructor. checkFlight later stores the check token on it, and
     * getFlightConfig, getCheckPriceRst and loadCouponList read that token back through
     * getToken().
     */
    private FlightInfo flightInfo;

    private SearchParam searchParam;

    /**
     * Fare of the selected product. Its getType() decides several branches: type 3 skips coupons,
     * the H5 coupon and health insurance, and type 7 loads the fee-charged note.
     */
    private FlightPrice price;

    /**
     * Null until getFlightConfig succeeds, so applyCoupon, the coupon reset methods and
     * loadPricePopWindow return early before then. It is replaced on every reload, including the
     * second load after a price change.
     */
    private FlightConfig flightConfig;

    /**
     * Passenger row picked by addTraveller. updateTraveller writes the edited details into it, so
     * addTraveller must run first for the same row.
     */
    private FlightPsr cachePsr;

    /**
     * Total passenger count from the search, used to scale per-person insurance prices.
     */
    private int travellerNumber;

    private List<FlightPsr> flightPsrList;

    private String mOrderId;

    /**
     * Created in start. Contact, GST, insurance, coupon and BD code details build up on it until
     * saving, and the contact and GST setters do nothing while it is null.
     */
    private FlightOrder flightOrder;

    /**
     * isFlightLegal becomes true on price-check codes 0 and 1 and gates saving. isPriceChange is
     * set by code 1, so the following getFlightConfig takes the price-rise branch; that branch and
     * reCheckFlight clear it again.
     */
    private boolean isFlightLegal, isPriceChange;

    /**
     * True once the price check reaches a final result or fails. While it is false, saveOrder
     * refuses to continue and reCheckFlight does nothing.
     */
    private boolean priceFinish;

    private InsuranceInfo insuranceInfo;

    /**
     * Coupons offered for this trip, filled by loadCouponList. Their selection flags are rewritten
     * by updateCouponListStatus.
     */
    private List<TravellerCoupon> mTravellerCouponList;

    private List<MyCoupons> myLocateCouponsList;

    /**
     * Whether getMyCoupons has succeeded once, so that loadCoupon can show the cached list instead
     * of asking again.
     */
    private boolean localData;

    /**
     * Every setContactMob call stores the country code, but the mobile number only when both parts
     * are present. saveOrder validates the pair with Utils.isCorrectPhone.
     */
    private String countryCode;

    private String mobileNumber;

    /**
     * totalPrice is the fare from flightConfig before coupon, health insurance, sale BD coupon and
     * travel insurance adjustments. couponAmount is the applied coupon value, and discountMost is
     * the server figure used when the coupon replaces the earlier discount.
     */
    private int totalPrice = 0, couponAmount = 0, discountMost = 0;

    /**
     * Running sum of the sale prices of the checked sale BD coupons, added to the payable amount
     * by getNewPrice and getIntlNewPrice.
     */
    private double bdCouponAmount = 0;

    /**
     * Token from checkPrice. It is passed to the price-result request and sent with the saved
     * order.
     */
    private String taskToken = "";

    private boolean isDestory;

    private List<Country> countries;

    /**
     * Travel insurance cost shown in the price detail. reCalculationInsuranceAmount sets it.
     */
    private int insuranceAmount = 0;

    /**
     * isHasInsurance and isBidingInsurance mirror the insurance response and the buy choice. tdis
     * is the positive insurance discount, applied only when insurance is bound. isAddTdisAmount is
     * switched on by getCouponSwitch and makes shown discounts include tdis. mDays is the server's
     * default stay length for international insurance.
     */
    private boolean isHasInsurance = false;
    private boolean isBidingInsurance = false;
    private int tdis = 0;
    private boolean isAddTdisAmount;
    private int mDays;
    /**
     * Inclusive bounds on the stay days entered for international insurance. setInsurance rejects
     * values outside 2 to 180, and reCalculationPrice flags anything above 180.
     */
    private static final int INTERNATIONAL_INSURANCE_MIN_DAYS = 2;
    private static final int INTERNATIONAL_INSURANCE_MAX_DAYS = 180;

    /**
     * Stays false for domestic flights. For international flights checkIsNeedPassport fills it
     * asynchronously, and it is passed to the add-traveller screen and to updatePsr.
     */
    private boolean isNeedPassport;

    /**
     * Starts as the fare type read in start and is overwritten with flightConfig.getType() each
     * time loadPricePopWindow runs.
     */
    private int productType;

    /**
     * The same list instance that start hands to flightOrder. getSaleBdCoupon and checkSaleCoupon
     * edit it in place, so they change the order's BD codes too.
     */
    private ArrayList<BDCode> bdCodeArrList;
    private List<SaleBDCoupon> saleBDCouponList;

    /**
     * Health insurance sale price and discount, stored as truncated integers by
     * submitHealthInsurance. resetHealthInsuranceAmount sets both back to zero.
     */
    private int mHealthInsuranceSalePrice = 0;

    private int mHealthInsuranceDiscount = 0;

    /**
     * Whether the health insurance discount is in use instead of a coupon. Applying a coupon turns
     * it off; buying health insurance turns it on.
     */
    private boolean isUseHealthInsuranceDiscount = false;

    /**
     * Response object from the health insurance callback. While it is null or not shown,
     * submitHealthInsurance does nothing.
     */
    private InsuranceInfo healthInsuranceInfo;

    //健康保险产品的福利
    private ArrayList<HealthBenefit> healthBenefits;
    //健康保险产品
    private ArrayList<HealthInsurance> healthInsuranceList;

    /**
     * Discount entries sent with every health insurance submit. changeExtraInfo rebuilds them
     * after each change to the coupon or health state.
     */
    private ArrayList<HealthProductInfo> extraInfo;

    private boolean isBuyHealthInsurance = false;

    /**
     * One-shot flag. The automatic coupon paths set it to false, so the next applyCoupon skips the
     * loading indicator and the next setCouponAmount skips scrolling; setCouponAmount then sets it
     * back to true.
     */
    private boolean isNeedScrollToBottom = true;

    private H5Coupon h5Coupon;

    /**
     * Both tokens are needed by the add-ons request built in parseData: addonSwitchToken comes
     * from getAddOnsSwitch, and checkDoToken comes from checkFlight.
     */
    private String addonSwitchToken = "";

    private String checkDoToken = "";

    /**
     * Built by loadPricePopWindow and packed into the add-ons request, which is why parseData
     * rebuilds it first.
     */
    private PriceDetail priceDetail = null;

    /**
     * Filled by getEmergencyExitTc. It stays null if that request fails and is passed on as is to
     * the add-ons request.
     */
    private EmergencyExitContent emergencyExitContent = null;

    /**
     * Selected health product. It defaults to the first product of the response and is replaced by
     * chooseHealthInsurance.
     */
    private HealthInsurance checkHealthInsurance = null;

    /**
     * Last coupon code sent to the server, used for the coupon entry in extraInfo.
     */
    private String mCouponCode = "";

    /**
     * Set before a health insurance submit that should go on into checkTravellerByApi.
     * SaveOrderNow and the failure path clear it.
     */
    private boolean isNeedSaveOrderNow = false;

    private String healthDiscountDescription = "";

    /**
     * Content nodes for health insurance. When the list is non-empty, saveOrder shows the
     * add-health pop instead of checking travellers straight away.
     */
    private List<NodeBean> healthNodeBeanList;

    /**
     * Countdown value handed to view.startPageCountTime when the page timer is started.
     */
    public static int COUNT_TIME = 300;

    private boolean isCountTime = false;

    private boolean isShowProductSellPointsMore = false;
    private String h5CouponCode="";
    /**
     * Set whenever a coupon apply starts. After that, getFlightConfig asks the view to carry the
     * apply-coupon button on each config load.
     */
    private boolean isApplyCoupon=false;
    //是否使用抵扣之前的金额
    private boolean isReplaceUseBeforeDis;

    /**
     * Registers itself with the view first and starts all working lists empty. No loading happens
     * until start is called.
     */
    public TravellerPresenter(Context context, TravellerContract.View view,
                              FlightsDataSource flightsDataSource,
                              TravellerDataSource travellerDataSource,
                              TripDataSource tripDataSource,
                              UserDataSource userDataSource,
                              ConfigDataSource configDataSource,
                              AdDataSource adDataSource,
                              FlightInfo flightInfo,
                              SearchParam searchParam,
                              FlightPrice price,
                              H5Coupon h5Coupon) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.flightsDataSource = flightsDataSource;
        this.flightInfo = flightInfo;
        this.searchParam = searchParam;
        this.price = price;
        this.travellerDataSource = travellerDataSource;
        this.tripDataSource = tripDataSource;
        this.configDataSource = configDataSource;
        this.userDataSource = userDataSource;
        this.adDataSource = adDataSource;
        this.h5Coupon = h5Coupon;
        healthBenefits = new ArrayList<>();
        healthInsuranceList = new ArrayList<>();
        healthNodeBeanList = new ArrayList<>();
        saleBDCouponList = new ArrayList<>();
        extraInfo = new ArrayList<>();
        bdCodeArrList = new ArrayList<>();
    }

    /**
     * Does nothing unless search, flight and price are all present. flightOrder is created before
     * initFlightTraveller because that method stores the passenger list on it. bdCodeArrList is
     * attached at the same time, so a sale BD coupon response that arrives later still fills the
     * order's list. checkFlight(false) starts the token, config and price-check chain and also
     * loads insurance and coupons once the token arrives.
     */
    @Override
    public void start() {
        if (searchParam == null) {
            return;
        }

        if (flightInfo == null) {
            return;
        }

        if (price == null) {
            return;
        }
        captime = flightInfo.getCpatime();
        productType = price.getType();
        getSaleBdCoupon();
        getCouponSwitch();
        getFeeChargedState();
        getTravellerProductAd(price.getProType());
        flightOrder = new FlightOrder();
        flightOrder.setBdcodeArr(bdCodeArrList);
        checkIsNeedPassport();
        initFlightTraveller();

        view.addCheckBoxListener();
        view.addCouponCodeEditListener();
        view.setEditTextInputLimit();
        if (flightInfo.isIntl()) {
            view.addDaysEditListener();
            view.addDaysEditTextWatcher();
        }
        view.refreshFlightInfoView(flightInfo, searchParam, price);
        view.setProductFeature(price, isShowProductSellPointsMore);
        checkFlight(false);
        loadContactInfo();
        view.addContactNameEditTextWatcher();
        view.addContactEmailEditTextWatcher();
        view.addContactMobEditTextWatcher();
        view.showOneCouponView(price.isShowOneHotelCoupon());
        view.showCouponLayout(3 != price.getType());
        getEmergencyExitTc();
        loadImportInformation();
        loadHealthInsuranceInfo();
        startPageCountTime();
    }

    /**
     * Runs after the coupon list loads. An H5 coupon that is valid in time and for flights is
     * written into the coupon field and applied 300 ms later with isUserApply -1, so the list is
     * matched by code. Clearing isNeedScrollToBottom keeps this automatic apply from scrolling or
     * showing the loading indicator.
     */
    private void checkH5Coupon() {
        if (3 == price.getType()) {
            return;
        }
        if (h5Coupon != null && h5Coupon.isValidTime() && h5Coupon.isFlightCoupon()) {
            isNeedScrollToBottom = false;
            String couponCode = h5Coupon.getSafeCouponCode();
            h5CouponCode=couponCode;
            view.setCouponCodeEditText(couponCode);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyCoupon(couponCode, -1, false);
                }
            }, 300);

        }
    }

    /**
     * nextInt(2) yields 0 or 1, so about half of page openings start the countdown.
     */
    @Override
    public void startPageCountTime() {

        Random rand = new Random();

        int n = rand.nextInt(2);

        if (n == 0) {
            isCountTime = true;
            view.startPageCountTime(COUNT_TIME);
        }
    }

    @Override
    public boolean getIsCountTime() {
        return isCountTime;
    }

    /**
     * Each call flips between the short and the full feature list and redraws it.
     */
    @Override
    public void loadMoreProductSellPoints() {
        if (price == null) {
            return;
        }

        isShowProductSellPointsMore = isShowProductSellPointsMore ? false : true;

        view.setProductFeature(price, isShowProductSellPointsMore);
    }

    //497 Important Information
    private void loadImportInformation() {
        tripDataSource.getNodeList(497, new TripDataSource.GetNodeListCallBack() {
            @Override
            public void succ(List<NodeBean> nodeBeans) {
                if (nodeBeans != null && nodeBeans.size() > 0) {
                    view.showImportInformation(nodeBeans);
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Skipped for fare type 3. The nodes returned for id 508 are kept because saveOrder and
     * loadAddHealthInsurancePopData read them later; an empty or failed response leaves the list
     * empty.
     */
    private void loadHealthInsuranceInfo() {
        if (3 == price.getType()) {
            return;
        }
        if (null == flightInfo) {
            return;
        }
        //508
        tripDataSource.getNodeList(508, new TripDataSource.GetNodeListCallBack() {
            @Override
            public void succ(List<NodeBean> nodeBeans) {
                if (nodeBeans != null && nodeBeans.size() > 0) {
                    healthNodeBeanList = nodeBeans;
                    view.updateHealthInsuranceInfo(nodeBeans);
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * The request carries the getAln() value of the selected departure flight, with each "/"
     * replaced by ",", so "X/Y" becomes "X,Y". It also carries the search origin and destination.
     */
    @Override
    public void getSaleBdCoupon() {
        if (searchParam == null) {
            return;
        }

        if (flightInfo == null) {
            return;
        }

        if (flightInfo.getSelectedDepartFlight() == null) {
            return;
        }

        RequestSaleBDCouponParams params = new RequestSaleBDCouponParams(flightInfo.getSelectedDepartFlight().getAln().replace("/", ","),
                searchParam.getFrom(), searchParam.getTo());
        tripDataSource.getSaleBDCoupon(params, new TripDataSource.GetSaleBDCouponCallBack() {
            @Override
            public void succ(List<SaleBDCoupon> saleBDCouponList) {
                // Rebuilds the amount and the code list from scratch, so a repeated response does
                // not count twice. Coupons that arrive already checked are summed and turned into
                // BD codes; checked coupons priced 99 and 150 give bdCouponAmount 249.
                bdCouponAmount = 0;
                bdCodeArrList.clear();
                TravellerPresenter.this.saleBDCouponList = saleBDCouponList;
                for (SaleBDCoupon saleBDCoupon : saleBDCouponList) {
                    if (saleBDCoupon.isCheck()) {
                        bdCouponAmount = bdCouponAmount + saleBDCoupon.getSafeSalePrice().doubleValue();
                        if (bdCodeArrList != null) {
                            bdCodeArrList.add(new BDCode(saleBDCoupon.getMasterUuid(), saleBDCoupon.getCommodityUuid(), saleBDCoupon.getSafeBDCouponCount()));
                        }
                    }
                }
                view.showSaleBDCoupon(saleBDCouponList);
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Toggles one coupon by position; a position outside the list changes nothing. The amount
     * moves by the coupon's sale price: selecting a 199 coupon at 0 gives 199, and deselecting it
     * returns to 0.
     */
    @Override
    public void checkSaleCoupon(int position) {
        for (int i = 0; i < saleBDCouponList.size(); i++) {
            if (i != position) {
                continue;
            }

            SaleBDCoupon saleBDCoupon = saleBDCouponList.get(i);

            boolean isCheck = !saleBDCoupon.isCheck();

            double amount = saleBDCoupon.getSafeSalePrice().doubleValue();

            saleBDCoupon.setCommodityisSelect(isCheck ? "1" : "0");

            bdCouponAmount = isCheck ? bdCouponAmount + amount : bdCouponAmount - amount;

            view.showSaleBDCoupon(saleBDCouponList);

            view.refreshGrandPrice();

            // On deselect, every BD code with the same commodity uuid is removed. On select, a new
            // code is added unless an equal one, by BDCode.equals, is already there.
            if (bdCodeArrList != null) {
                Iterator<BDCode> iterator = bdCodeArrList.iterator();
                while (iterator.hasNext()) {
                    BDCode bdCode = iterator.next();
                    String commodityUuid = bdCode.getCommodityUuid();
                    if (!TextUtils.isEmpty(commodityUuid) && commodityUuid.equals(saleBDCoupon.getCommodityUuid()) && !isCheck) {
                        iterator.remove();
                    }
                }


                BDCode bdCode = new BDCode(saleBDCoupon.getMasterUuid(), saleBDCoupon.getCommodityUuid(), saleBDCoupon.getSafeBDCouponCount());
                if (!bdCodeArrList.contains(bdCode) && isCheck) {
                    bdCodeArrList.add(bdCode);
                }
            }

            TrackUtil.trackBranchNoEvent(context, isCheck ? "ECT_SelectedProduct" : "ECT_DeselectProduct");

            break;
        }
    }

    /**
     * Fetches the idle tip text and shows it in a dialog. Nothing is shown on failure.
     */
    @Override
    public void showPageNoAction() {
        tripDataSource.getPageNoActionTip(new TripDataSource.GetPageNoActionTipCallBack() {
            @Override
            public void succ(TravellStayTip travellStayTip) {
                view.showNoActionDialog(travellStayTip.getTitle(), travellStayTip.getDescription(), travellStayTip.getButtonText());
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Success only switches on isAddTdisAmount, which makes the shown coupon and health discounts
     * include tdis when insurance is bound.
     */
    @Override
    public void getCouponSwitch() {
        configDataSource.getCouponSwitch(new ConfigDataSource.GetCouponSwitchCallBack() {
            @Override
            public void onSucc() {
                isAddTdisAmount = true;
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Ignored while a price check is still running. It clears the price-change flag and hides the
     * fare-after-price state, then checks again with true, so insurance and the coupon list are
     * not reloaded.
     */
    @Override
    public void reCheckFlight() {
        if (!priceFinish) {
            return;
        }
        priceFinish = false;
        isPriceChange = false;
        view.showCheckFareAfterPrice(false);
        checkFlight(true);
    }

    /**
     * Passengers are listed adults first, then children, then infants. The list is stored on
     * flightOrder before the view draws it.
     */
    private void initFlightTraveller() {
        travellerNumber = searchParam.getTotalNum();
        flightPsrList = new ArrayList<>();
        addPassenger(searchParam.getAdultNum(), FlightPsr.Type.ADULTS.ordinal());
        addPassenger(searchParam.getChildNum(), FlightPsr.Type.CHILDREN.ordinal());
        addPassenger(searchParam.getInfantNum(), FlightPsr.Type.INFANTS.ordinal());
        flightOrder.setFlightPsrList(flightPsrList);
        view.showTravellersView(flightPsrList);
    }

    /**
     * Only fills the coupon field with the code saved under lastUnPaidCouponCode; nothing is
     * applied. It is skipped for fare type 3 or an empty saved code, and any exception while
     * reading is printed and ignored.
     */
    private void setLastCouponCode(FlightPrice flightPrice) {
        try {
            if (flightPrice == null) {
                return;
            }
            if (3 == flightPrice.getType()) {
                return;
            }
            String lastCode = SpUtil.getAsString(context, "config", "lastUnPaidCouponCode");
            if (TextUtils.isEmpty(lastCode)) {
                return;
            }
            view.setCouponCodeEditText(lastCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call handles one passenger type, so only that type's counter advances, and numbering
     * restarts at 1 for each type. Two adults then one child give Adult 1, Adult 2, Child 1.
     */
    private void addPassenger(int size, int type) {
        int adultIndex = 1;
        int childIndex = 1;
        int infantIndex = 1;
        for (int i = 0; i < size; i++) {
            FlightPsr flightPsr = new FlightPsr();
            flightPsr.setPassengerType(type);
            if (type == FlightPsr.Type.ADULTS.ordinal()) {
                flightPsr.setTypeName("Adult");
                flightPsr.setIndex(adultIndex);
                adultIndex++;
            } else if (type == FlightPsr.Type.CHILDREN.ordinal()) {
                flightPsr.setTypeName("Child");
                flightPsr.setIndex(childIndex);
                childIndex++;
            } else {
                flightPsr.setTypeName("Infant");
                flightPsr.setIndex(infantIndex);
                infantIndex++;
            }
            flightPsrList.add(flightPsr);
        }
    }

    /**
     * 购买健康保险时  每个人的psr都需要联系人的邮箱和手机号
     *
     * @param isNeedEmailAndPhone true表需要添加 false移除
     */
    private void changeNeedEmailAndPhone(boolean isNeedEmailAndPhone) {
        for (FlightPsr flightPsr : flightPsrList) {
            flightPsr.setNeedEmailAndPhone(isNeedEmailAndPhone);
        }
    }

    /**
     * Rebuilds the discount list from the current state. It adds an "instant" entry when the
     * departure fee has one, usable only if neither the health discount nor the
     * replace-before-discount coupon is active. It adds the coupon code when couponAmount is
     * non-zero, usable unless the health discount is active. It adds the selected health product
     * while that product is being bought. Callers must set the flags it reads before calling it.
     */
    private void changeExtraInfo() {
        extraInfo.clear();
        if (null != flightConfig) {

            if (flightConfig.getDepartFlight().getFee().isHaveInstant()) {
                //如果使用了健康购买并且直减的时候不能使用
                boolean isCouldUse = !isUseHealthInsuranceDiscount && !isReplaceUseBeforeDis;
                HealthProductInfo healthProductInfo = new HealthProductInfo("instant", 1, isCouldUse);
                extraInfo.add(healthProductInfo);
            }
        }

        if (0 != couponAmount) {
            HealthProductInfo healthProductInfo = new HealthProductInfo(mCouponCode, 2, !isUseHealthInsuranceDiscount);
            extraInfo.add(healthProductInfo);
        }

        if (isBuyHealthInsurance) {

            if (null != checkHealthInsurance) {
                HealthProductInfo healthProductInfo = checkHealthInsurance.toHealthHealthProductInfo(isUseHealthInsuranceDiscount);
                extraInfo.add(healthProductInfo);
            }
        }
    }

    /**
     * Clears the submitted discount list and both health amounts. Callers rebuild extraInfo
     * afterwards when they need it.
     */
    private void resetHealthInsuranceAmount() {
        if (null != extraInfo) {
            extraInfo.clear();
        }
        mHealthInsuranceSalePrice = 0;
        mHealthInsuranceDiscount = 0;
    }

    /**
     * Does nothing unless health insurance is being bought. The flags are cleared before
     * changeExtraInfo, so the rebuilt list leaves out the health product and marks the coupon
     * usable; the new state is then sent with submitHealthInsurance(false).
     */
    private void resetHealthCouponCode() {
        if (!isBuyHealthInsurance) {
            return;
        }
        isBuyHealthInsurance = false;
        isUseHealthInsuranceDiscount = false;

        changeNeedEmailAndPhone(false);
        //不购买后的医疗险优惠券提交为null
        resetHealthInsuranceAmount();
        //取消选中的健康保险优惠券状态
        view.setHealthCouponCheckStatus(false, null);
        changeExtraInfo();
        submitHealthInsurance(false);
    }

    /**
     * 获取选中状态保险的折扣金额
     *
     * @return
     */
    private int getCheckHealthDiscount() {
        if (null != checkHealthInsurance) {
            return checkHealthInsurance.getSafeDiscount();
        }
        return 0;
    }

    /**
     * 判断当前乘机人是否只有一个人
     *
     * @return true一个人 false多个人
     */
    @Override
    public boolean isOnePassenger() {
        return 1 == flightPsrList.size();
    }

    /**
     * 获取健康保险的最低价格
     *
     * @return
     */
    @Override
    public String getHealthInsuranceLowPrice() {
        // Finds the lowest product price. "Free" is returned for an empty list or a lowest price
        // of 0; prices 149 and 99 give "₹99".
        String lowPrice = "Free";
        if (null == healthInsuranceList || healthInsuranceList.isEmpty()) {
            return lowPrice;
        }

        int price = Integer.MAX_VALUE;

        for (HealthInsurance healthInsurance : healthInsuranceList) {
            int curPrice = healthInsurance.getHealthInsurancePrice();
            if (curPrice < price) {
                price = curPrice;
            }
        }

        return price == 0 ? lowPrice : "₹" + price;
    }

    /**
     * 加载健康保险的pop弹框
     */
    @Override
    public void loadHealthInsurancePop() {
        // The pop receives lists built from toNewHealthBenefit and toNewHealthInsurance results,
        // plus the discount text stored by setHealthDiscountDescription.
        ArrayList<HealthBenefit> healthBenefitArrayList = new ArrayList<>();
        for (int i = 0; i < healthBenefits.size(); i++) {
            healthBenefitArrayList.add(healthBenefits.get(i).toNewHealthBenefit());
        }
        ArrayList<HealthInsurance> healthInsuranceArrayList = new ArrayList<>();

        for (int i = 0; i < healthInsuranceList.size(); i++) {
            healthInsuranceArrayList.add(healthInsuranceList.get(i).toNewHealthInsurance());
        }
        HealthInsuranceData healthInsuranceData = new HealthInsuranceData(healthBenefitArrayList, healthInsuranceArrayList, healthDiscountDescription);
        view.showHealthInsurancePop(healthInsuranceData);
    }

    /**
     * 加载的选择购买放回之后的逻辑
     * 需要重新计算一次价格
     */
    @Override
    public void chooseHealthInsurance(ArrayList<HealthInsurance> healthInsurances) {
        // Returns early until flightOrder and flightConfig exist. Removing the coupon first keeps
        // a coupon and the health discount from being applied together. The first checked product
        // becomes the selection. When none is checked, checkHealthInsurance keeps its earlier
        // value and nothing more is done. The discount price is used only when the selected
        // product's discount is non-zero.
        if (null == flightOrder || null == flightConfig) {
            return;
        }
        removeCouponDiscount(true);
        totalPrice = flightConfig.getTotalPrice(price);
        //切换案例后默认选择健康险的优惠使用
        isUseHealthInsuranceDiscount = true;
        //购买保险标志位
        isBuyHealthInsurance = true;
        changeNeedEmailAndPhone(true);
        healthInsuranceList = healthInsurances;
        for (HealthInsurance healthInsurance : healthInsurances) {
            if (healthInsurance.isCheck()) {
                checkHealthInsurance = healthInsurance;
                break;
            }
        }
        if (null != checkHealthInsurance) {
            //根据选中的的金额和是否有折扣来决定默认是否使用折扣
            boolean isUseDiscount = checkHealthInsurance.getSafeDiscount() == 0 ? false : true;
            totalPrice = flightConfig.getTotalPrice(price, isUseDiscount);
            // Sell points come from a comma-separated string: "A,B" gives two points, and an empty
            // string gives none.
            String[] sellPoints = new String[0];
            String sellPointStr = checkHealthInsurance.getSellPoint();
            if (!TextUtils.isEmpty(sellPointStr)) {
                sellPoints = sellPointStr.split(",");
            }
            view.updateHealthInsuranceView(sellPoints, checkHealthInsurance);
            changeExtraInfo();
            submitHealthInsurance(false);
            checkTravellerInfo();
        }
    }

    @Override
    public void checkTravellerInfo() {
        // Shows the incomplete-info dialog when there are no passengers, and once for each
        // passenger whose details are incomplete.
        if (flightPsrList == null || flightPsrList.size() == 0) {
            view.showApplyCouponToastDialog(2);
            return;
        }
        for (FlightPsr flightPsr : flightPsrList) {
            if (flightPsr.travellerInfoIsNotComplete()) {
                view.showApplyCouponToastDialog(2);
            }
        }
    }

    @Override
    public boolean checkTravellerInfoIsOk() {
        // True only when at least one passenger exists and none is incomplete. saveOrder and the
        // check-box path use it before saving with health insurance.
        if (flightPsrList == null || flightPsrList.size() == 0) {
            return false;
        }
        for (FlightPsr flightPsr : flightPsrList) {
            if (flightPsr.travellerInfoIsNotComplete()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void checkHealthInsuranceCheckBox(boolean isBuy, boolean isCheckTravellerInfo) {
        // Applies the check-box change first, then saves only when every passenger's details are
        // complete.
        checkHealthInsuranceCheckBox(isBuy);
        if (isCheckTravellerInfo) {
            if (checkTravellerInfoIsOk()) {
                saveOrder();
            }
        }
    }

    /**
     * 选择框键值监听
     *
     * @param isBuy true表示购买了保险
     */
    @Override
    public void checkHealthInsuranceCheckBox(boolean isBuy) {
        // Order matters here. Health amounts are zeroed and the coupon removed, with the coupon
        // field focused when not buying, before totalPrice is recomputed. The flags are set before
        // changeExtraInfo, so the submitted list matches the choice. The discount price applies
        // only when buying and the selected product's discount is non-zero.
        changeNeedEmailAndPhone(isBuy);
        //不购买后的医疗险优惠券提交为null
        resetHealthInsuranceAmount();
        //去掉优惠券的使用
        removeCouponDiscount(true, !isBuy);
        boolean isCouldUseDiscounts = false;
        if (null != flightConfig) {
            if (isBuy && this.getCheckHealthDiscount() != 0) {
                isCouldUseDiscounts = true;
            }
            totalPrice = flightConfig.getTotalPrice(price, isCouldUseDiscounts);
        }
        isBuyHealthInsurance = isBuy;
        isUseHealthInsuranceDiscount = isBuy;
        changeExtraInfo();
        submitHealthInsurance(false);
        if (null != checkHealthInsurance) {
            String[] sellPoints = new String[0];

            String sellPointStr = checkHealthInsurance.getSellPoint();
            if (!TextUtils.isEmpty(sellPointStr)) {
                sellPoints = sellPointStr.split(",");
            }
            view.setHealthInsuranceStatus(sellPoints);
        }
        //乘机人信息检测
        if (isBuy) {
            checkTravellerInfo();
        }
    }

    /**
     * 加载健康保险的详情
     */
    @Override
    public void loadHealthProductDetail() {
        if (null == checkHealthInsurance) {
            return;
        }
        view.showHealthInsuranceDetail(checkHealthInsurance.getTncUrl());
    }

    @Override
    public void checkHealthCouponCode(boolean isCheck) {
        // With no product selected, the product pop opens instead. Otherwise it follows the same
        // steps as checkHealthInsuranceCheckBox: reset, remove the coupon, recompute the total,
        // rebuild extra info and submit. Sell points are shown only when checking.
        if (null == checkHealthInsurance) {
            loadHealthInsurancePop();
            return;
        }

        isBuyHealthInsurance = isCheck;

        isUseHealthInsuranceDiscount = isCheck;
        //不购买后的医疗险优惠券提交为null
        resetHealthInsuranceAmount();
        //去掉优惠券的使用
        removeCouponDiscount(true, !isCheck);

        String[] sellPoints = new String[0];

        changeNeedEmailAndPhone(isCheck);
        if (isCheck) {
            //如果是修改了保险状态后就去检测一次乘机人信息
            checkTravellerInfo();
            if (null != checkHealthInsurance) {
                String sellPointStr = checkHealthInsurance.getSellPoint();
                if (!TextUtils.isEmpty(sellPointStr)) {
                    sellPoints = sellPointStr.split(",");
                }
            }
        }
        boolean isCouldUseDiscounts = false;
        if (isCheck && this.getCheckHealthDiscount() != 0) {
            isCouldUseDiscounts = true;
        }
        totalPrice = flightConfig.getTotalPrice(price, isCouldUseDiscounts);
        view.setHealthCouponCheckStatus(isCheck, sellPoints);
        changeExtraInfo();
        submitHealthInsurance(false);
    }

    /**
     * 取消购买健康保险的问题
     */
    @Override
    public void cancelHealthInsurance() {
        // Marks the order to be saved once the health submit finishes. Its callback then goes on
        // into checkTravellerByApi with the loading indicator left on.
        view.setLoadingIndicator(true);
        isNeedSaveOrderNow = true;
        checkHealthInsuranceCheckBox(false);
    }

    /**
     * 设置健康保险优惠描述
     *
     * @param nodeBean
     */
    @Override
    public void setHealthDiscountDescription(NodeBean nodeBean) {
        // Takes the first content entry of the node. A node without content throws; the exception
        // is printed and the earlier description stays.
        try {
            ContentBean contentBean = nodeBean.getContent().get(0);
            healthDiscountDescription = contentBean.getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the check token and stores it in both checkDoToken and flightInfo, since later calls
     * read it from either place. Insurance and the coupon list load only on the first check. Every
     * successful check goes on to getFlightConfig, and any failure goes to handlerFlightError.
     */
    private void checkFlight(boolean isReCheckFlight) {
        if (flightInfo == null) {
            return;
        }
        if (searchParam == null) {
            return;
        }
        if (price == null) {
            return;
        }

        view.setLoadingIndicator(true);
        flightsDataSource.checkFlight(flightInfo, searchParam, price, new FlightsDataSource.LoadFlightTokenCallback() {
            @Override
            public void onTokenLoaded(String token) {
                checkDoToken = token;
                flightInfo.setToken(token);
                view.setLoadingIndicator(false);
                trackSuccess(price);
                if (!isReCheckFlight) {
                    loadInsuranceInfo();
                    loadCouponList();
                }
                getFlightConfig();
            }

            @Override
            public void onDataNotAvailable() {
                view.setLoadingIndicator(false);
                handlerFlightError();
            }
        });
    }

    /**
     * Runs after every token, and again after a price-check result of 1. It copies the birth-date
     * requirement from the config onto every passenger before redrawing them.
     */
    private void getFlightConfig() {
        flightsDataSource.getFlightConfig(flightInfo.getToken(), new FlightsDataSource.LoadConfigCallback() {
            @Override
            public void onConfigLoaded(FlightConfig flightConfig) {
                view.setLoadingIndicator(false);
                TravellerPresenter.this.flightConfig = flightConfig;
                view.setGstVisible(flightConfig.isAllowGST());
                setLastCouponCode(price);
                // In replace-before-discount mode the total is the replace total minus
                // discountMost, so 5000 minus 300 gives 4700. Otherwise it is the plain total.
                totalPrice = isReplaceUseBeforeDis ? flightConfig.getTotalPrice(price,isReplaceUseBeforeDis) - discountMost : flightConfig.getTotalPrice(price, false);
                view.refreshGrandPrice();
                if (flightPsrList != null) {

                    for (int i = 0; i < flightPsrList.size(); i++) {
                        FlightPsr flightPsr = flightPsrList.get(i);
                        flightPsr.setBirthDayRequire(flightConfig.isBirthdateRequired());
                    }

                    view.showTravellersView(flightPsrList);
                }

                // Price-rise branch. The total is recomputed with getRiseUpAfterTotalPrice, and
                // tdis is added back when insurance is bought. The new fare and countdown are
                // shown, and the flag is cleared so the next config load takes the normal path,
                // which starts the price check.
                if (isPriceChange) {
                    totalPrice = flightConfig.getRiseUpAfterTotalPrice(price,isReplaceUseBeforeDis, view.isBuyInsurance());

                    if (isReplaceUseBeforeDis) {
                        price.getAllInitPrice();
                    } else {
                        price.getAllSellingPrice();
                    }

                    if (view.isBuyInsurance()) {
                        totalPrice = totalPrice + tdis;
                    }

                    int dialogTdis = 1 == price.getType() || !view.isBuyInsurance() ? 0 : tdis;

                    view.refreshGrandPrice();

                    if (isApplyCoupon)
                        view.carryApplyCouponBtn();
                    view.showCheckFareAfterPrice(true);
                    view.startRecheckPriceCutDownTime(captime);

                    isPriceChange = false;
                } else {
                    if (isApplyCoupon)
                        view.carryApplyCouponBtn();
                    checkPrice(TravellerPresenter.this.flightConfig);
                }

            }

            @Override
            public void onDataNotAvailable() {
                view.setLoadingIndicator(false);
                handlerFlightError();
            }
        });
    }

    /**
     * A successful start returns a task token. It is kept for saving and used to request the
     * result.
     */
    private void checkPrice(FlightConfig flightConfig) {
        flightsDataSource.checkPrice(flightInfo, price, flightConfig, new FlightsDataSource.CheckPriceCallback() {
            @Override
            public void onPriceEffect(String taskToken) {
                TravellerPresenter.this.taskToken = taskToken;
                getCheckPriceRst(taskToken);
            }

            @Override
            public void onPriceNotAvailable() {
                handlerFlightError();
            }
        });
    }

    /**
     * Code 1 marks the check done and reloads the config in price-rise mode. Code 0 marks it done
     * and shows the fare with the recheck countdown. Code 2 is a flight error. Code 9 becomes an
     * error only once getGetCheckPriceRstTime exceeds 30. Any other code changes nothing.
     */
    private void getCheckPriceRst(String taskToken) {
        flightsDataSource.getCheckPriceResult(taskToken, flightInfo.getToken(), new FlightsDataSource.LoadCheckPriceResultCallback() {
            @Override
            public void onRst(CheckPriceRst checkPriceRst) {
                switch (checkPriceRst.getCode()) {
                    case 1:
                        priceFinish = true;
                        isFlightLegal = true;
                        isPriceChange = true;
                        getFlightConfig();
                        break;
                    case 0:
                        priceFinish = true;
                        isFlightLegal = true;
                        view.showCheckFareAfterPrice(true);
                        view.startRecheckPriceCutDownTime(captime);
                        break;
                    case 2:
                        handlerFlightError();
                        break;
                    case 9:
                        if (checkPriceRst.getGetCheckPriceRstTime() > 30) {
                            priceFinish = true;
                            handlerFlightError();
                        }
                        break;
                }
            }

            @Override
            public void onDataNotAvailable() {
                priceFinish = true;
                handlerFlightError();
            }
        });
    }

    /**
     * Only the first ad is shown; an empty list or a failure shows nothing.
     */
    @Override
    public void getTravellerProductAd(int proType) {
        adDataSource.getTravellerProductAd(proType, new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                if (ads.size() > 0) {
                    Ad ad = ads.get(0);
                    view.showRefundImage(ad);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * Runs only for product type 7 and shows the title and HTML text of content node 440.
     */
    private void getFeeChargedState() {
        if (flightInfo == null) {
            return;
        }

        if (productType != 7) {
            return;
        }
        tripDataSource.getFeeChargedState(440, new TripDataSource.GetFeeCharedStateCallBack() {
            @Override
            public void onSucc(String title, String htmlTxt) {
                view.showFreeChangeInfo(title, htmlTxt);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Tracks the failure, posts a REFRESH event from the traveller page on the default EventBus,
     * then shows the error.
     */
    @Override
    public void handlerFlightError() {
        tractEvent(8);
        EventBus.getDefault().post(new FlightEvent(FlightEvent.Command.REFRESH, FlightEvent.From.TRAVELLER));
        view.showFlightError();
    }

    @Override
    public void destroy() {
        isDestory = true;
    }

    /**
     * ArrayList.get throws for a position outside the list. The chosen passenger is remembered so
     * that updateTraveller can write the edited details into it.
     */
    @Override
    public void addTraveller(int position) {
        tractEvent(3);

        cachePsr = flightPsrList.get(position);
        if (cachePsr == null) {
            return;
        }

        if (searchParam == null) {
            return;
        }

        view.showAddTravellerUi(cachePsr, isNeedPassport);
    }

    /**
     * Needs an earlier addTraveller call, since cachePsr is null until then.
     */
    @Override
    public void updateTraveller(FlightPsr flightPsr) {
        cachePsr.updatePsr(flightPsr, isNeedPassport);
        view.showTravellersView(flightPsrList);
    }

    /**
     * Each limit entry must look like "code:max", with an integer max. It returns the max of the
     * first entry whose code matches a flight code and is below the total passenger count,
     * otherwise 0. Limits {"AB:4"}, codes {"AB"} and 5 passengers give 4.
     */
    private int IsMaxFlightLimit(String[] flightCode, String[] LimitFlightNum) {
        for (String type : LimitFlightNum) {
            for (String limit : flightCode) {
                if (limit.equals(type.split(":")[0])) {
                    int maxAmount = Integer.parseInt(type.split(":")[1]);
                    if (searchParam.getTotalNum() > maxAmount) {
                        return maxAmount;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Recheck interval read from flightInfo in start. loadAgainCheckPriceTime compares it with
     * elapsed whole minutes, and a value of 0 or less turns that recheck off.
     */
    private int captime;

    /**
     * The checks run in this order, and the first failure shows a message and stops: every
     * passenger selected, unique names, complete details when health insurance is bought, contact
     * name, email, mobile, GST info, and a finished price check. After that, it goes on only when
     * Utils.isFastClick() returns true and the flight is legal; otherwise it raises the flight
     * error.
     */
    @Override
    public void saveOrder() {

        for (FlightPsr flightPsr : flightPsrList) {
            if (TextUtils.isEmpty(flightPsr.getPassengerFirstName())) {
                view.showErrorMsg("Don’t forget to select traveller");
                return;
            }
        }

        if (flightOrder == null) {
            return;
        }

        // An empty BD code list is sent as null. Otherwise the order gets the current
        // bdCodeArrList on every save.
        if (bdCodeArrList == null || bdCodeArrList.isEmpty()) {
            flightOrder.setBdcodeArr(null);
        } else {
            flightOrder.setBdcodeArr(bdCodeArrList);
        }

        if (flightOrder.getFlightPsrList() != null) {
            //忽略大写校验
            List<FlightPsr> flightPsrs = flightOrder.getFlightPsrList();
            // Names are compared as first plus last name with no separator, trimmed and
            // lower-cased, so "John Smith" and "JOHN SMITH" count as the same. A set smaller than
            // the list means there is a duplicate.
            List<String> psrNameList = new ArrayList<>();
            for (FlightPsr flightPsr : flightPsrs) {
                String passengerName = flightPsr.getPassengerFirstName() + flightPsr.getPassengerLastName();
                String psrName = passengerName.trim().toLowerCase();
                psrNameList.add(psrName);
            }
            HashSet<String> setName = new HashSet<>(psrNameList);
            if (psrNameList.size() != setName.size()) {
                view.showErrorMsg("Passenger names can't be same.");
                return;
            }
        }

        if (isBuyHealthInsurance) {
            if (!checkTravellerInfoIsOk()) {
                view.showApplyCouponToastDialog(2);
                return;
            }
        }

        String contactName = flightOrder.getContactName();
        if (TextUtils.isEmpty(contactName) || !RegularUtil.isCorrectName(contactName)) {
            view.showErrorMsg("Please enter a valid contact name, only letters and spaces are allowed.");
            return;
        }

        if (TextUtils.isEmpty(flightOrder.getContactEmail())) {
            view.showErrorMsg("Oops! This is an invalid Email");
            return;
        }

        if (!RegularUtil.isMatch(flightOrder.getContactEmail())) {
            view.showErrorMsg("Oops! This is an invalid Email ID");
            return;
        }

        if (TextUtils.isEmpty(flightOrder.getContactMob())) {
            view.showErrorMsg("Please enter contact mob");
            return;
        }

        if (!Utils.isCorrectPhone(countryCode, mobileNumber)) {
            view.showErrorMsg(context.getString(R.string.error_phone_number_tips));
            return;
        }
        // When GST info is present but isEmpty() reports true, saving stops. A non-empty invalid
        // email gets the business email message; otherwise the generic GST message is shown.
        if (flightOrder.getOrdersGSTInfo() != null) {
            if (flightOrder.getOrdersGSTInfo().isEmpty()) {
                String GstInfoEmail = flightOrder.getOrdersGSTInfo().getEmail();
                if (GstInfoEmail != null && !TextUtils.isEmpty(GstInfoEmail)) {
                    if (!RegularUtil.isMatch(GstInfoEmail)) {
                        view.showErrorMsg("Oops! This is an invalid Business Email ID");
                        return;
                    }
                }
                view.showErrorMsg("invalid GST Info");
                return;
            }
        }

        if (!priceFinish) {
            view.showMsg("Checking price, please hold on");
            return;
        }

        if (Utils.isFastClick()) {
            if (isFlightLegal) {
                priceFinish = true;

                // With health insurance, the passenger details go with the submit, and the save
                // goes on from its callback. Without it, the traveller check runs directly when
                // there are no health nodes; otherwise the add-health pop offers the insurance
                // first.
                if (isBuyHealthInsurance) {
                    isNeedSaveOrderNow = true;
                    submitHealthInsurance(true);
                } else {
                    if (healthNodeBeanList.isEmpty()) {
                        checkTravellerByApi(true);
                    } else {
                        loadAddHealthInsurancePopData();
                    }
                }
            } else {
                handlerFlightError();
            }
        }
    }

    /**
     * Node 528 supplies the title and, from its first content, the message. The content of node
     * 512 becomes points by turning "<br/>" and "<br />" into commas and splitting, so "A<br/>B,C"
     * gives A, B, C. A later node with the same id overwrites earlier values, and a node without
     * content is printed and skipped.
     */
    private void loadAddHealthInsurancePopData() {
        String msg = "";
        String[] points = new String[0];
        String title = "";
        for (int i = 0; i < healthNodeBeanList.size(); i++) {
            NodeBean nodeBean = healthNodeBeanList.get(i);
            if (528 == nodeBean.getCid()) {
                title = nodeBean.getClassX();
                try {
                    ContentBean contentBean = nodeBean.getContent().get(0);
                    msg = contentBean.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (512 == nodeBean.getCid()) {
                try {
                    ContentBean contentBean = nodeBean.getContent().get(0);
                    String content = contentBean.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        points = content.replace("<br/>", ",").replace("<br />", ",").split(",");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        AddHealthPopData addHealthPopData = new AddHealthPopData(title, msg, points);
        view.showAddHealthInsurancePopView(addHealthPopData);
    }

    /**
     * On success the loading indicator stays on while getAddOnsSwitch runs. On failure it is
     * hidden and the server message is shown.
     */
    @Override
    public void checkTravellerByApi(boolean isShowLoading) {
        if (isShowLoading) {
            view.setLoadingIndicator(true);
        }
        travellerDataSource.checkTraveller(flightInfo, flightOrder.getFlightPsrList(), new TravellerDataSource.CheckTravellerCallback() {
            @Override
            public void onSucc() {
                getAddOnsSwitch();
            }

            @Override
            public void onFail(String msg) {
                view.setLoadingIndicator(false);
                view.showTravellerInfoError(msg);
            }
        });
    }

    /**
     * Stores the title and message for the add-ons request. On failure the field stays null.
     */
    @Override
    public void getEmergencyExitTc() {
        tripDataSource.getEmergencyExitContent(new TripDataSource.GetEmergencyExitContentCallBack() {
            @Override
            public void succ(String titles, String msg) {
                emergencyExitContent = new EmergencyExitContent(titles, msg);
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Success stores the add-ons token and opens the add-ons view through parseData. Failure falls
     * back to saving the order directly, without add-ons.
     */
    private void getAddOnsSwitch() {
        flightsDataSource.getAddOnsSwitch(checkDoToken, new FlightsDataSource.GetAddOnsSwitchCallBack() {
            @Override
            public void succ(String token) {
                view.setLoadingIndicator(false);
                addonSwitchToken = token;
                parseData();
            }

            @Override
            public void fail() {
                loadSaveOrder();
            }
        });
    }

    /**
     * Sends an empty add-on token. On success it clears the saved search date, tracks events,
     * caches contact details and keeps the order id before payment opens.
     */
    @Override
    public void loadSaveOrder() {
        tripDataSource.saveOrder(flightInfo, searchParam, price, flightOrder, taskToken, "", new TripDataSource.SaveOrderCallback() {

            @Override
            public void onSucc(String orderId, String tripId) {
                SpUtil.put(context, "flightInfo", "lastSearchDate", "");
                tractEvent(7);
                Utils.trackFBEvent(flightInfo, context);
                trackerOrderIdEvent(orderId, tripId);
                view.setLoadingIndicator(false);
                view.saveContactInfoCache(User.isSignedIn(context));
                mOrderId = orderId;
                view.showPaymentUi(orderId);
            }

            @Override
            public void onFail(String msg) {
                view.setLoadingIndicator(false);
                view.showSaveOrderError(msg);
            }

            @Override
            public void onFailEvent(String eventName) {
                tractBranchEvent(eventName);
            }
        });
    }

    /**
     * loadPricePopWindow runs first with isShowPop false, so priceDetail matches the current price
     * before it is packed with the add-ons search and save parameters.
     */
    private void parseData() {
        AddOnsSearchParams addOnsSearchParams = new AddOnsSearchParams();
        addOnsSearchParams.setToken(checkDoToken);
        addOnsSearchParams.setAddonSwitchToken(addonSwitchToken);
        FareAddOnsAvReq fareAddOnsAvReq = new FareAddOnsAvReq(flightOrder.toAddOnsPassengers());
        addOnsSearchParams.setFareAddonAvReq(fareAddOnsAvReq);
        //加载价格明细
        loadPricePopWindow(view.getIsInsurance(), false, view.getTotalPrice());
        SaveOrders saveOrders = new SaveOrders(
                flightInfo,
                searchParam,
                price,
                flightOrder,
                taskToken,
                addonSwitchToken,
                view.getNeedSaveInfo()
        );
        AddonsRequestData addonsRequestData = new AddonsRequestData(addOnsSearchParams, priceDetail, saveOrders, emergencyExitContent);
        view.showAddonsView(addonsRequestData);
    }

    private void tractBranchEvent(String eventName) {
        TrackUtil.trackBranchNoEvent(context, eventName);
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public String getTripId() {
        return mOrderId;
    }

    @Override
    public void setContactName(String name) {
        if (flightOrder != null) {
            flightOrder.setContactName(name);
        }
    }

    /**
     * An empty code or mobile clears the order's mobile but keeps the old mobileNumber. Otherwise
     * the order gets "code mobile", for example "91 12345".
     */
    @Override
    public void setContactMob(String code, String mobile) {
        countryCode = code;
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(mobile)) {
            if (flightOrder != null) {
                flightOrder.setContactMob("");
            }
            return;
        }

        mobileNumber = mobile;

        if (flightOrder != null) {
            flightOrder.setContactMob(code + " " + mobile);
        }

    }

    @Override
    public void setContactEmail(String email) {
        if (flightOrder != null) {
            flightOrder.setContactEmail(email);
        }
    }

    /**
     * Without insurance data the order is saved with no insurance. With the switch off, insurance
     * is cleared. With it on, international flights need between 2 and 180 stay days inclusive;
     * unparsable days are logged and insurance is still set without changing the days. Every path
     * that gets past these checks ends in saveOrder.
     */
    @Override
    public void setInsurance(Switch insuranceSwitch, String inputDays) {
        if (flightOrder == null) {
            return;
        }
        if (flightInfo == null) {
            return;
        }

        if (insuranceInfo == null) {
            flightOrder.setInsurance(false);
            flightOrder.setTotal(0);
            saveOrder();
            return;
        }

        if (!insuranceSwitch.isChecked()) {
            flightOrder.setInsurance(false);
            flightOrder.setTotal(0);
        } else {
            //国际
            if (flightInfo.isIntl()) {
                if (TextUtils.isEmpty(inputDays)) {
                    view.showMsg("Please input stay days");
                    return;
                }
                try {
                    int days = Integer.parseInt(inputDays);
                    if (days >= INTERNATIONAL_INSURANCE_MIN_DAYS && days <= INTERNATIONAL_INSURANCE_MAX_DAYS) {
                        flightOrder.setDays(days);
                    } else {
                        view.showMsg("Please input 2~180 days");
                        return;
                    }
                } catch (Exception e) {
                    Logger.e("TravellerPresenter setInsurance()" + e.getMessage());
                }
            }
            flightOrder.setInsurance(true);
            flightOrder.setTotal(insuranceInfo.getTotal());
        }

        saveOrder();
    }

    /**
     * The country list is fetched once and reused on later calls.
     */
    @Override
    public void loadCountryCodes() {
        if (countries == null) {
            view.setLoadingIndicator(true);
            configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
                @Override
                public void onSucc(List<Country> countries) {
                    TravellerPresenter.this.countries = countries;
                    view.showCountryCodes(countries);
                    view.setLoadingIndicator(false);
                }

                @Override
                public void onFail() {
                    view.setLoadingIndicator(false);
                }
            });
        } else {
            view.showCountryCodes(countries);
        }
    }

    @Override
    public void setGstInfo(GstInfo gstInfo) {
        if (flightOrder != null) {
            flightOrder.setOrdersGSTInfo(gstInfo);
        }

    }

    /**
     * isUserApply sets how the coupon list is updated: 0 or more is a list position, -1 matches by
     * code, and -2 leaves the list and the loading indicator alone. It returns early until
     * flightConfig exists, for fare type 3, or for an empty code.
     */
    @Override
    public void applyCoupon(final String couponCode, final int isUserApply, boolean isAuto) {
        if (flightConfig == null) {
            return;
        }
        if (price == null) {
            return;
        }
        if (searchParam == null) {
            return;
        }
        if (3 == price.getType()) {
            return;
        }
        if (TextUtils.isEmpty(couponCode)) {
            view.showMsg("Please input coupon");
            return;
        }

        //优惠券使用时去掉原有价格
        removeCouponDiscount(isUserApply != -2);
        mCouponCode = couponCode;
        view.setCouponCodeEditText(couponCode);
        //点击代表去使用H5优惠券
        isApplyCoupon = true;

        Map map = new HashMap();

        map.put("code", couponCode);

        TrackUtil.trackBranchEventAndParams(context, "Flight_travellers_couponapply", map);

        if (isUserApply != -2 && isNeedScrollToBottom) {
            view.setLoadingIndicator(true);
        }

        configDataSource.getCoupon(searchParam, price, flightConfig, couponCode, flightInfo.getToken(), new ConfigDataSource.LoadCouponCallback() {
            // A coupon replaces the health discount, so isUseHealthInsuranceDiscount is cleared
            // here, and resetHealthCouponCode drops health insurance once the amount is set. The
            // shown amount adds tdis when the coupon switch is on and insurance is bound, so 200
            // plus 50 shows as 250.
            @Override
            public void onSucc(int amount, boolean isReplaceUseBeforeDis, int discountMost) {
                TrackUtil.trackBranchEventAndParams(context, "Flight_travellers_couponapplysuccess", map);

                trackFBEvent(couponCode, amount);
                view.setLoadingIndicator(false);
                isUseHealthInsuranceDiscount = false;
                TravellerPresenter.this.isReplaceUseBeforeDis = isReplaceUseBeforeDis;
                TravellerPresenter.this.discountMost = discountMost;
                setCouponAmount(amount, TravellerPresenter.this.isReplaceUseBeforeDis, discountMost, couponCode, isUserApply);

                if (isAddTdisAmount) {
                    if (isHasInsurance && isBidingInsurance) {
                        amount = amount + tdis;
                    }
                }

                view.showRemoveCouponView(amount, true, isAuto, couponCode);

                resetHealthCouponCode();
            }

            // A failure clears the coupon amount and health insurance. The page scrolls to the
            // error only when there is no coupon list.
            @Override
            public void onFail(String err) {
                resetCouponAmount(true);
                resetHealthCouponCode();

                view.setLoadingIndicator(false);

                view.showApplyCouponError(err);

                if (mTravellerCouponList == null || mTravellerCouponList.size() == 0) {
                    view.scrollToBottom();
                }
            }

            // Same clean-up as the text failure, but the message is turned into clickable text by
            // getClickSpan.
            @Override
            public void onFail(ApplyCouponMsgInfo applyCouponMsgInfo) {
                resetCouponAmount(true);
                resetHealthCouponCode();
                boolean isClear = mTravellerCouponList == null || mTravellerCouponList.size() == 0;

                view.setLoadingIndicator(false);
                applyCouponMsgInfo.setSpanned(getClickSpan(applyCouponMsgInfo));

                view.showNewApplyCouponError(applyCouponMsgInfo);

                if (isClear) {
                    view.scrollToBottom();
                }
            }
        });
    }

    /**
     * Each {...} placeholder is paired with the replace-list entry at the same index. Type 1 puts
     * the copy icon on the character before the placeholder, re-applies the coupon on click and
     * replaces the text with the entry's name. Type 2 opens the H5 detail page on click and uses
     * the alias. "Use {a} or {b}" gives two placeholders. Any exception stops the loop, and the
     * text built so far is returned.
     */
    private SpannableStringBuilder getClickSpan(ApplyCouponMsgInfo applyCouponMsgInfo) {
        CouponErrorData couponErrorData = applyCouponMsgInfo.getCouponErrorData();

        String originMsg = couponErrorData.getMsg();
        Pattern pattern = Pattern.compile("\\{([^}]*)\\}");
        Matcher matcher = pattern.matcher(originMsg);
        List<String> list = new ArrayList<>();
        while (matcher.find()) {
            list.add(matcher.group());
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(originMsg);

        try {
            for (int i = 0; i < list.size(); i++) {

                String src = list.get(i);
                // The search runs on the current text because earlier replacements shift later
                // offsets.
                int i1 = builder.toString().indexOf(src);

                //copyImgView
                if (couponErrorData.getReplaceList().get(i).getType() == 1) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.copy_icon);

                    drawable.setBounds(5, -8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 3);//使用drawable固有的宽和高
                    builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), i1 - 1, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            String couponCode = applyCouponMsgInfo.getCouponCode() + "";
                            view.setCouponCodeEditText(couponCode);
                            applyCoupon(couponCode, -1,true);
                        }
                    };
                    builder.setSpan(clickableSpan, i1, i1 + src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff00926e"));
                    builder.setSpan(colorSpan, i1, i1 + src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.replace(i1, i1 + src.length(), couponErrorData.getReplaceList().get(i).getName());
                } else if (couponErrorData.getReplaceList().get(i).getType() == 2) { //h5文案点击跳转链接
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            view.showH5CouponDetailPage(applyCouponMsgInfo.getUrl());
                        }
                    };
                    builder.setSpan(clickableSpan, i1, i1 + src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff00926e"));
                    builder.setSpan(colorSpan, i1, i1 + src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.replace(i1, i1 + src.length(), couponErrorData.getReplaceList().get(i).getAlias());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Stores the amounts on the presenter and on the order, and recomputes totalPrice the same way
     * as getFlightConfig. While health insurance is bought, the grand price refresh is left to the
     * submit callback.
     */
    private void setCouponAmount(int amount, boolean isReplaceUseBeforeDis, int discountMost, String couponCode, int isUserApply) {
        this.couponAmount = amount;
        this.discountMost = discountMost;
        //保存优惠金额数据
        flightOrder.setCouponAmount(amount, couponCode);
        totalPrice =  isReplaceUseBeforeDis ? flightConfig.getTotalPrice(price,isReplaceUseBeforeDis) - this.discountMost : flightConfig.getTotalPrice(price, false);
        if (!isBuyHealthInsurance) {
            view.refreshGrandPrice();
        }
        view.showCouponPrice(couponAmount);
        if (isNeedScrollToBottom) {
            view.scrollToBottom();
        }
        isNeedScrollToBottom = true;
        updateCouponListStatus(isUserApply, couponCode);
    }

    private void updateCouponListStatus(int posiotion) {
        updateCouponListStatus(posiotion, "");
    }

    /**
     * A position of 0 or more unchecks every checked coupon and checks the one at that position
     * only if it was unchecked, so tapping a checked coupon leaves none checked. [checked,
     * unchecked] with position 1 gives [unchecked, checked]; with position 0 both end up
     * unchecked. -1 checks only the first case-insensitive code match, or clears all for an empty
     * code. Other negative values change nothing.
     */
    private void updateCouponListStatus(int posiotion, String couponCode) {
        try{
            if (mTravellerCouponList == null) return;
            if (posiotion >= 0) {
                for (int i = 0; i < mTravellerCouponList.size(); i++) {
                    TravellerCoupon travellerCoupon = mTravellerCouponList.get(i);
                    boolean oldOneCheck = travellerCoupon.isSelectCheckBox();
                    //如果列表中已经有勾选 那么先取消勾选
                    if(oldOneCheck){
                        travellerCoupon.setSelectCheckBox(!oldOneCheck);
                    }else {
                        if (i == posiotion) {
                            travellerCoupon.setSelectCheckBox(!oldOneCheck);
                        }
                    }
                }
                view.showCouponList(mTravellerCouponList);
            } else if (posiotion == -1) {
                if (!TextUtils.isEmpty(couponCode)) {
                    boolean isFindCoupon = false;
                    for (TravellerCoupon travellerCoupon : mTravellerCouponList) {
                        if (couponCode.equalsIgnoreCase(travellerCoupon.getCouponCode())) {
                            if (!isFindCoupon) {
                                isFindCoupon = true;
                                travellerCoupon.setSelectCheckBox(true);
                                continue;
                            }
                        }
                        travellerCoupon.setSelectCheckBox(false);
                    }
                } else {
                    for (TravellerCoupon travellerCoupon : mTravellerCouponList) {
                        travellerCoupon.setSelectCheckBox(false);
                    }
                }
                view.showCouponList(mTravellerCouponList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows only the first coupon; an empty list shows an empty view.
     */
    @Override
    public void setCouponOnlyOne() {
        List<TravellerCoupon> onlyList = new ArrayList<>();
        if (mTravellerCouponList != null && mTravellerCouponList.size() > 0) {
            onlyList.add(mTravellerCouponList.get(0));
        }
        view.showCouponList(onlyList);
    }

    @Override
    public void setCouponShowAll() {
        view.showCouponList(mTravellerCouponList);
        view.scrollToBottom();
    }

    /**
     * Sends 1 for international and 0 for domestic, with the flight token. The H5 coupon is
     * applied only after the list arrives, so the list can be matched by code.
     */
    private void loadCouponList() {
        if (3 == price.getType()) {
            return;
        }
        if (flightInfo == null) {
            return;
        }
        int intl = flightInfo.isIntl() ? 1 : 0;
        String token = flightInfo.getToken();
        userDataSource.getCouponList(intl, token, new UserDataSource.GetTravellerCouponList() {
            @Override
            public void success(List<TravellerCoupon> list) {
                mTravellerCouponList = list;
                view.showCouponList(list);
                checkH5Coupon();
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Applies the first listed coupon 300 ms later as position 0, with scrolling suppressed once.
     */
    @Override
    public void applyFirstCoupon() {
        if (mTravellerCouponList == null || mTravellerCouponList.size() <= 0) {
            return;
        }
        String couponCode = mTravellerCouponList.get(0).getCouponCode();
        if (TextUtils.isEmpty(couponCode)) {
            return;
        }
        isNeedScrollToBottom = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyCoupon(couponCode, 0, false);
            }
        }, 300);

    }

    @Override
    public void checkFlightDetail() {
        if (flightInfo != null && searchParam != null) {
            view.showFlightDetail(flightInfo.toTripDetailInfo(searchParam.getCabinClz()), productType);
        }
    }

    /**
     * Coupons are fetched once; later calls show the cached list when it exists.
     */
    @Override
    public void loadCoupon() {
        if (!localData) {
            userDataSource.getMyCoupons(new UserDataSource.QueryMyCouponsCallBack() {
                @Override
                public void succ(List<MyCoupons> myCoupons) {
                    localData = true;
                    myLocateCouponsList = myCoupons;
                    view.showPrivateCoupon(myCoupons);
                }

                @Override
                public void fail(String msg) {

                }
            });
        } else {
            if (myLocateCouponsList != null) {
                view.showPrivateCoupon(myLocateCouponsList);
            }
        }
    }

    @Override
    public void loadAgainCheckPriceTime() {
        long lastCheckPriceTime = SpUtil.getAsLong(context, "config", "lastCheckPriceTime");
        if (lastCheckPriceTime == System.currentTimeMillis()) {
            return;
        }
        if (captime <= 0) {
            return;
        }
        // Both times are cut to whole minutes before subtracting. A last check at 10:00:30 and a
        // current time of 10:15:10 give 15 minutes, so a captime of 15 triggers a recheck; the
        // running countdown is removed first.
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime / 1000 / 60;
        lastCheckPriceTime = lastCheckPriceTime / 1000 / 60;

        long time = currentTime - lastCheckPriceTime;
        if (time >= captime) {
            view.reMoveRunnable();
            reCheckFlight();
        }
    }

    @Override
    public boolean isSign() {
        return User.isSignedIn(context);
    }

    /**
     * One-way trips use the departure date; every other trip type uses the return date.
     */
    @Override
    public Calendar getCalendar() {
        if (searchParam == null) {
            return null;
        }
        if (searchParam.getTripType() == TripFilterType.ONE_WAY) {
            return searchParam.getDepartCalendar();
        } else {
            return searchParam.getReturnCalendar();
        }
    }

    /**
     * Uses the last stop of the departure flight for one-way trips or of the return flight for
     * round trips, parsed with "yyyy/MM/dd HH:mm". Any missing piece, or any other trip type,
     * gives null.
     */
    @Override
    public Calendar getPassportMinCalendar() {
        if (flightInfo == null) {
            return null;
        }

        if (searchParam == null) {
            return null;
        }

        List<StopFlight> stopFlightList = null;

        if (TripFilterType.ONE_WAY == searchParam.getTripType()) {
            DepartFlight departFlight = flightInfo.getSelectedDepartFlight();
            if (departFlight != null) {
                stopFlightList = departFlight.getStopByFlightArray();
            }
        } else if (TripFilterType.ROUND_TRIP == searchParam.getTripType()) {
            ReturnFlight returnFlight = flightInfo.getSelectedReturnFlight();
            if (returnFlight != null) {
                stopFlightList = returnFlight.getStopByFlightArray();
            }
        }

        if (stopFlightList == null || stopFlightList.size() <= 0) {
            return null;
        }

        StopFlight stopFlight = stopFlightList.get(stopFlightList.size() - 1);
        if (stopFlight == null) {
            return null;
        }

        String dt = stopFlight.getDt();

        if (TextUtils.isEmpty(dt)) {
            return null;
        }

        return DateUtil.str2Calendar(dt, "yyyy/MM/dd HH:mm");
    }

    /**
     * tdis is stored as a positive integer, so -50.0 gives 50. When insurance exists,
     * international flights keep the default days, the amount is computed, and the buy or refuse
     * layout follows the default binding; forced binding locks the choice. A response without
     * insurance, or a failure, hides the view.
     */
    @Override
    public void loadInsuranceInfo() {
        if (searchParam == null) {
            view.hideInsuranceView();
            return;
        }
        if (flightInfo == null) {
            view.hideInsuranceView();
            return;
        }
        flightsDataSource.getInsuranceInfo(searchParam, flightInfo, new FlightsDataSource.GetInSuranceInfoCallBack() {
            @Override
            public void succ(InsuranceInfo infoBean) {
                insuranceInfo = infoBean;
                isHasInsurance = insuranceInfo.isHasInsurance();
                if (isHasInsurance) {
                    tdis = Math.abs((int) insuranceInfo.getTdis());
                }
                isBidingInsurance = insuranceInfo.isDefaultBinding();
                if (isHasInsurance) {
                    if (flightInfo.isIntl()) {
                        mDays = insuranceInfo.getDays();
                        view.showIntlInsuranceInfo(insuranceInfo);
                    } else {
                        view.showInsuranceInfo(insuranceInfo);
                    }
                    reCalculationInsuranceAmount(insuranceInfo.getDays());
                    if (isBidingInsurance) {
                        view.showBuyInsuranceLayout();
                        List<InsuranceInfo.ProductInfoListBean> productInfoListBeans = insuranceInfo.getProductInfoList();
                        if (productInfoListBeans != null && productInfoListBeans.size() > 0) {
                            InsuranceInfo.ProductInfoListBean productInfoListBean = productInfoListBeans.get(0);
                            view.setBuySecureText(productInfoListBean.getTcUrl());
                        }
                        view.hideSelectIssue();
                    } else {
                        view.showRefuseLayout();
                    }
                    if (insuranceInfo.isForcedBinding()) {
                        view.setInsuranceForcedBinding();
                    }
                } else {
                    view.hideInsuranceView();
                }
            }

            // The first product is selected by default and the others are unchecked. The list must
            // hold at least one product, because the first is shown.
            @Override
            public void showHealthInsurance(InsuranceInfo insuranceInfo) {
                healthInsuranceInfo = insuranceInfo;
                boolean healthShow = healthInsuranceInfo.isHealthShow();
                healthBenefits = (ArrayList<HealthBenefit>) healthInsuranceInfo.getBenefits();
                healthInsuranceList = (ArrayList<HealthInsurance>) healthInsuranceInfo.getHealthInsuranceList();
                for (int i = 0; i < healthInsuranceList.size(); i++) {
                    HealthInsurance healthInsurance = healthInsuranceList.get(i);
                    //默认选择第一个
                    if (0 == i) {
                        checkHealthInsurance = healthInsurance;
                    }
                    healthInsurance.setCheck(0 == i);
                }

                HealthInsurance healthInsurance = healthInsuranceList.get(0);
                view.showHealthInsurance(healthShow, healthInsurance);
            }

            @Override
            public void fail() {
                view.hideInsuranceView();
            }
        });

    }

    /**
     * The shown discount is the coupon plus the health discount, plus tdis when insurance is now
     * bound, so 200 plus 0 plus 50 gives 250. It is refreshed only when the coupon switch is on
     * and insurance exists.
     */
    @Override
    public void checkSecureCheckBox(boolean isChecked) {
        if (flightInfo == null) {
            return;
        }
        if (insuranceInfo == null) {
            return;
        }
        if (isChecked) {
            view.showProgressDialog("Adding Insurance");
            view.setBuySecureText(insuranceInfo.getProductInfoList().get(0).getTcUrl());
            if (flightInfo.isIntl()) {
                view.showBuyIntlInsuranceRadio();
            } else {
                view.showBuyInsuranceLayout();
            }
        } else {
            view.showProgressDialog("Removing Insurance");
            loadRefuseInsuranceLayout();
            if (!flightInfo.isIntl()) {
                view.hideFlightBenefitsView(insuranceInfo, false);
            }
        }
        this.isBidingInsurance = isChecked;

        //数据更新需要重新调整优惠券卷
        int a = couponAmount + mHealthInsuranceDiscount;
        if (isAddTdisAmount && isHasInsurance) {
            if (isBidingInsurance)
                a = a + tdis;
            view.refreshShowDiscount(a);
        }
    }

    /**
     * Above 180 days only the amount is updated and an error is shown. Otherwise the new price is
     * (totalPrice - couponAmount) + (int)(days * disPrice) * travellers - tdis. With 5000 - 200, 5
     * days at 30.5 gives 152, times 2 is 304, and minus 50 the result is 5054.
     */
    @Override
    public void reCalculationPrice(int days) {
        if (insuranceInfo == null) {
            return;
        }
        if (days > INTERNATIONAL_INSURANCE_MAX_DAYS) {
            reCalculationInsuranceAmount(days);
            view.showDaysInputError(INTERNATIONAL_INSURANCE_MAX_DAYS);
            return;
        }

        List<InsuranceInfo.ProductInfoListBean> productInfoListBeans = insuranceInfo.getProductInfoList();
        int count = productInfoListBeans.size();
        for (int i = 0; i < count; i++) {
            double price = productInfoListBeans.get(0).getDisPrice();
            int newPrice = (totalPrice - couponAmount) + (int) (days * price) * travellerNumber;
            newPrice = newPrice - tdis;
            view.showNewPriceAndDays(newPrice,
                    (int) price,
                    days,
                    travellerNumber);
        }
        reCalculationInsuranceAmount(days);

    }

    @Override
    public void resetPrice() {
        if (insuranceInfo == null) {
            return;
        }

        view.showInitInsuranceInfo(insuranceInfo);
    }

    @Override
    public InsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }

    /**
     * The payable amount is totalPrice + health sale price + BD coupons - coupon - health
     * discount, plus the insurance total minus tdis when insurance is bound. 5000 + 0 + 100 - 200
     * - 0 = 4900; with insurance 300 and tdis 50 it becomes 5150.
     */
    @Override
    public double getNewPrice(boolean isBidingInsurance) {
        double newPrice = totalPrice + mHealthInsuranceSalePrice + bdCouponAmount - couponAmount - mHealthInsuranceDiscount;

        if (insuranceInfo == null) {
            return newPrice;
        }

        if (isBidingInsurance) {
            return insuranceInfo.getTotal() + newPrice - tdis;
        }

        return newPrice;
    }

    /**
     * stripTrailingZeros followed by toPlainString drops the decimal part of whole values, so
     * 4900.0 shows as "₹ 4900", while 4900.5 stays "₹ 4900.5".
     */
    @Override
    public String getNewPriceStr(boolean isBidingInsurance) {
        return "₹ " + BigDecimal.valueOf(getNewPrice(isBidingInsurance)).stripTrailingZeros().toPlainString();
    }

    /**
     * With the default number of days the server's insurance total is used. Other day counts are
     * priced as (int)(disPrice * days * travellers), so 30.5 * 5 * 2 = 305.
     */
    @Override
    public double getIntlNewPrice(boolean isBidingInsurance, int days) {
        double totalNewPrice = totalPrice + mHealthInsuranceSalePrice + bdCouponAmount - couponAmount - mHealthInsuranceDiscount;

        if (insuranceInfo == null) {
            return totalNewPrice;
        }

        if (isBidingInsurance) {
            if (days == mDays) {
                return insuranceInfo.getTotal() + totalNewPrice - tdis;
            } else {
                double price = insuranceInfo.getProductInfoList().get(0).getDisPrice();
                price = (int) (price * days * travellerNumber);

                return price + totalNewPrice - tdis;
            }
        }

        return totalNewPrice;
    }

    @Override
    public String getIntlNewPriceStr(boolean isBidingInsurance, int days) {
        return "₹ " + BigDecimal.valueOf(getIntlNewPrice(isBidingInsurance, days)).stripTrailingZeros().toPlainString();
    }

    /**
     * Formats the per-person cost, for example "₹152 for 5 Days(Per Person)". One day uses "Day",
     * and an empty product list gives ₹0.
     */
    @Override
    public String getIntlPerPersonPrice(int days) {
        if (insuranceInfo == null) {
            return "";
        }

        List<InsuranceInfo.ProductInfoListBean> productInfoListBeans = insuranceInfo.getProductInfoList();
        int perPersonPrice = 0;
        if (productInfoListBeans.size() > 0) {
            double disPrice = productInfoListBeans.get(0).getDisPrice();
            perPersonPrice = (int) (disPrice * days);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("₹").append(perPersonPrice).append(" ").append("for").append(" ").append(days).append(" ").append(days > 1 ? "Days" : "Day").append("(Per Person)");

        return sb.toString();
    }

    /**
     * Only international flights ask. The answer arrives later, so a traveller screen opened
     * before then sees false.
     */
    @Override
    public void checkIsNeedPassport() {
        if (flightInfo.isIntl()) {
            flightsDataSource.checkIsNeedPassport(flightInfo, searchParam, new FlightsDataSource.CheckIsNeedPassportCallBack() {
                @Override
                public void succ(boolean isNeedPassport) {
                    TravellerPresenter.this.isNeedPassport = isNeedPassport;
                }

                @Override
                public void fail() {
                    Logger.e("checkIsNeedPassport fail");
                }
            });
        }
    }

    /**
     * Skipped unless health insurance data exists and is shown. Passenger details go with the
     * request only when saving.
     */
    @Override
    public void submitHealthInsurance(final boolean isSaveOrder) {
        if (null == healthInsuranceInfo) {
            return;
        }

        if (!healthInsuranceInfo.isHealthShow()) {
            return;
        }

        ChooseSubmitParams chooseSubmitParams = new ChooseSubmitParams();

        chooseSubmitParams.setHaspsrInfo(isSaveOrder);
        chooseSubmitParams.setExtraInfo(extraInfo);
        chooseSubmitParams.setPsrInfo(isSaveOrder ? flightPsrList : null);
        chooseSubmitParams.setToken(checkDoToken);

        if (isSaveOrder) {
            view.setLoadingIndicator(true);
        }

        flightsDataSource.submitHealthInfo(chooseSubmitParams, new FlightsDataSource.GetSubmitHealthInfoCallBack() {
            // The sale price is truncated, and the discount is made positive and truncated. When
            // the discount is in use, it is shown as the removable coupon, with tdis added when
            // the coupon switch is on and insurance exists and is bound. The loading indicator
            // stays on while a save is pending, and SaveOrderNow continues that save.
            @Override
            public void succ(double salePrice, double discountPrice) {
                if (!isNeedSaveOrderNow) {
                    view.setLoadingIndicator(false);
                }
                int amount;
                //健康险售价
                mHealthInsuranceSalePrice = (int) salePrice;
                //健康险抵扣价
                mHealthInsuranceDiscount = (int) Math.abs(discountPrice);
                String healthCode = checkHealthInsurance.getDiscountCoupon();
                if (isUseHealthInsuranceDiscount) {
                    amount = isAddTdisAmount ? (isHasInsurance ? (isBidingInsurance ? (mHealthInsuranceDiscount + tdis) : mHealthInsuranceDiscount) : mHealthInsuranceDiscount) : mHealthInsuranceDiscount;

                    view.showRemoveCouponView(amount, true, true, healthCode, false);
                }

                view.showHealthDiscountView(isUseHealthInsuranceDiscount, mHealthInsuranceSalePrice, mHealthInsuranceDiscount);

                view.refreshGrandPrice();
                //是否需要直接提交保存
                SaveOrderNow();
            }

            // Code 501 skips the view updates and goes on with any pending save. Code 200
            // refreshes, then goes on. Other codes hide the loading indicator and may show a
            // dialog. The pending flag is cleared at the end.
            @Override
            public void fail(int code, boolean isShowManual, String msg) {
                if (501 == code) {
                    SaveOrderNow();
                    return;
                }

                if (!isNeedSaveOrderNow) {
                    view.setLoadingIndicator(false);
                }

                view.showHealthDiscountView(isUseHealthInsuranceDiscount, mHealthInsuranceSalePrice, mHealthInsuranceDiscount);
                view.refreshGrandPrice();
                if (200 == code) {

                    SaveOrderNow();
                } else {
                    view.setLoadingIndicator(false);
                    if (isShowManual) {
                        view.showApplyCouponToastDialog(1, msg);
                    }

                }
                isNeedSaveOrderNow = false;
            }
        });

    }

    /**
     * Runs the traveller check once per pending save; the flag is cleared before the call.
     */
    private void SaveOrderNow() {
        if (isNeedSaveOrderNow) {
            isNeedSaveOrderNow = false;
            checkTravellerByApi(false);
        }
    }

    @Override
    public int getDefaultInsuranceDays() {
        return mDays;
    }

    @Override
    public void loadContinueBtn() {
        view.carryContinueBtn();
    }

    @Override
    public void loadTipsDialog(String content) {
        view.showTipsDialog(content);
    }

    /**
     * Shows the benefits link of the first product, labelled "International" or "Domestic". The
     * terms event is tracked even when there is no data.
     */
    @Override
    public void loadTerms() {
        if (insuranceInfo != null && flightInfo != null) {
            List<InsuranceInfo.ProductInfoListBean> productInfoListBeans = insuranceInfo.getProductInfoList();
            if (productInfoListBeans != null && productInfoListBeans.size() > 0) {
                String url = productInfoListBeans.get(0).getAllBenefitsUrl();
                String flightType = flightInfo.isIntl() ? "International" : "Domestic";
                view.showTermsByFlightType(flightType, url);
            }
        }
        tractEvent(2);
    }

    @Override
    public void loadInsuranceTypeLayout(boolean isBidingInsurance) {
        view.showInsuranceTypeLayout(isBidingInsurance);
    }

    @Override
    public void loadBuyInsuranceLayout() {
        isBidingInsurance = true;
        view.showBuyInsuranceLayout();
        tractEvent(0);

    }

    @Override
    public boolean isIntlFlight() {
        if (flightInfo != null) {
            return flightInfo.isIntl();
        }
        return false;
    }

    /**
     * Full removal: unchecks the coupon list, zeroes the amounts and recomputes the total, then
     * drops health insurance.
     */
    @Override
    public void removeAllCouponDiscount() {
        isReplaceUseBeforeDis = false;
        view.showRemoveCouponView(0, false, true, "");
        updateCouponListStatus(-1);
        resetCouponAmount(true);

        resetHealthCouponCode();
    }


    /**
     * 去除优惠券优惠
     *
     * @param isForceUpdateCoupon true直接招更新listView的数据 false 不立即更新false 只在更新大金额数据时使用
     */
    @Override
    public void removeCouponDiscount(boolean isForceUpdateCoupon) {
        // Zeroes the coupon amounts but does not recompute totalPrice, so callers must set it
        // afterwards. true unchecks every listed coupon through position -1; false passes -2,
        // which leaves the list unchanged.
        isReplaceUseBeforeDis = false;
        onlyResetCouponAmount(true);
        view.showRemoveCouponView(0, false, false, "");
        updateCouponListStatus(isForceUpdateCoupon ? -1 : -2);
    }

    @Override
    public void removeCouponDiscount(boolean isForceUpdateCoupon, boolean isAutoFocus) {
        isReplaceUseBeforeDis = false;
        onlyResetCouponAmount(true);
        view.showRemoveCouponView(0, false, isAutoFocus, "");
        updateCouponListStatus(isForceUpdateCoupon ? -1 : -2);
    }

    /**
     * Same reset as resetCouponAmount, but without recomputing totalPrice or refreshing. Nothing
     * changes until config, order and price all exist.
     */
    @Override
    public void onlyResetCouponAmount(boolean resetCoupon) {
        //去除优惠券时还要重新将原优惠券金额修改
        if (!resetCoupon) {
            return;
        }

        if (flightConfig == null) {
            return;
        }

        if (flightOrder == null) {
            return;
        }

        if (price == null) {
            return;
        }
        couponAmount = 0;
        discountMost = 0;
        isReplaceUseBeforeDis = false;
        flightOrder.setCouponParamsIsNull();
    }

    /**
     * Also recomputes totalPrice without discount, and refreshes the grand price unless health
     * insurance is being bought.
     */
    @Override
    public void resetCouponAmount(boolean resetCoupon) {
        //去除优惠券时还要重新将原优惠券金额修改
        if (!resetCoupon) {
            return;
        }

        if (flightConfig == null) {
            return;
        }

        if (flightOrder == null) {
            return;
        }

        if (price == null) {
            return;
        }
        couponAmount = 0;
        discountMost = 0;
        isReplaceUseBeforeDis = false;
        flightOrder.setCouponParamsIsNull();

        totalPrice = flightConfig.getTotalPrice(price, false);
        if (!isBuyHealthInsurance) {
            view.refreshGrandPrice();
        }
    }

    /**
     * When no contact name is stored but either name part is, it falls back to "first last"; with
     * no contact email it uses the account email. A cellphone such as "91 12345" is split into
     * code and number, and the code is used only when none is stored. An empty or "null" code
     * becomes "91", and the contact mobile is preferred over the cellphone.
     */
    @Override
    public void loadContactInfo() {
        try {
            String name = SpUtil.getAsString(context, "user", "contact_name");
            String firstName = SpUtil.getAsString(context, "user", "firstName");
            String lastName = SpUtil.getAsString(context, "user", "lastName");

            if (TextUtils.isEmpty(name) && !(TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName))) {
                name = firstName + " " + lastName;
            }

            String email = SpUtil.getAsString(context, "user", "contact_email");
            if (TextUtils.isEmpty(email)) {
                email = SpUtil.getAsString(context, "user", "email");
            }

            String mobile = SpUtil.getAsString(context, "user", "contact_mobile");
            String cellphone = SpUtil.getAsString(context, "user", "cellphone");
            String code = SpUtil.getAsString(context, "user", "country_code");

            if (!TextUtils.isEmpty(cellphone)) {
                if (cellphone.contains(" ")) {
                    if (TextUtils.isEmpty(code)) {
                        code = cellphone.split(" ")[0];
                    } else {
                        code = "" + code;
                    }
                    cellphone = cellphone.split(" ")[1];
                }
            } else {
                cellphone = "";
            }
            code = TextUtils.isEmpty(code) || "null".equals(code) || "".equals(code) ? "91" : code;
            mobile = TextUtils.isEmpty(mobile) ? ((((("") + cellphone)))) : ((("") + mobile));
            view.showContactInfo(name, email, code, mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadBuyIntlInsuranceRadio() {
        isBidingInsurance = true;
        view.showBuyIntlInsuranceRadio();
        tractEvent(0);
    }

    @Override
    public void loadRefuseInsuranceLayout() {
        isBidingInsurance = false;
        view.showRefuseLayout();
    }

    /**
     * Adds up departure and return fees, with base = (obfp + ogst) - (bfp + gst). Type 2 shows
     * tdis unless isInsurance, plus discountMost in replace mode or (obfp + ogst) minus ex-fees
     * minus tdis otherwise. Type 3 shows tdis only when insurance is bound. Other types show base
     * plus tdis unless isInsurance; base becomes 0 while the health discount is used. For example,
     * 4000 + 600 - (3800 + 570) = 230, and with tdis 50 that is 280. The result is kept in
     * priceDetail and shown only when isShowPop is true.
     */
    @Override
    public void loadPricePopWindow(boolean isInsurance, boolean isShowPop, String totalPrices) {
        if (flightConfig == null) {
            return;
        }

        PriceDetail priceDetail = new PriceDetail();

        FlightConfig.FlightInfo.FeeInfo feeInfo = flightConfig.getDepartFlight().getFee();
        int obfp = feeInfo.getObfp();
        int ogst = feeInfo.getOgst();
        int bfp = feeInfo.getBfp();
        int gst = feeInfo.getGst();
        // The ex-fee totals are reset, set from the departure leg, and then added to by the return
        // leg.
        exFeeBfp = 0;
        exFeeGst = 0;
        calculateExFee(feeInfo, false);
        int cf = feeInfo.getCf();

        if (flightConfig.getReturnFlight() != null) {
            FlightConfig.FlightInfo.FeeInfo feeInfo1 = flightConfig.getReturnFlight().getFee();
            obfp = obfp + feeInfo1.getObfp();
            ogst = ogst + feeInfo1.getOgst();
            bfp = bfp + feeInfo1.getBfp();
            gst = gst + feeInfo1.getGst();
            calculateExFee(feeInfo1, true);
            int cf1 = feeInfo1.getCf();
        }
        int a = obfp + ogst;
        int b = bfp + gst;
        int base = a - b;
        int cbAmount = price.getCashBackAmount();
        priceDetail.setBaseFare("₹ " + RegularUtil.formatTosepara(obfp, 0));
        priceDetail.setTaxesFees("₹ " + RegularUtil.formatTosepara(ogst, 0));
        priceDetail.setInsuranceAmount("₹ " + RegularUtil.formatTosepara(insuranceAmount, 0));
        priceDetail.setSaleBDCouponList(getCheckSaleBDCoupon());
        boolean have = null != insuranceInfo || null != healthInsuranceInfo;
        priceDetail.setHaveInsurance(have);
        if (0 != mHealthInsuranceSalePrice) {
            priceDetail.setHealthInsuranceAmount("₹ " + RegularUtil.formatTosepara(mHealthInsuranceSalePrice, 0));
        }
        if (isUseHealthInsuranceDiscount && 0 != mHealthInsuranceDiscount) {
            priceDetail.setHealthInsuranceDiscount("- ₹ " + RegularUtil.formatTosepara(mHealthInsuranceDiscount, 0));
        }
        productType = flightConfig.getType();

        if (productType == 2) {
            //originprice
            int bb = a - (exFeeBfp + exFeeGst);
            bb = isReplaceUseBeforeDis ? discountMost : bb - tdis;

            priceDetail.setCustomerProm("- ₹ " + RegularUtil.formatTosepara(isInsurance ? 0 : tdis, 0));
            priceDetail.setHappySilver("- ₹ " + RegularUtil.formatTosepara(bb, 0));

        } else if (productType == 3) {

            if (isHasInsurance && isBidingInsurance) {
                priceDetail.setCustomerProm("- ₹ " + RegularUtil.formatTosepara(Math.abs(tdis), 0));
            } else {
                priceDetail.setCustomerProm("- ₹ " + RegularUtil.formatTosepara(0, 0));
            }
            priceDetail.setCashBackAmount("₹ " + RegularUtil.formatTosepara(cbAmount, 0));
        } else {
            base = isUseHealthInsuranceDiscount && 0 != mHealthInsuranceDiscount ? 0 : base;
            base = isReplaceUseBeforeDis ? (isInsurance ? discountMost : discountMost + tdis) : (isInsurance ? base : base + tdis);

            if (0 != base) {
                priceDetail.setCustomerProm("- ₹ " + RegularUtil.formatTosepara(base, 0));
            }
        }

        if (couponAmount > 0) {
            priceDetail.setUseCoupon(true);
            priceDetail.setCouponAmount("- ₹ " + RegularUtil.formatTosepara(couponAmount, 0));
        } else {
            priceDetail.setUseCoupon(false);
        }

        priceDetail.setType(flightConfig.getType());
        priceDetail.setSecureCheckBox(!isInsurance);

        priceDetail.setTotalPrice(totalPrices);

        this.priceDetail = priceDetail;

        if (isShowPop) {
            view.showPricePopWindow(priceDetail);
        }
    }

    /**
     * Keeps only the checked sale BD coupons; a null list gives an empty list.
     */
    private List<SaleBDCoupon> getCheckSaleBDCoupon() {
        List<SaleBDCoupon> checkSaleBDCoupons = new ArrayList<>();

        if (saleBDCouponList == null) {
            return checkSaleBDCoupons;
        }

        for (SaleBDCoupon saleBDCoupon : saleBDCouponList) {
            if (saleBDCoupon.isCheck()) {
                checkSaleBDCoupons.add(saleBDCoupon);
            }
        }
        return checkSaleBDCoupons;
    }

    /**
     * Departure plus return ex-fee totals, filled by calculateExFee during loadPricePopWindow.
     */
    int exFeeBfp = 0;
    int exFeeGst = 0;

    /**
     * Uses the first ExFee of the first fee when there is one, otherwise the leg's own bfp and
     * gst. isAdd false overwrites the totals (departure leg), and true adds to them (return leg).
     */
    private void calculateExFee(FlightConfig.FlightInfo.FeeInfo feeInfo, boolean isAdd) {
        boolean isHaveEx = false;

        List<FlightConfig.FlightInfo.Fee> fees = feeInfo.getFees();
        if (fees != null && fees.size() > 0) {
            List<ExFee> exFeeList = fees.get(0).getExFee();
            if (exFeeList != null && exFeeList.size() > 0) {
                ExFee exFee = exFeeList.get(0);
                if (exFee != null) {
                    isHaveEx = true;
                    if (isAdd) {
                        exFeeBfp += exFee.getBfp();
                        exFeeGst += exFee.getGst();
                    } else {
                        exFeeBfp = exFee.getBfp();
                        exFeeGst = exFee.getGst();
                    }
                }
            }
        }

        if (!isHaveEx) {
            if (isAdd) {
                exFeeBfp += feeInfo.getBfp();
                exFeeGst += feeInfo.getGst();
            } else {
                exFeeBfp = feeInfo.getBfp();
                exFeeGst = feeInfo.getGst();
            }
        }
    }

    /**
     * International insurance is day * disPrice * total passengers, truncated, so 5 * 30.5 * 2 =
     * 305. Domestic insurance uses the server total.
     */
    @Override
    public void reCalculationInsuranceAmount(int day) {
        if (insuranceInfo == null) {
            return;
        }
        if (flightInfo.isIntl()) {
            if (insuranceInfo.getProductInfoList() != null) {
                double a = day * insuranceInfo.getProductInfoList().get(0).getDisPrice();
                double c = a * searchParam.getTotalNum();
                insuranceAmount = (int) c;
            }
        } else {
            insuranceAmount = insuranceInfo.getTotal();
        }
    }

    @Override
    public void loadCouponTipsMsg(String message) {
        view.showCouponTipsMsg(message);
    }

    @Override
    public void setContactNameEdit() {
        view.clearContactNameEdit();
    }

    @Override
    public void setContactEmailEdit() {
        view.clearContactEmailEdit();
    }

    @Override
    public void setContactMobEdit() {
        view.clearContactMobEdit();
    }

    @Override
    public int getProductType() {
        return productType;
    }

    /**
     * Maps codes 0 to 8 to the tracked insurance, passenger, GST, coupon, order and price-check
     * events. Other codes are ignored.
     */
    private void tractEvent(int type) {
        switch (type) {
            case 0:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_insuranceyes());
                break;
            case 1:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_insuranceno());
                break;
            case 2:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_insurancedetails());
                break;
            case 3:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_passenger_select());
                break;
            case 4:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_gst());
                break;
            case 5:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_couponapply());
                break;
            case 6:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_couponapplysuccess());
                break;
            case 7:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().get_Flight_travellers_createOrder());
                break;
            case 8:
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_travellers_checkpricefail());
                break;
            default:
                break;
        }

    }

    public void trackFBEvent(String couponCode, double couponAmount) {
        Bundle params = new Bundle();
        params.putString("couponCode", couponCode);
        params.putDouble("couponAmount", couponAmount);
    }

    private void trackerOrderIdEvent(String orderId, String tripId) {
        TrackUtil.trackOrderIdEvent(context, Adjust.getInstance().get_Flight_travellers_createOrdersuccess(), orderId, tripId);
    }

    /**
     * Types 1 and 6 share one event, type 3 picks one of two by isCgf, and type 9 has its own.
     * Other types track nothing.
     */
    private void trackSuccess(FlightPrice price) {
        if (price == null) {
            return;
        }
        String eventName = "";
        switch (price.getType()) {
            case 1:
                eventName = "Flight_confirm_instantbooksuccess";
                break;
            case 6:
                eventName = "Flight_confirm_instantbooksuccess";
                break;
            case 3:
                eventName = price.isCgf() ? "Flight_confirm_precbbooksuccess" : "Flight_confirm_cbbooksuccess";
                break;
            case 9:
                eventName = "Flight_confirm_freeCancelbooksuccess";
                break;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        TrackUtil.trackBranchNoEvent(context, eventName);
    }

    @Override
    public void refuseInsuranceTractEvent() {
        tractEvent(1);

    }

    /**
     * Tracked only when GST is selected.
     */
    @Override
    public void selectGstTrackerEvent(boolean isCheck) {
        if (isCheck) {
            tractEvent(4);
        }
    }

    @Override
    public void loadImg() {

    }

    @Override
    public int getPayAmount() {
        return 0;
    }


}
