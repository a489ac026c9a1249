/*
 * Declares the trip and order operations of the data layer together with one callback interface
 * per kind of result. Every method except getUpDateUnreadCount takes its callback as the last
 * argument, and all methods return nothing, so outcomes arrive only through those callbacks. Most
 * callbacks pair a success method carrying the parsed result with a failure method, some with a
 * message and some without. A few add a third outcome or have no failure method at all, so callers
 * must implement each interface exactly as declared.
 */
package com.norteren.happyeasygo.data.trip;

import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.bean.RefundTicketReason;
import com.norteren.happyeasygo.data.common.RefundDetails;
import com.norteren.happyeasygo.data.common.TripChangeInfo;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;
import com.norteren.happyeasygo.data.flight.FlightPunctualityRequestParams;
import com.norteren.happyeasygo.data.hotel.flightforyou.TripDetailHotel;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.salebdcoupon.requestparams.RequestSaleBDCouponParams;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.splitrefund.SplitRefundInfo;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.traveller.ContentBean;
import com.norteren.happyeasygo.traveller.NodeBean;
import com.norteren.happyeasygo.trip.queryrecord.ChangeDataMap;
import com.norteren.happyeasygo.trip.queryrecord.ChangeDataRequest;
import com.norteren.happyeasygo.trip.queryrecord.Data;
import com.norteren.happyeasygo.trip.refundapplicationdetail.RefundApplicationDetail;
import com.norteren.happyeasygo.trip.refunddetail.RefundDetail;
import com.norteren.happyeasygo.trip.submitquery.RefundQueryMessagePic;
import com.norteren.happyeasygo.trip.submitquery.SubmitData;
import com.norteren.happyeasygo.tripcancel.TripCancelReason;
import com.norteren.happyeasygo.tripdetails.GetRefundAndRebookAmount;
import com.norteren.happyeasygo.tripdetails.InviteInfo;

import java.util.List;

public interface TripDataSource {

    /**
     * fail carries tokenIsError apart from the message, so a caller can handle a token error
     * differently from other failures.
     */
    interface NewTripCallBack {
        void succ(OrderData orderData);

        void fail(boolean tokenIsError, String msg);
    }

    /**
     * Answers getSpiltRefundInfo; getRefundInfo takes the same arguments but answers through
     * RefundDetailsCallBack with a RefundDetails instead.
     */
    interface SplitRefundDetailsCallBack {
        void succ(SplitRefundInfo splitRefundInfo);

        void fail(String msg);
    }

    interface RefundDetailsCallBack {
        void succ(RefundDetails refundDetails);

        void fail(String msg);
    }

    /**
     * Shared by getTripDetails and getTripDetailsByPalpay, so both deliver the same TripDetailInfo
     * shape.
     */
    interface TripDetailsCallBack {
        void succ(TripDetailInfo tripDetailInfo);

        void fail(String msg);
    }

    /**
     * Answers getTripDetailsCashBackInfo with a TripDetailCashBackInfo, or a message on failure.
     */
    interface GetTripDetailsCashBackInfo {
        void onSucc(TripDetailCashBackInfo tripDetailCashBackInfo);

        void onFail(String msg);
    }

    /**
     * Neither outcome carries data: reaching onSucc or onFail is the whole answer of
     * getTripListLandPageSwitch.
     */
    interface GetTripListLandPageSwitchCallBack {
        void onSucc();

        void onFail();
    }

    /**
     * Delivers a list for getTripDetailHotelRecommend, whereas GetHotelCouponRecommendCallBack
     * delivers a single TripDetailHotel; neither failure carries a message.
     */
    interface GetTripDetailHotelRecommendCallBack {
        void succ(List<TripDetailHotel> tripDetailHotels);

        void fail();
    }

    interface GetHotelCouponRecommendCallBack {
        void succ(TripDetailHotel tripDetailHotel);

        void fail();
    }

    /**
     * Beside succ and fail, failInfo is a third outcome carrying a note and an example instead of
     * one message, so changeTrip callers must handle all three.
     */
    interface TripChangeCallBack {
        void succ(String msg);

        void fail(String msg);

        void failInfo(String note, String example);
    }

    /**
     * Used by both getOtp and cancelTrip, so the OTP request and the cancellation report their
     * results the same way.
     */
    interface TripCancelCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    /**
     * The result type of downLoadInvoice, sendTripItinerary, sendInvoiceToEmail and
     * downLoadTicket, each reporting only a message.
     */
    interface CommonCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    /**
     * onSucc carries the order id together with a temp user id; onFailEvent is a failure outcome
     * with an event string, separate from onFail with its message.
     */
    interface SaveOrderCallback {
        void onSucc(String orderId, String tempUserId);

