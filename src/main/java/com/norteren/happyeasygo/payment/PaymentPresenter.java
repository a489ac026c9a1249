/*
 * Runs the flight payment screen: start() fetches the order's trip details through TripDataSource
 * and pushes them to the view's sections. The constructor registers this presenter with the view.
 * The success callback caches the TripDetailInfo, fills in a missing tripId, updates phoneNo and
 * records the amount to pay. pay(), loadFlightDetails(), loadPricePopWindow() and the tracking
 * helpers all read that cached object, so before start() succeeds they do nothing or send partial
 * data. loadPricePopWindow() turns the order's fee fields into display strings on a PriceDetail
 * for the price breakdown popup.
 */
package com.norteren.happyeasygo.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.data.common.BdDetail;
import com.norteren.happyeasygo.data.common.Fee;
import com.norteren.happyeasygo.data.common.FeeNew;
import com.norteren.happyeasygo.data.common.Order;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter implements PaymentContract.Presenter{

  private Context context;
  private PaymentContract.View view;
  private TripDataSource tripDataSource;
  private String orderId;
  private String tripId;
  private String phoneNo;
  private String token;
  private String type;
  private boolean payStatus;
  private PriceDetail priceDetail;
  private TripDetailInfo tripDetailInfo;
  private double payAmount;
  private String emailOrPhone;
  private boolean isPayment;

  public PaymentPresenter(PaymentContract.View view, TripDataSource tripDataSource,
                          String orderId, boolean payStatus, String phoneNo,
                          Context context, String type, String tripId, String token){
    this.view = view;
    view.setPresenter(this);
    this.tripDataSource = tripDataSource;
    this.orderId = orderId;
    this.phoneNo = phoneNo;
    this.payStatus = payStatus;
    this.context = context;
    this.type = type;
    this.tripId = tripId;
    this.token = token;
    this.emailOrPhone = phoneNo;
    // Only a type exactly equal to "trip" makes this false; a null or any other type counts as a
    // payment.
    this.isPayment = !"trip".equals(type);
  }

  @Override
  public void start() {
    view.isShowPay(payStatus);
    view.setLoadingIndicator(true);
    tripDataSource.getTripDetails(orderId, orderId, phoneNo, token,
        emailOrPhone, isPayment, new TripDataSource.TripDetailsCallBack() {
          @Override
          public void succ(TripDetailInfo tripDetailInfo) {
            view.setLoadingIndicator(false);
            view.showNoDataView(false, "");

            PaymentPresenter.this.tripDetailInfo = tripDetailInfo;
            // A tripId passed in is kept; otherwise the first trip's id is used, which requires a
            // non-empty trip list.
            tripId = TextUtils.isEmpty(tripId) ? tripDetailInfo.getTriplist().get(0).getId() : tripId;
            // When the response has an order, its contact info replaces the phone number returned
            // by getPhoneNO().
            phoneNo = tripDetailInfo.getOrder() != null ? tripDetailInfo.getOrder().getCancatInfo() : phoneNo;

            view.showVoyageInfo(tripDetailInfo);
            view.showTraveller(tripDetailInfo);
            view.showTravellerInfo(tripDetailInfo);
            view.showFareBreakUp(tripDetailInfo);

            Order order = tripDetailInfo.getOrder();
            if(order != null){
              // Without an order, payAmount keeps its earlier value, which starts at 0.
              payAmount = order.getDealPayAmount();
            }
          }

          @Override
          public void fail(String msg) {
            view.setLoadingIndicator(false);
            view.showNoDataView(true, msg);
          }
        });
  }

  @Override
  public void pay() {
    TrackUtil.trackBranchNoEvent(context, "Flight_payment_pay");
    trackFBEvent();
    if(null != tripDetailInfo){
      if(null != tripDetailInfo.getTriplist()) {
        // The pay UI gets the contact mobile of the first trip only; the track log below is saved
        // even when the trip list is null.
        view.showPayUi(orderId, tripDetailInfo.getTriplist().get(0).getContactMob());
      }
      savePaymentTrack();
    }
  }

  @Override
  public void getUnsignData() {
    // Before start() succeeds this passes null to the view.
    view.showDetails(tripDetailInfo);
  }

  @Override
  public void loadFlightDetails() {
    if(tripDetailInfo == null){
      return;
    }
    view.showFlightDetails(tripDetailInfo);
  }

  @Override
  public String getOrderId() {
    return orderId;
  }

  @Override
  public String getTripId() {
    return tripId;
  }

  @Override
  public String getPhoneNO() {
    return phoneNo;
  }

  @Override
  public String getIdentifyType() {
    return type;
  }

  @Override
  public double getPayAmount() {
    return payAmount;
  }

  @Override
  public void loadPricePopWindow() {
    if(tripDetailInfo != null){
      PriceDetail priceDetail = new PriceDetail();
      Order order = tripDetailInfo.getOrder();
      // Unlike start(), this assumes the order, its Fee and later its FeeNew are all present.
      Fee fee = order.getFee();

      priceDetail.setBaseFare("\u20B9 " + RegularUtil.formatTosepara((float)fee.getBf(), 0));
      priceDetail.setTaxesFees("\u20B9 " + RegularUtil.formatTosepara((float)fee.getGst(), 0));

      int dc = fee.getDist();
      // The discount is shown as its absolute value, so dist -150 and 150 both give "- ₹ "
      // followed by 150 formatted.
      priceDetail.setCustomerProm("- \u20B9 " + RegularUtil.formatTosepara((float)(dc != 0 ? Math.abs(dc) : 0), 0));

      // The cast truncates before taking the absolute value, e.g. hg -50.7 gives 50, shown as "- ₹
      // 50"; zero gives "0" with no symbol.
      int hgAmount = Math.abs((int) fee.getHg());
      priceDetail.setHappyGold(hgAmount != 0 ? "- \u20B9 "+ hgAmount : "0" );

      int cn = Math.abs(fee.getCn());

      priceDetail.setConvenienceFees("\u20B9 " + (int)fee.getCf());
      int hsAmount = Math.abs((int) fee.getHs());
      // Unlike Happy Gold, a zero Happy Silver still gets the minus prefix, giving "- ₹ 0".
      priceDetail.setHappySilver("- \u20B9 " + hsAmount);

      int insp = fee.getInsp();
      priceDetail.setInsuranceAmount("\u20B9 " + insp);


      FeeNew feeNew = order.getFeeNew();
      double amp = feeNew.getAmp();
      // Meal, seat and baggage prices are set only when positive, as plain numbers without
      // trailing zeros, e.g. 250.0 becomes "250".
      if(amp > 0){
        priceDetail.setMealPrice(BigDecimal.valueOf(amp).stripTrailingZeros().toPlainString());
      }
      double asp = feeNew.getAsp();
      if(asp > 0){
        priceDetail.setSeatPrice(BigDecimal.valueOf(asp).stripTrailingZeros().toPlainString());
      }
      double abp = feeNew.getAbp();
      if(abp > 0){
        priceDetail.setBaggagePrice(BigDecimal.valueOf(abp).stripTrailingZeros().toPlainString());
      }

      double cip = feeNew.getCip();
      // Any nonzero cip, even a negative one, counts as health insurance.
      if(cip != 0 ){
        priceDetail.setHealthInsuranceAmount("\u20B9 " + RegularUtil.formatTosepara(cip, 0));
        double cipd = Math.abs(feeNew.getCipd());
        if(cipd != 0){
          priceDetail.setHealthInsuranceDiscount("- \u20B9 " + RegularUtil.formatTosepara(cipd, 0));
          // With a health insurance discount, the promo text formatted above is replaced by the
          // raw dist value, e.g. "-150", or by an empty string when dist is 0.
          priceDetail.setCustomerProm(dc != 0 ? ""+dc :"");
        }
      }

      priceDetail.setSecureCheckBox(insp > 0);
      // insp alone drives the secure checkbox, while either insp or health insurance marks the
      // order as insured.
      priceDetail.setHaveInsurance(insp > 0 || cip != 0);

      List<BdDetail> bdDetailList = feeNew.getBddetail();
      // Each BdDetail becomes one SaleBDCoupon holding only its name and amount; a null or empty
      // list leaves the coupon list unset.
      if(bdDetailList != null && bdDetailList.size() > 0){
        List<SaleBDCoupon> list = new ArrayList<>();
        for(BdDetail bdDetail : bdDetailList){
            SaleBDCoupon saleBDCoupon = new SaleBDCoupon();
            saleBDCoupon.setCommodityName(bdDetail.getCommodityName());
            saleBDCoupon.setPayPricePerUnit(BigDecimal.valueOf(bdDetail.getAmount()));
            list.add(saleBDCoupon);
        }
        priceDetail.setSaleBDCouponList(list);
      }

      priceDetail.setUseCoupon(cn != 0);
      // The coupon amount comes from cn above; a zero coupon gives an empty string.
      priceDetail.setCouponAmount(cn != 0 ? "- \u20B9 " + cn : "");

      int bff = 0;
      List<TripDetail> tripList = tripDetailInfo.getTriplist();
      // Cashback is summed over every trip, so each trip must carry cashback info.
      for(TripDetail d : tripList){
        bff += d.getCashbackinfo().getAmount();
      }

      // 2: happy silver used, 3: cashback
      if (hsAmount != 0){
        priceDetail.setType(2);
      }else if (bff > 0){
        priceDetail.setType(3);
        priceDetail.setCashBackAmount("\u20B9 " + bff);
      }

      double totalPrice = tripDetailInfo.getOrder().getDealPayAmount();
      // The raw total is the double's default text, e.g. 4500.0 gives "4500.0", while the shown
      // total goes through formatTosepara.
      priceDetail.setTotalPrice(totalPrice + "");
      priceDetail.setShowTotalPrice(RegularUtil.formatTosepara(totalPrice, 0));

      this.priceDetail = priceDetail;
      view.showPricePopWindow(priceDetail);
    }
  }


  /**
   * Logs the pay action with the device id and a JSON body of orderId plus the first trip's
   * contact mobile. Both callbacks ignore the result, and a JSON error is only printed.
   */
  private void savePaymentTrack(){
    try {
      SaveTrackLog saveTrackLog = new SaveTrackLog();
      saveTrackLog.setApiMethodName("pay");
      saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("orderId", orderId);
      TripDetailInfo tripDetailInfo = this.tripDetailInfo;
      if(null != tripDetailInfo && null != tripDetailInfo.getTriplist()){
        jsonObject.put("contactMob", tripDetailInfo.getTriplist().get(0).getContactMob());
      }
      saveTrackLog.setApiRequestParamter(jsonObject.toString());
      tripDataSource.saveTrackLogs(saveTrackLog, new SaveTrackLogCallBack() {
        @Override
        public void succ() {
        }

        @Override
        public void fail() {
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends a checkout-started event. Each field is added only when its source data exists, so with
   * no trip details the event carries just the content type. Times are converted from "MM/dd/yyyy
   * HH:mm" to "yyyy-MM-dd HH:mm".
   */
  public void trackFBEvent(){
    Bundle bundle = new Bundle();
    bundle.putString("fb_content_type", "flight");

    TripDetailInfo tripDetailInfo = this.tripDetailInfo;
    if(null != tripDetailInfo){
      List<TripDetail> tripDetailList = tripDetailInfo.getTriplist();
      if(null != tripDetailList && tripDetailList.size() > 0
          && null != tripDetailList.get(0)){
        TripDetail tripDetail = tripDetailList.get(0);
        List<Voyage> voyageList = tripDetail.getVoyageinfo();
        if(null != voyageList && voyageList.size() > 0
            && null != voyageList.get(0)){
          Voyage voyagePrimary = voyageList.get(0);
          // With a single voyage, origin and destination details both come from that one leg.
          Voyage voyageLast = voyageList.get((voyageList.size()-1));
          String departTime = DateUtil.str2Str(voyagePrimary.getDt(),
              "MM/dd/yyyy HH:mm", "yyyy-MM-dd HH:mm");
          bundle.putString("fb_departing_departure_date", departTime);
          String arriveTime = DateUtil.str2Str(voyageLast.getAt(),
              "MM/dd/yyyy HH:mm", "yyyy-MM-dd HH:mm");
          bundle.putString("fb_departing_arrival_date", arriveTime);
          bundle.putString("fb_origin_airport", voyagePrimary.getDs());
          bundle.putString("fb_destination_airport", voyageLast.getAs());
        }

        if(User.isSignedIn(context)){
          String userId = SpUtil.getAsString(context, "user", "user_id");
          bundle.putString("userId", userId);
        }
      }
      Order order = tripDetailInfo.getOrder();
      if(null != order){
        String orderid = order.getOrderid();
        bundle.putString("orderId", orderid);
      }
    }
    TrackUtil.FB.trackEvent(context, "fb_mobile_initiated_checkout", bundle);
  }
}
