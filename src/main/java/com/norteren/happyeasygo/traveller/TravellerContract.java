/*
 * Declares the two sides of the traveller-details booking screen. View is what the screen can show
 * or report. Presenter is what the screen can ask for, covering travellers, contact info, coupons,
 * insurance, price checks and saving the order. A View is handed to the presenter at construction
 * (TravellerActivity passes its TravellerFragment), and View extends BaseView<Presenter>, so the
 * pairing is typed both ways. Besides display calls, View has a few getters through which state
 * flows back from the screen to the presenter.
 */
package com.norteren.happyeasygo.traveller;

import android.annotation.SuppressLint;
import android.widget.Switch;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.bean.GstInfo;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.addons.requestparams.AddonsRequestData;
import com.norteren.happyeasygo.data.addons.requestparams.SaveOrderNeedSaveInfo;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.coupons.ApplyCouponMsgInfo;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.healthinsurance.AddHealthPopData;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsurance;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsuranceData;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface TravellerContract {

    /**
     * All methods here are display calls except isBuyInsurance, getIsInsurance, getNeedSaveInfo
     * and getTotalPrice, which return screen state.
     */
    interface View extends BaseView<Presenter> {
        void showMsg(String msg);

        void showTipsDialog(String msg);

        void showTravellersView(List<FlightPsr> psr);

        void setCouponCodeEditText(String fundCode);

        void refreshFlightInfoView(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice);

        /**
         * Takes a long duration, unlike startPageCountTime below, which takes an int.
         */
        void startRecheckPriceCutDownTime(long totalTime);

        void showRefundImage(Ad ad);

        void showInsuranceInfo(InsuranceInfo insuranceInfo);

        void showHealthInsurance(boolean isShow, HealthInsurance healthInsurance);

        void showIntlInsuranceInfo(InsuranceInfo insuranceInfo);

        void showInitInsuranceInfo(InsuranceInfo insuranceInfo);

        void reMoveRunnable();

        /**
         * isBuyInsurance and getIsInsurance are the only boolean reads in View, and both report
         * the screen's insurance state.
         */
        boolean isBuyInsurance();

        boolean getIsInsurance();

        /**
         * Amounts shown through View are ints, as here and in showCouponPrice and tripPriceChange,
         * while the presenter's getNewPrice returns a double.
         */
        void showNewPriceAndDays(int newPrice, int days, int adultNum, int childNum);

        void hideInsuranceView();

        /**
         * Overload without the isBookResult flag that the later showCouponList takes.
         */
        void showCouponList(List<TravellerCoupon> travellerCoupons);

        void scrollToTravellerPosition();

        void scrollToBottom();

        void scrollToTop();

        void showAddTravellerUi(FlightPsr flightPsr, boolean isLegalChar);

        void showPaymentUi(String paymentUrl);

        void carryApplyCouponBtn();

        void carryContinueBtn();

        void showErrorMsg(String msg);

        void checkNoRefuseRadio();

        void refreshGrandPrice();

        void showFlightDetail(TripDetailInfo tripDetailInfo, int flag);

        /**
         * This overload's second argument is showContinue. The five-argument one below names it
         * isCheckTraveller and adds reset.
         */
        void showRemoveCouponView(int index, boolean showContinue, boolean bookResult, String code);

        void showRemoveCouponView(int index, boolean isCheckTraveller, boolean bookResult, String code, boolean reset);

        /**
         * TravellerActivity calls this on every qualifying touch with
         * TravellerPresenter.COUNT_TIME, right after reMoveNoActionRunnable, to restart the idle
         * countdown.
         */
        void startPageCountTime(int countTime);

        void saveContactInfoCache(boolean isSaveContactInfo);

        void showRefuseLayout();

        void showCouponLayout(boolean isSelectTravellerCoupon);

        void showCheckFareAfterPrice(boolean show);

        void showCouponPrice(int price);

        void showAddonsView(AddonsRequestData data);

        void showContactInfo(String name, String email, String mobile, String seatPreference);

        void showBuyInsuranceLayout();

        void showBuyIntlInsuranceRadio();

        void showInsuranceTypeLayout(boolean isShow);

        void showFlightError();

        void showFlightLimitMsg(int limit);

        /**
         * Adds the isBookResult flag to the two-list-only overload above.
         */
        void showCouponList(List<TravellerCoupon> travellerCoupons, boolean isBookResult);

        void showTravellerInfoError(String msg);

        void showSaveOrderError(String msg);

        void showProgressDialog(String msg);

        void showSaleBDCoupon(List<SaleBDCoupon> saleBDCoupons);

        void showPrivateCoupon(List<MyCoupons> myCoupons);

        void setGstVisible(boolean isGstCheck);

        void clearContactNameEdit();

        void clearContactMobEdit();

        void clearContactEmailEdit();

        void addContactNameEditTextWatcher();

        void addDaysEditTextWatcher();

        void addContactMobEditTextWatcher();

        void addContactEmailEditTextWatcher();

        void addCouponCodeEditListener();

        void setInsuranceForcedBinding();

        void setBuySecureText(String secureText);

        void refreshShowDiscount(int discount);

        void showApplyCouponError(String errorMsg);

        void showApplyCouponToastDialog(int discount);

        /**
         * Overload that passes the applied coupon code along with the discount.
         */
        void showApplyCouponToastDialog(int discount, String couponCode);

        void showOneCouponView(boolean isSaleCoupon);

        void showNoActionDialog(String msg, String cancelBtnText, String continueBtnText);

        void showDaysInputError(int msgIndex);

        void setEditTextInputLimit();

        void showTermsByFlightType(String fight, String intl);

        void addDaysEditListener();

        /**
         * getNeedSaveInfo and getTotalPrice return values to the presenter. The total comes back
         * as a String, not a number.
         */
        SaveOrderNeedSaveInfo getNeedSaveInfo();

        String getTotalPrice();

        void tripPriceChange(int newPrice);

        void showNewApplyCouponError(ApplyCouponMsgInfo applyCouponErrorMsg);

        void showFreeChangeInfo(String insuranceInfoFreeChange, String healthInsuranceFreeChange);

        void showRiseUpPopWindow(int totalPrice);

        void showCountryCodes(List<Country> countryCodes);

        void setHealthInsuranceStatus(String[] positiveAndNegative);

        void showImportInformation(List<NodeBean> importInformation);

        void hideFlightBenefitsView(InsuranceInfo infoForPopWindow, boolean isOnePassenger);

        void setHealthCouponCheckStatus(boolean isCheck, String[] positiveAndNegative);

        void showFreeChangeView(String freeChangeInsuranceName, int deductionMoney);

        @SuppressLint("SetTextI18n")
        void showHealthDiscountView(boolean selectHealthInsurance, int deductionTotalMoney, int deductionCouponMoney);

        void showPricePopWindow(PriceDetail insuranceInfo);

        void showHealthInsurancePop(HealthInsuranceData health);

        void updateHealthInsuranceInfo(List<NodeBean> importInformationInfo);

        void updateHealthInsuranceView(String[] positiveAndNegative, HealthInsurance healthInsurance);

        void setProductFeature(FlightPrice price, boolean isSign);

        void showHealthInsuranceDetail(String healthInsuranceDetailUrl);

        void showH5CouponDetailPage(String couponDetailUrl);

        void addCheckBoxListener();

        void hideSelectIssue();

        void showCouponTipsMsg(String couponTipsMsg);

        void showAddHealthInsurancePopView(AddHealthPopData addHealthData);
    }

    /**
     * Operations the screen requests. Void methods return nothing, so their outcome can only reach
     * the screen through later View calls.
     */
    interface Presenter extends BasePresenter {

        void checkTravellerInfo();

        boolean checkTravellerInfoIsOk();

        void saveOrder();

        void onlyResetCouponAmount(boolean msg);

        void addTraveller(int clickIndex);

        void checkIsNeedPassport();

        void checkFlightDetail();

        int getDefaultInsuranceDays();

        /**
         * Receives the Switch widget itself and the insurance days as a raw String rather than a
         * parsed number.
         */
        void setInsurance(Switch show, String insuranceDaysStr);

        void showPageNoAction();

        /**
         * Unlike View.startPageCountTime, this takes no count, so the duration is chosen by the
         * implementation.
         */
        void startPageCountTime();

        void resetCouponAmount(boolean msg);

        void resetPrice();

        void setGstInfo(GstInfo gstInfo);

        void applyCoupon(String couponCode, int from, boolean isTwoTicket);

        void checkTravellerByApi(boolean isAddTraveller);

        void loadInsuranceInfo();

        InsuranceInfo getInsuranceInfo();

        void loadCouponTipsMsg(String couponTipsMsg);

        /**
         * Each new price comes in a double form and a String form. The Intl variants also take a
         * position index.
         */
        double getIntlNewPrice(boolean isEveryBookResult, int position);

        String getIntlNewPriceStr(boolean isEveryBookResult, int position);

        String getIntlPerPersonPrice(int position);

        double getNewPrice(boolean isEveryBookResult);

        String getNewPriceStr(boolean isEveryBookResult);

        /**
         * TravellerActivity checks this on each touch and restarts the idle countdown only when it
         * returns true.
         */
        boolean getIsCountTime();

        String getHealthInsuranceLowPrice();

        void updateTraveller(FlightPsr traveller);

        void getEmergencyExitTc();

        void loadImg();

        void loadRefuseInsuranceLayout();

        String getOrderId();

        void loadTipsDialog(String msg);

        void setContactNameEdit();

        void setContactMobEdit();

        void setContactEmailEdit();

        void setContactName(String contactName);

        void submitHealthInsurance(boolean isCheckInsurance);

        void loadInsuranceTypeLayout(boolean isSignIn);

        boolean isIntlFlight();

        void loadPricePopWindow(boolean isHandleCouponResult, boolean isSign, String insuranceDays);

        void getSaleBdCoupon();

        void setContactMob(String contactMobStr, String contactMobCodeStr);

        void getCouponSwitch();

        void removeAllCouponDiscount();

        void setCouponOnlyOne();

        void setCouponShowAll();

        void reCalculationPrice(int adultNum);

        boolean isSign();

        void loadCoupon();

        /**
         * The two-argument overload further down adds the GST checkbox state.
         */
        void removeCouponDiscount(boolean isMultipleTravellers);

        void applyFirstCoupon();

        void reCalculationInsuranceAmount(int adultNum);

        void setContactEmail(String contactEmail);

        boolean isOnePassenger();

        void checkSaleCoupon(int couponSwitch);

        void cancelHealthInsurance();

        void loadBuyInsuranceLayout();

        void checkHealthCouponCode(boolean selectHealthInsurance);

        void getTravellerProductAd(int adCounts);

        void checkHealthInsuranceCheckBox(boolean isCheck);

        void checkSecureCheckBox(boolean isSelect);

        void setHealthDiscountDescription(NodeBean nodeBean);

        void reCheckFlight();

        String getTripId();

        void handlerFlightError();

        Calendar getPassportMinCalendar();

        void loadAgainCheckPriceTime();

        void loadSaveOrder();

        void loadHealthInsurancePop();

        void loadHealthProductDetail();

        void loadMoreProductSellPoints();

        void loadCountryCodes();

        /**
         * Overload that adds isInitView to the one-argument checkHealthInsuranceCheckBox above.
         */
        void checkHealthInsuranceCheckBox(boolean isCheck, boolean isInitView);

        void loadContactInfo();

        void loadBuyIntlInsuranceRadio();

        void refuseInsuranceTractEvent();

        void selectGstTrackerEvent(boolean isResetContactInfo);

        /**
         * Returns the pay amount as an int, while View.getTotalPrice returns a String.
         */
        int getPayAmount();

        void loadContinueBtn();

        void removeCouponDiscount(boolean isMultipleTravellers, boolean isGstChecked);

        void chooseHealthInsurance(ArrayList<HealthInsurance> healthInsurances);

        void loadTerms();

        Calendar getCalendar();

        int getProductType();

        void destroy();

    }
}