        void onFail(String msg);

        void onFailEvent(String event);
    }

    /**
     * Delivers RefundTicketReason items; compare GetRefundReasonCallBack, which delivers
     * TripCancelReason items for getRefundReason.
     */
    interface GetRefundTicketReasonCallback {
        void onSucc(List<RefundTicketReason> reasons);

        void onFail(String msg);
    }

    interface CancelOrderCallback {
        void onSucc();

        void onFail(String msg);
    }

    /**
     * onSucc hands getOrderToken's caller a token for the email-or-phone and otp it passed;
     * GetOrderOTPCallback reports success without data.
     */
    interface GetOrderCallback {
        void onSucc(String token);

        void onFail(String msg);
    }

    interface GetOrderOTPCallback {
        void onSucc();

        void onFail(String msg);
    }

    /**
     * onSucc carries the isTogether flag, and onFail carries nothing.
     */
    interface GetWhetherTogetherReturnCallBack {
        void onSucc(boolean isTogether);

        void onFail();
    }

    interface GetWhetherRefundCallBack {
        void onSucc();

        void onFail(String msg);
    }

    /**
     * Delivers SaleBDCoupon items for a RequestSaleBDCouponParams request; failure has no message.
     */
    interface GetSaleBDCouponCallBack {
        void succ(List<SaleBDCoupon> coupons);

        void fail();
    }

    /**
     * The amount from getRefundAmount arrives as a String, not a number.
     */
    interface TripFundMoneyCallBack {
        void succ(String money);

        void fail(String msg);
    }

    interface GetSaveRefundQueryCallBack {
        void succ();

        void fail();
    }

    /**
     * getNodeList answers with NodeBean items, while getNodeList1 takes the same cId but answers
     * through GetNodeListCallBack1 with ContentBean items.
     */
    interface GetNodeListCallBack {
        void succ(List<NodeBean> nodes);

        void fail(String msg);
    }

    /**
     * Offers no failure method, so a failed getNodeList1 cannot be reported through it.
     */
    interface GetNodeListCallBack1 {
        void succ(List<ContentBean> contents);
    }

    /**
     * Shared by submitReason, getRefundPayOut and getRecordStatus; neither outcome carries data.
     */
    interface GetRefundPayOutCallBack {
        void succ();

        void fail();
    }

    /**
     * Answers getChangeRecordStatus with a ChangeDataMap.
     */
    interface GetChangeRefundCallBack {
        void succ(ChangeDataMap changeDataMap);

        void fail();
    }

    /**
     * Answers getRecordList with Data items.
     */
    interface GetRecordListCallBack {
        void succ(List<Data> records);

        void fail();
    }

    /**
     * Besides the final succ with a RefundQueryMessagePic or a data-less fail, progress passes an
     * int for upLoadFile.
     */
    interface UploadFileCallBack {
        void succ(RefundQueryMessagePic pic);

        void fail();

        void progress(int progress);
    }

    interface GetRefundApplicationDetailCallBack {
        void succ(RefundApplicationDetail detail);

        void fail();
    }

    interface GetRefundDetailCallBack {
        void succ(List<RefundDetail> details);

        void fail();
    }

    /**
     * Delivers a TravellStayTip for getPageNoActionTip, or a fail without a message.
     */
    interface GetPageNoActionTipCallBack {
        void succ(TravellStayTip tip);

        void fail();
    }

    /**
     * Offers only succ with the rules text, so getInviteRules has no way to report a failure
     * through it.
     */
    interface GetInviteRulesCallBack {
        void succ(String rules);
    }

    interface GetloadInviteSwitchCallBack {
        void succ(InviteInfo inviteInfo);

        void fail(String msg);
    }

    /**
     * Has no failure method, unlike GetloadInviteSwitchCallBack, which delivers the same
     * InviteInfo type.
     */
    interface GetloadWinAccessCallBack {
        void succ(InviteInfo inviteInfo);
    }

    /**
     * noData is an outcome of its own, apart from fail with a message, so an empty answer can be
     * told from an error.
     */
    interface GetInviteInfoCallBack {
        void succ(InviteInfo inviteInfo);

        void noData();

        void fail(String msg);
    }

    /**
     * Success carries a title and content pair.
     */
    interface GetEmergencyExitContentCallBack {
        void succ(String title, String content);

        void fail();
    }

    /**
     * onSucc takes rebookAllow, refundAllow, rebookReason, refundReason in that order; both pairs
     * share types, so swapping them compiles silently.
     */
    interface IsCancelOrChangeCallBack {
        void onSucc(boolean rebookAllow, boolean refundAllow, String rebookReason, String refundReason);

        void onFail();
    }

    /**
     * Answers isCancelOrChangeOrder with a content string.
     */
    interface IsCancelOrChangeOrderCallBack {
        void onSucc(String content);

        void onFail();
    }

    interface GetFlightRefundableCallBack {
        void succ(String content);

        void fail();
    }

    interface GetStopCancelContentCallBack {
        void succ(String content);

        void fail();
    }

    /**
     * Success carries a title and content pair, failure nothing.
     */
    interface GetFeeCharedStateCallBack {
        void onSucc(String title, String content);

        void onFail();
    }

    interface GetMealsInfoCallBack {
        void onSucc(List<MealsInfo> mealsInfos);

        void onFail();
    }

    /**
     * Delivers FlightPunctualityInfo items for getFlightPunctualityRate, whose params
     * TripDetailInfo.toFlightPunctualitys can build from a trip.
     */
    interface GetFlightPunctualityCallBack {
        void succ(List<FlightPunctualityInfo> infos);

        void fail();
    }

    interface GetRefundAndRebookAmountCallBack {
        void onSucc(GetRefundAndRebookAmount amount);

        void onFail(String msg);
    }

    interface GetRefundReasonCallBack {
        void onSucc(List<TripCancelReason> reasons);

        void onFail(String msg);
    }

    /**
     * Answers with an OrderData through NewTripCallBack, whose fail flags a token error
     * separately.
     */
    void getMyTripsByOrderStatus(int pageNumber, int pageSize, String orderStatus, String token, int type, String emailOrPhone, NewTripCallBack newTripCallBack);

    /**
     * Takes exactly the same parameters as getRefundInfo; the two differ only in callback and
     * result type.
     */
    void getSpiltRefundInfo(String fightNo, String departDateTime, int discountPrice, boolean isRefundable, boolean isIntl, int type, SplitRefundDetailsCallBack splitRefundDetailsCallBack);

    void getRefundInfo(String fightNo, String departDateTime, int discountPrice, boolean isRefundable, boolean isIntl, int type, RefundDetailsCallBack refundDetailsCallBack);

    void getTripDetails(String tripId, String orderId, String phone, String visitorToken, String emailOrPhone, boolean isQueryTripDetailBuy, TripDetailsCallBack tripDetailsCallBack);

    void getTripDetailsByPalpay(String orderId, String phoneNo, TripDetailsCallBack tripDetailsCallBack);

    void getTripDetailsCashBackInfo(String orderId, GetTripDetailsCashBackInfo getTripDetailsCashBackInfo);

    void getTripListLandPageSwitch(GetTripListLandPageSwitchCallBack getTripListLandPageSwitchCallBack);

    void getTripDetailHotelRecommend(String orderId, GetTripDetailHotelRecommendCallBack getTripDetailHotelRecommendCallBack);

    void getHotelCouponsRecommend(String orderId, GetHotelCouponRecommendCallBack getHotelCouponRecommendCallBack);

    void changeTrip(List<TripChangeInfo> tripChangeInfoList, List<String> selectedFlightPsrIds, TripChangeCallBack tripChangeCallBack);

    void getOtp(String tripId, TripCancelCallBack tripCancelCallBack);

    void downLoadInvoice(String tripId, String mobile, CommonCallBack commonCallBack);

    void sendTripItinerary(String tripId, CommonCallBack commonCallBack);

    void sendInvoiceToEmail(String orderId, CommonCallBack commonCallBack);

    /**
     * Takes flight, search, price and order objects plus two tokens; SaveOrderCallback answers
     * with an order id and a temp user id.
     */
    void saveOrder(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice, FlightOrder flightOrder, String taskToken, String addonSwitchToken, SaveOrderCallback saveOrderCallback);

    /**
     * Same signature as UserRepository.saveTrackLogs, which answers fail() at once without sending
     * anything.
     */
    void saveTrackLogs(SaveTrackLog saveTrackLog, SaveTrackLogCallBack saveTrackLogCallBack);

    void getRefundTicketReason(GetRefundTicketReasonCallback getRefundTicketReasonCallback);

    void cancelOrder(String orderId, String cancelReason, CancelOrderCallback cancelOrderCallback);

    void getOrderToken(String emailOrPhone, String otp, GetOrderCallback getOrderCallback);

    void getOrderOtp(String emailOrPhone, int otpType, GetOrderOTPCallback getOrderOTPCallback);

    void getWhetherTogetherReturn(String tripId, GetWhetherTogetherReturnCallBack getWhetherTogetherReturnCallBack);

    void getWhetherRefund(List<String> flightPsrIds, String reasonType, GetWhetherRefundCallBack getWhetherRefundCallBack);

    void getSaleBDCoupon(RequestSaleBDCouponParams requestSaleBDCouponParams, GetSaleBDCouponCallBack getSaleBDCouponCallBack);

    void downLoadTicket(String tripId, CommonCallBack commonCallBack);

    /**
     * Shares TripCancelCallBack with getOtp and takes an otp argument along with the selected
     * passenger ids.
     */
    void cancelTrip(List<String> selectedFlightPsrIds, String tripId, String reasonType, String otp, String stampCopyUrl, TripCancelCallBack tripCancelCallBack);

    void getRefundAmount(String tripId, TripFundMoneyCallBack tripFundMoneyCallBack);

    void submitQuery(SubmitData submitData, GetSaveRefundQueryCallBack getSaveRefundQueryCallBack);

    void getNodeList(int cId, GetNodeListCallBack getNodeListCallBack);

    void getNodeList1(int cId, GetNodeListCallBack1 getNodeListCallBack);

    void submitReason(ChangeDataRequest changeDataRequest, GetRefundPayOutCallBack getRefundPayOutCallBack);

    void getChangeRecordStatus(int type, String refundTransactionId, GetChangeRefundCallBack getChangeRefundCallBack);

    void getRefundPayOut(String payOutId, String refundTransactionId, GetRefundPayOutCallBack getRefundPayOutCallBack);

    void getRecordList(String refundTransactionId, GetRecordListCallBack getRecordListCallBack);

    void getRecordStatus(String refundTransactionId, GetRefundPayOutCallBack getRefundPayOutCallBack);

    void upLoadFile(String imagePath, UploadFileCallBack uploadFileCallBack);

    /**
     * The only method without a callback, so its outcome never reaches the caller.
     */
    void getUpDateUnreadCount(String refundTransactionId);

    void getRefundApplicationDetail(String refundTransactionId, GetRefundApplicationDetailCallBack getRefundApplicationDetailCallBack);

    void getRefundDetail(String flightOrderId, GetRefundDetailCallBack getRefundDetailCallBack);

    void getPageNoActionTip(GetPageNoActionTipCallBack getPageNoActionTipCallBack);

    void getInviteRules(int cId, GetInviteRulesCallBack getloadInviteSwitchCallBack);

    void loadInviteSwitch(GetloadInviteSwitchCallBack getloadInviteSwitchCallBack);

    void loadWinAccess(String orderId, String userId, GetloadWinAccessCallBack getloadWinAccessCallBack);

    void inviteInfo(String orderId, String userId, GetInviteInfoCallBack getInviteInfoCallBack);

    void getEmergencyExitContent(GetEmergencyExitContentCallBack getEmergencyExitContentCallBack);

    void isCancelOrChange(String airline, String departureTime, IsCancelOrChangeCallBack isCancelOrChangeCallBack);

    void isCancelOrChangeOrder(int cid, String cname, IsCancelOrChangeOrderCallBack isCancelOrChangeOrderCallBack);

    void getFlightRefundableContent(int cid, GetFlightRefundableCallBack getFlightRefundableCallBack);

    void getStopCancelContent(int cid, GetStopCancelContentCallBack getStopCancelContentCallBack);

    void getFeeChargedState(int cId, GetFeeCharedStateCallBack getFeeCharedStateCallBack);

    void getMealsInfo(GetMealsInfoCallBack getMealsInfoCallBack);

    void getFlightPunctualityRate(FlightPunctualityRequestParams flightPunctualityRequestParams, GetFlightPunctualityCallBack getFlightPunctualityCallBack);

    void getRefundAndRebookAmount(String tripId, GetRefundAndRebookAmountCallBack getRefundAndRebookAmountCallBack);

    void getRefundReason(List<String> selectedFlightPsrIds, GetRefundReasonCallBack getRefundReasonCallBack);

    /**
     * Takes UserDataSource's GetSaleBindCallBack, the same type UserRepository.getSaleBindStatus
     * answers with fail() at once.
     */
    void getSaleBindStatus(UserDataSource.GetSaleBindCallBack getSaleBindCallBack);

}
