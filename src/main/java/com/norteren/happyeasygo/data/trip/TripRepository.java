package com.norteren.happyeasygo.data.trip;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.bean.OrderData;
import com.norteren.happyeasygo.bean.RefundTicketReason;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.common.CancelTrip;
import com.norteren.happyeasygo.data.common.ChangeTrip;
import com.norteren.happyeasygo.data.common.PidBean;
import com.norteren.happyeasygo.data.common.RefundDetails;
import com.norteren.happyeasygo.data.common.Travellers;
import com.norteren.happyeasygo.data.common.TripChangeInfo;
import com.norteren.happyeasygo.data.common.VerifyIsRefundOrChange;
import com.norteren.happyeasygo.data.config.ALiCloudLog;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;
import com.norteren.happyeasygo.data.flight.FlightPunctualityRequestParams;
import com.norteren.happyeasygo.data.hotel.flightforyou.TripDetailHotel;
import com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon;
import com.norteren.happyeasygo.data.salebdcoupon.requestparams.RequestSaleBDCouponParams;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.splitrefund.SplitRefundInfo;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.details.GetFeeChargedState;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.traveller.ContentBean;
import com.norteren.happyeasygo.traveller.ImportInformation;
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
import com.norteren.happyeasygo.tripdetails.IsChangeOrCancelOrder;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.FileUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.heglibrary.http.ProgressCallback;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public methods return nothing; results reach the caller only through the callback argument,
 * where the method takes one. Apart from the retry counter, instances hold no per-request state,
 * so one repository can serve many concurrent requests.
 */
public class TripRepository implements TripDataSource {
    /**
     * Used for SharedPreferences reads and writes, string resources, the app files directory and
     * HttpUtil.getInstance, so it must stay valid for as long as responses can arrive.
     */
    private Context context;
    /**
     * Compared with the "code" field of order-list responses. A match with either this or
     * tokenIsExpireCode makes NewTripCallBack.fail receive true as its token flag.
     */
    private int tokenIsError = 1;
    /**
     * Second code that counts as a token failure in the order-list handlers. See tokenIsError for
     * how the two are tested together.
     */
    private int tokenIsExpireCode = 2;
    /**
     * Upper bound on bind-status requests in one polling cycle of getSaleBindStatus. With the
     * value 2, at most two network requests go out before the counter resets.
     */
    int requestBindStatusMaxTime = 2;
    /**
     * Shared across every getSaleBindStatus call on this instance, including retries and the
     * delayed poll from saveOrder. It returns to 0 when the server reports a bind or when the
     * bound is exceeded.
     */
    int requestNum = 0;

    /**
     * Stores the context only and issues no request; every call happens later, through the methods
     * below.
     */
    public TripRepository(Context context) {
        this.context = context;
    }

    /**
     * 根据订单状态获取 orderList
     *
     * @param token           游客token
     */
    @Override
    public void getMyTripsByOrderStatus(int pageNumber, int pageSize,
                                        String orderStatus,
                                        String token, int type, String emailOrPhone,
                                        NewTripCallBack newTripCallBack) {
        // The query parameter map carries userId only for a signed-in user with no guest token;
        // for guests the map stays empty and identity travels in the JSON body.
        Map<String, String> paramsMap = new HashMap<>();
        if (TextUtils.isEmpty(token)) {
            if (User.isSignedIn(context)) {
                paramsMap.put("userId", SpUtil.getAsString(context, "user", "user_id"));
            }
        }
        // JSON body of the POST. Paging and status always go in; the guest fields are added only
        // when a token is present.
        JSONObject stringObjectMap = new JSONObject();
        try {
            stringObjectMap.put("pageNum", pageNumber);//第几页
            stringObjectMap.put("pageSize", pageSize);//每页结果数
            stringObjectMap.put("status", orderStatus);//订单状态
            // Guest lookup. For example, token "abc" with type 1 adds token, type and emailOrPhone
            // to the body, while paramsMap stays empty because the userId branch above needs an
            // empty token.
            if (!TextUtils.isEmpty(token)) {
                stringObjectMap.put("token", token);
                stringObjectMap.put("type", type);
                stringObjectMap.put("emailOrPhone", emailOrPhone);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
        // Resolves the endpoint through Utils.getNewUrl with the order-list key; the same helper
        // is used by most methods here.
        String url = Utils.getNewUrl(context, Constants.Http.QUERY_USER_ORDER_LIST, "QUERYUSERORDERLIST");
        // doPostBySetUrl sends the JSON body and the parameter map together, so userId and the
        // paging fields reach the server in one request.
        HttpUtil.getInstance(context).doPostBySetUrl(url, context, stringObjectMap.toString(),paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Only HTTP 200 is parsed. Any other status reaches neither succ nor fail from
                // this handler.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Declared outside the try so both catch blocks can inspect it. If "succ" is
                    // missing, getBoolean throws before optInt runs, code stays 0, and the failure
                    // is reported with the token flag false.
                    int code = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean succ = jsonObject.getBoolean("succ");
                        code=jsonObject.optInt("code");
                        if (succ) {
                            // getJSONObject throws when "data" is absent or not an object. In that
                            // case the catch below reports "error" and uses whatever code was
                            // already read.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null) {
                                String dataJson = dataObject.toString();
                                // The TypeToken gives Convert the full generic type, so nested
                                // lists inside OrderData are built with their element types.
                                Type couponLoadResponse = new TypeToken<OrderData>() { }.getType();
                                OrderData orderData = Convert.fromJson(dataJson,couponLoadResponse);
                                if (orderData != null) {
                                    newTripCallBack.succ(orderData);
                                    return;
                                }
                                // Reached when conversion gives null; the envelope message and
                                // code then decide the failure report.
                                getQueryOrderErrorMsg(jsonObject,newTripCallBack);
                            }else{
                                getQueryOrderErrorMsg(jsonObject,newTripCallBack);
                            }
                        } else {
                            getQueryOrderErrorMsg(jsonObject,newTripCallBack);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // This local boolean shadows the field of the same name, so the fields are
                        // read through TripRepository.this. Example: succ true, code 2, data
                        // missing makes getJSONObject throw, and the caller receives fail(true,
                        // "error").
                        boolean tokenIsError = false;
                        if (code == TripRepository.this.tokenIsError || code == TripRepository.this.tokenIsExpireCode) {
                            tokenIsError = true;
                        }
                        newTripCallBack.fail(tokenIsError, "error");
                    }catch (Exception e) {
                        e.printStackTrace();
                        boolean tokenIsError = false;
                        if (code == TripRepository.this.tokenIsError || code == TripRepository.this.tokenIsExpireCode) {
                            tokenIsError = true;
                        }
                        newTripCallBack.fail(tokenIsError, "error");
                    }
                }
            }

        });
    }

    /**
     * Builds the failure report for order-list responses. optString falls back to "error" when
     * "msg" is missing, so msg stays null only for a null object. Example:
     * {"succ":false,"code":1,"msg":"x"} produces fail(true, "x").
     */
    private void getQueryOrderErrorMsg(JSONObject jsonObject,NewTripCallBack newTripCallBack) {
        String msg =null;
        boolean tokenIsError = false;
        if(jsonObject!=null){
            int code = jsonObject.optInt("code");
            if (code == TripRepository.this.tokenIsError || code == TripRepository.this.tokenIsExpireCode) {
                tokenIsError = true;
            }
            msg = jsonObject.optString("msg","error");
        }
        newTripCallBack.fail(tokenIsError, msg);
    }

    /**
     * Fetches split refund and baggage rules for one flight. The whole response body is parsed as
     * SplitRefundInfo, with no succ/code envelope.
     */
    @Override
    public void getSpiltRefundInfo(String fightNo, String departDateTime, int discountPrice, boolean isRefundable, boolean isIntl,
                                   int type, SplitRefundDetailsCallBack splitRefundDetailsCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        // The argument is named fightNo but is sent under the key flightNo.
        paramsMap.put("flightNo", fightNo);
        paramsMap.put("departDateTime", departDateTime);
        // Numbers and booleans are sent as text by string concatenation. For example, 4500 becomes
        // "4500" and true becomes "true".
        paramsMap.put("discountPrice", discountPrice + "");
        paramsMap.put("refundable", isRefundable + "");
        paramsMap.put("isIntl", isIntl + "");

        // The type parameter is forwarded only for the value 7; any other value leaves the key out
        // of the query entirely.
        if (type == 7) {
            paramsMap.put("type", type + "");
        }

        String url = Utils.getNewUrl(context, Constants.Http.GET_SPILT_REFUND_INFO, "SEARCHSPLITTGQANDBAGGAGE");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        Type splitRefundInfoType = new TypeToken<SplitRefundInfo>() {
                        }.getType();
                        SplitRefundInfo splitRefundInfo;
                        // Convert maps the raw body onto SplitRefundInfo, so any shape change on
                        // the server appears here as null fields or as an exception.
                        splitRefundInfo = Convert.fromJson(body, splitRefundInfoType);
                        if (splitRefundInfo != null) {
                            splitRefundDetailsCallBack.succ(splitRefundInfo);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shared exit for a non-200 status, a null conversion or any exception: the caller
                // always receives fail("error") with no server text.
                splitRefundDetailsCallBack.fail("error");
            }
        });
    }



    /**
     * Sends the same query shape as getSpiltRefundInfo, including the type-7-only rule, to a
     * different endpoint, and parses the whole body as RefundDetails.
     */
    @Override
    public void getRefundInfo(String fightNo, String departDateTime, int discountPrice, boolean isRefundable, boolean isIntl,
                              int type,
                              RefundDetailsCallBack refundDetailsCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("flightNo", fightNo);
        paramsMap.put("departDateTime", departDateTime);
        paramsMap.put("discountPrice", discountPrice + "");
        paramsMap.put("refundable", isRefundable + "");
        paramsMap.put("isIntl", isIntl + "");
        if (type == 7) {
            paramsMap.put("type", type + "");
        }
        // Only the endpoint and its resolution key differ from the split variant above; the
        // parameter names must stay in step with it.
        String url = Utils.getNewUrl(context, Constants.Http.GET_REFUND_INFO, "SEARCHTGQANDBAGGAGENEW");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        Type refundDetailsType = new TypeToken<RefundDetails>() {
                        }.getType();
                        RefundDetails refundDetails;
                        refundDetails = Convert.fromJson(body, refundDetailsType);
                        if (refundDetails != null) {
                            refundDetailsCallBack.succ(refundDetails);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every unsuccessful path ends here with the fixed text "error".
                refundDetailsCallBack.fail("error");
            }
        });
    }

    /**
     * @param tripId               tripId
     * @param orderId              编号
     * @param phone                手机号
     * @param visitorToken         游客查询order的标记
     * @param emailOrPhone         手机或者邮箱
     */
    @Override
    public void getTripDetails(String tripId, String orderId, String phone,
                               String visitorToken, String emailOrPhone, boolean isQueryTripDetailBuy,
                               TripDetailsCallBack tripDetailsCallBack) {
        // Chooses one of two endpoints and one of three parameter sets. A signed-in user with no
        // visitor token queries by userId and tripId. Otherwise a purchase lookup uses orderId and
        // phone, and any other lookup uses the guest token with tripId.
        String url;
        HashMap<String, String> params = new HashMap<>();
        // Signed-in route. The visitor token must be empty; a signed-in user who passes a token
        // still takes a guest branch below.
        if (TextUtils.isEmpty(visitorToken) && User.isSignedIn(context)) {
            url = Utils.getNewUrl(context, Constants.Http.QUERY_TRIP_DETAIL_NEW, "QUERYORDERDETAILBYTRIPIDNEW");
            params.put("userId", SpUtil.getAsString(context, "user", "user_id"));
            params.put("tripId", tripId);
        } else {
            // Purchase lookup, the same request that getTripDetailsByPalpay sends.
            if (isQueryTripDetailBuy) {
                url = Utils.getNewUrl(context, Constants.Http.QUERY_TRIP_DETAIL, "QUERYORDERDETAIL");
                params.put("orderId", orderId);
                params.put("phoneNo", phone);
            } else {
                url = Utils.getNewUrl(context, Constants.Http.QUERY_TRIP_DETAIL_NEW, "QUERYORDERDETAILBYTRIPIDNEW");
                // Guest route: the token is put in even when empty, but guestOrder is added only
                // for a non-empty token. For example, an empty token here sends token, tripId and
                // emailOrPhone without guestOrder.
                params.put("token", visitorToken);
                params.put("tripId", tripId);
                params.put("emailOrPhone", emailOrPhone);
                if (!TextUtils.isEmpty(visitorToken)) {
                    params.put("guestOrder", "true");
                }
            }
        }
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The HTTP status is not checked in this handler; only the envelope's code field
                // decides success.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Success for this endpoint is code 0, not 200 or a succ flag. getInt throws
                    // when "code" is missing, which ends in fail("error").
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // getJSONObject throws if "data" is missing or not an object, so the
                        // failure lands in the catch and the caller sees "error".
                        JSONObject tripDetailObject = jsonObject.getJSONObject("data");
                        if (tripDetailObject != null) {
                            String json = tripDetailObject.toString();
                            Type tripDetailsType = new TypeToken<TripDetailInfo>() {
                            }.getType();
                            TripDetailInfo tripDetailInfo = Convert.fromJson(json,
                                    tripDetailsType);
                            if (tripDetailInfo != null) {
                                tripDetailsCallBack.succ(tripDetailInfo);
                                return;
                            }
                            // A null conversion falls back to the server's "message" text through
                            // getTripDetailErrorMsg.
                            getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);
                        }else{
                            getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);
                        }
                    } else {
                        getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);
                    }
                } catch (Exception e) {
                    // Any JSON or conversion error reports the fixed text "error".
                    tripDetailsCallBack.fail("error");
                    e.printStackTrace();
                }
            }

            // Transport failures replace the generic text with a network message. A canceled call
            // gets a separate message that asks the user to reload.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                String msg = "Network not available.";
                if (call.isCanceled()) {
                    msg = "Request canceled, Click reload button to request again";
                }
                tripDetailsCallBack.fail(msg);
            }
        });
    }

    /**
     * Same request as the purchase branch of getTripDetails (orderId and phoneNo to the
     * order-detail endpoint), with the same code-0 parsing. Only the onError texts differ.
     */
    @Override
    public void getTripDetailsByPalpay(String orderId, String phoneNo, TripDetailsCallBack tripDetailsCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("phoneNo", phoneNo);
        String getTripDetailUrl = Utils.getNewUrl(context, Constants.Http.QUERY_TRIP_DETAIL, "QUERYORDERDETAIL");
        HttpUtil.getInstance(context).doGet(getTripDetailUrl, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // Code 0 means success here, as in getTripDetails.
                    if (code == 0) {
                        JSONObject tripDetailObject = jsonObject.getJSONObject("data");
                        if (tripDetailObject != null) {
                            String json = tripDetailObject.toString();
                            Type tripDetailsType = new TypeToken<TripDetailInfo>() {
                            }.getType();
                            TripDetailInfo tripDetailInfo = Convert.fromJson(json,
                                    tripDetailsType);
                            if (tripDetailInfo != null) {
                                tripDetailsCallBack.succ(tripDetailInfo);
                                return;
                            }else{
                                // Missing or unparseable data falls back to the envelope's
                                // "message" key.
                                getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);

                            }
                        }else{
                            getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);

                        }
                    } else {
                        getTripDetailErrorMsg(jsonObject,tripDetailsCallBack);

                    }
                } catch (Exception e) {
                    tripDetailsCallBack.fail("error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Lower-case wording that differs from getTripDetails; callers showing these
                // strings see different text depending on the entry point.
                String msg = "network not available";
                if (call.isCanceled()) {
                    msg = "request canceled, Click to request again";
                }
                tripDetailsCallBack.fail(msg);
            }
        });
    }

    /**
     * 获取 tripDetail 中 cashBack 的信息
     */
    @Override
    public void getTripDetailsCashBackInfo(String orderId, GetTripDetailsCashBackInfo getTripDetailsCashBackInfo) {
        // userId is always read from preferences, even when no user is signed in, so the stored
        // value, possibly empty, is sent as it is.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        String url = Utils.getNewUrl(context, Constants.Http.GET_TRIP_DETAIL_CASHBACK_INFO, "QUERYDIWALIBYORDERID");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // A non-200 status reports "error" directly, without reading the body.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        // The succ flag must be true before data is read; getBoolean throws if it
                        // is missing, which ends in onFail("error").
                        boolean succ = jsonObject.getBoolean("succ");
                        if (succ) {
                            JSONObject tripDetailCashBackInfoObject = jsonObject.getJSONObject("data");
                            if (tripDetailCashBackInfoObject != null) {
                                String getTripDetailCashBackInfoJson = tripDetailCashBackInfoObject.toString();
                                Type tripDetailCashBackInfoType = new TypeToken<TripDetailCashBackInfo>() {
                                }.getType();
                                // Conversion happens only after the succ and data checks pass; a
                                // null result falls through to errorMsg.
                                TripDetailCashBackInfo tripDetailCashBackInfo = Convert.fromJson
                                        (getTripDetailCashBackInfoJson, tripDetailCashBackInfoType);
                                if (tripDetailCashBackInfo != null) {
                                    getTripDetailsCashBackInfo.onSucc(tripDetailCashBackInfo);
                                    return;
                                }else{
                                    // errorMsg reads the "msg" key, unlike getTripDetailErrorMsg,
                                    // which reads "message".
                                    errorMsg(jsonObject,getTripDetailsCashBackInfo);
                                }
                            }else{
                                errorMsg(jsonObject,getTripDetailsCashBackInfo);
                            }
                        }else{
                            errorMsg(jsonObject,getTripDetailsCashBackInfo);
                        }
                    }else{
                        getTripDetailsCashBackInfo.onFail("error");
                    }
                } catch (JSONException e) {
                    getTripDetailsCashBackInfo.onFail("error");
                    e.printStackTrace();
                }catch (Exception e) {
                    getTripDetailsCashBackInfo.onFail("error");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getTripListLandPageSwitch(GetTripListLandPageSwitchCallBack getTripListLandPageSwitchCallBack) {
        // Request with no parameters. The succ flag alone drives the answer, and no data is read.
        String getTripListLandPageSwitch = Utils.getNewUrl(context, Constants.Http.GET_TRIP_LIST_LAND_PAGE_SWITCH, "DIWALISWITCHAPI");
        HttpUtil.getInstance(context).doGet(getTripListLandPageSwitch, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // For a non-200 status or unparseable JSON neither onSucc nor onFail runs, so the
                // caller keeps whatever state it had.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    boolean diwaliSwitch = false;
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws if "succ" is missing; that exception is only logged.
                        diwaliSwitch = jsonObject.getBoolean("succ");
                        if (diwaliSwitch) {
                            getTripListLandPageSwitchCallBack.onSucc();
                        } else {
                            getTripListLandPageSwitchCallBack.onFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Failure text for the cash-back request. getString throws when "msg" is missing, msg then
     * stays empty, and the fixed text "error" is used.
     */
    private void errorMsg(JSONObject jsonObject, GetTripDetailsCashBackInfo getTripDetailsCashBackInfo) {
        String msg = "";
        if(jsonObject!=null){
            try {
                msg= jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(msg)) msg = "error";
        getTripDetailsCashBackInfo.onFail(msg);
    }
    /**
     * Failure text for trip-detail requests, read from the "message" key. A missing or empty key
     * becomes "error", so the callback never receives null.
     */
    private void getTripDetailErrorMsg(JSONObject jsonObject,TripDetailsCallBack tripDetailsCallBack){
        String message = null;
        if(jsonObject!=null){
            try {
                message = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(message))message="error";
        tripDetailsCallBack.fail(message);
    }

    /**
     * Fetches hotel suggestions for an order. The envelope code must equal 200, compared through
     * the HttpURLConnection.HTTP_OK constant.
     */
    @Override
    public void getTripDetailHotelRecommend(final String orderId,
                                            final GetTripDetailHotelRecommendCallBack getTripDetailHotelRecommendCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // userId comes from preferences with no sign-in check, matching the cash-back request.
        paramsMap.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        String getTripDetailEnda = Utils.getNewUrl(context, Constants.Http.TRIP_DETAIL_HOTEL_RECOMMEND, "HOTELRECOMMENDATIONINTRIP");
        HttpUtil.getInstance(context).doGet(getTripDetailEnda, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.optInt("code");
                        if (HttpURLConnection.HTTP_OK == code) {
                            // optJSONArray returns null instead of throwing when "data" is missing
                            // or not an array, which falls through to fail().
                            JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type getTripDetailEndaType = new TypeToken<List<TripDetailHotel>>() {
                                }.getType();
                                List<TripDetailHotel> tripDetailHotelList = Convert.fromJson(dataJson,
                                        getTripDetailEndaType);
                                // The converted list is forwarded even if Convert returns null, so
                                // the callback should handle a null list.
                                getTripDetailHotelRecommendCallBack.succ(tripDetailHotelList);
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Shared exit for a non-200 status, a code other than 200, a missing array or any
                // exception.
                getTripDetailHotelRecommendCallBack.fail();
            }
        });
    }

    /**
     * Same flow as getTripDetailHotelRecommend, except that "data" is a single object converted
     * into one TripDetailHotel. Only orderId is sent.
     */
    @Override
    public void getHotelCouponsRecommend(String orderId, final GetHotelCouponRecommendCallBack getHotelCouponRecommendCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String getTripDetailEnda = Utils.getNewUrl(context, Constants.Http.TRIP_DETAIL_HOTEL_COUPON_RECOMMEND, "HOTELCOUPONRECOMMENDATIONINTRIP");
        HttpUtil.getInstance(context).doGet(getTripDetailEnda, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.optInt("code");
                        if (HttpURLConnection.HTTP_OK == code) {
                            // optJSONObject returns null when "data" is absent or not an object,
                            // which leads to fail().
                            JSONObject dataJsonArray = jsonObject.optJSONObject("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type getTripDetailEndaType = new TypeToken<TripDetailHotel>() {
                                }.getType();
                                TripDetailHotel tripDetailHotelList = Convert.fromJson(dataJson,
                                        getTripDetailEndaType);
                                // A null conversion result is still passed to succ.
                                getHotelCouponRecommendCallBack.succ(tripDetailHotelList);
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getHotelCouponRecommendCallBack.fail();
            }
        });
    }

    /**
     * Applies for a rebooking of the chosen passengers. The flights list is sent as given, and
     * each selected passenger ID is wrapped in a PidBean.
     */
    @Override
    public void changeTrip(List<TripChangeInfo> tripChangeInfoList, List<String> selectedFlightPsrIds,
                           TripChangeCallBack tripChangeCallBack) {
        ChangeTrip changeTrip = new ChangeTrip();
        changeTrip.setFlights(tripChangeInfoList);
        List<PidBean> pidBeanList = new ArrayList<>();
        // One PidBean per selected ID, in the same order. An empty list gives an empty travellers
        // array rather than skipping the request.
        for (String selectedId : selectedFlightPsrIds) {
            PidBean pidBean = new PidBean();
            pidBean.setPId(selectedId);
            pidBeanList.add(pidBean);
        }
        changeTrip.setTravellers(pidBeanList);
        String url = Utils.getNewUrl(context, Constants.Http.CHANGE_TRIP, "APPLYFORREBOOKTOGETHER");
        // Convert.toJson serializes the whole ChangeTrip bean as the POST body.
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(changeTrip),
                new AbstractJsonCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                JSONObject jsonObject = new JSONObject(body);
                                boolean success = jsonObject.getBoolean("succ");
                                if (success) {
                                    // The success text comes from string resources; any server
                                    // message is ignored on success.
                                    tripChangeCallBack.succ(context.
                                            getString(R.string.trip_change_success));
                                } else {
                                    // When the failure body mentions noteInfo, the structured note
                                    // and example go to failInfo instead of fail. getString turns
                                    // a nested object into text, which is parsed back into a
                                    // JSONObject.
                                    if (body.contains("noteInfo")) {
                                        String noteInfo = jsonObject.getString("noteInfo");
                                        JSONObject noteObject = new JSONObject(noteInfo);
                                        String note = noteObject.optString("note");
                                        String example = noteObject.optString("example");
                                        tripChangeCallBack.failInfo(note,example);
                                    } else {


                                        // getString throws if "msg" is absent. That is caught
                                        // below and replaced with the generic change-error
                                        // resource.
                                        String msg = jsonObject.getString("msg");
                                        if (TextUtils.isEmpty(msg))
                                            msg = "error";
                                        tripChangeCallBack.fail(msg);
                                    }
                                }
                            } else {
                                tripChangeCallBack.fail(context.getString(R.string.trip_change_error));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, including a noteInfo value that is not valid JSON
                            // text, reports the generic change-error string.
                            tripChangeCallBack.fail(context.getString(R.string.trip_change_error));
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getOtp(String tripId, TripCancelCallBack tripCancelCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tripId", tripId);
        String url = Utils.getNewUrl(context, Constants.Http.GET_OTP, "GETREFUNDOTP");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws if "success" is missing; that path reports the same
                        // send-failed text as a false flag.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            tripCancelCallBack.succ(context.getString(R.string.otp_code_send_success));
                        } else {
                            tripCancelCallBack.fail(context.getString(R.string.otp_send_failed));
                        }

                    } else {
                        tripCancelCallBack.fail(context.getString(R.string.otp_send_failed));
                    }
                } catch (JSONException e) {
                    tripCancelCallBack.fail(context.getString(R.string.otp_send_failed));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a local PDF of the invoice, downloading it only when it is not already stored.
     */
    @Override
    public void downLoadInvoice(String tripId, String mobile,
                                final CommonCallBack commonCallBack) {
        // Files live under the app's private files directory. For example, tripId "123" maps to
        // <filesDir>/heg/downloads/invoice123.pdf.
        String dirPath = context.getFilesDir().toString() + "/heg/downloads";
        String path = "/invoice" + tripId + ".pdf";
        final File file = new File(dirPath, path);
        // An existing file is returned immediately with no network call, and succ then runs on the
        // caller's thread. This existence test is the only check made on a cached copy.
        if (file.exists()) {
            commonCallBack.succ(file.getPath());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("tripId", tripId);
            params.put("mob", mobile);
            String url = Utils.getNewUrl(context, Constants.Http.DOWNLOAD_AND_LOOK_INVOICE, "PRINTINVOICE");
            // downLoad takes a finished URL, so tripId and mob are appended as a query string here
            // instead of being passed as a map.
            url = url + HttpUtil.setGetUrlParams(params);
            // The directory must exist before the download writes into it.
            FileUtil.createDir(dirPath);
            HttpUtil.getInstance(context).downLoad(url, dirPath, path, context, new ProgressCallback() {
                @Override
                public void onProgress(int progress, long total) {

                }

                @Override
                public void onFinish() {
                    // The path reported on finish is the one computed before the request, so it
                    // matches the cache check above.
                    commonCallBack.succ(file.getPath());
                }

                @Override
                public void onFailure() {
                    String msg = "download failed";
                    commonCallBack.fail(msg);
                }
            });

        }
    }

    @Override
    public void sendTripItinerary(String tripId, final CommonCallBack commonCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tripId", tripId);
        String url = Utils.getNewUrl(context, Constants.Http.SEND_TRIP_ITINERARY, "SENDTICKETATTACH");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean success = jsonObject.getBoolean("success");
                        // Only a true "success" flag counts; a false flag, a non-200 status and
                        // bad JSON all map to the same send-error resource.
                        if (success) {
                            try {
                                // A success response without "msg" still counts as success and
                                // uses the bundled success text.
                                String msg = jsonObject.getString("msg");
                                commonCallBack.succ(msg);
                            } catch (JSONException e) {
                                commonCallBack.succ(context.getString(R.string.send_ticket_success));
                                e.printStackTrace();
                            }
                        } else {
                            commonCallBack.fail(context.getString(R.string.send_ticket_error));
                        }
                    } else {
                        commonCallBack.fail(context.getString(R.string.send_ticket_error));
                    }
                } catch (JSONException e) {
                    commonCallBack.fail(context.getString(R.string.send_ticket_error));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendInvoiceToEmail(String orderId, final CommonCallBack commonCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        String url = Utils.getNewUrl(context, Constants.Http.SEND_INVOICE_TO_EMAIL, "SENDINVOICEATTACH");
        // Debug builds rewrite the URL by replacing the substring "8080" with "3985". The empty
        // check avoids calling replace on an empty or null URL.
        if (BuildConfig.DEBUG_MODE) {
            if (!TextUtils.isEmpty(url))
                url = url.replace("8080", "3985");
        }
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (HttpURLConnection.HTTP_OK == response.code()) {
                        JSONObject jsonObject = new JSONObject(body);
                        try {
                            // Server text when present; otherwise the bundled invoice-success
                            // text.
                            String msg = jsonObject.getString("msg");
                            commonCallBack.succ(msg);
                        } catch (JSONException e) {
                            commonCallBack.succ(context.getString(R.string.send_invoice_success));
                            e.printStackTrace();
                        }
                    } else {
                        // Non-200 statuses and malformed bodies both report the invoice-error
                        // resource.
                        commonCallBack.fail(context.getString(R.string.send_invoice_error));
                    }
                } catch (JSONException e) {
                    commonCallBack.fail(context.getString(R.string.send_invoice_error));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits a flight booking and records the attempt in two logs, an ALiCloudLog posted through
     * Utils.posLog and a SaveTrackLog posted through saveTrack. On success it also stores a user
     * ID and starts the delayed bind-status poll.
     */
    @Override
    public void saveOrder(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice,
                          FlightOrder flightOrder, String taskToken, String addonSwitchToken, SaveOrderCallback saveOrderCallback) {
        // The request body is built once and reused as the POST body and inside both logs, so all
        // three hold the same text.
        JSONObject param = getFlightOrderParam(flightInfo, searchParam, flightPrice,
                flightOrder, taskToken, addonSwitchToken);
        final String requestParam = param.toString();

        // Log entry completed in the response handlers; it is posted on every path, including
        // transport errors.
        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/order/saveOrder.do");
        aLiCloudLog.setTopic("saveOrder");
        aLiCloudLog.setSource("TripRepository.class");
        // Device details plus the request text, stored as the log's params. A failure part-way is
        // only logged, and the keys written so far are kept.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context, "fireBase_token", "deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable", Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            // The request is embedded as one JSON string, not as a nested object.
            jsonObject.put("requestParams", requestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());

        // Track log sent through saveTrack; saveTrackLogs drops it in debug builds.
        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        saveTrackLog.setApiMethodName("saveOrder");
        saveTrackLog.setApiRequestParamter(requestParam);
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));


        String saveOrderUrl = Utils.getNewUrl(context, Constants.Http.URL_SAVE_ORDER, "SAVEORDER");
        HttpUtil.getInstance(context).doPost(saveOrderUrl, context, requestParam, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Marks whether transport succeeded, before the body is read, so the flag is set
                // even when parsing later fails.
                aLiCloudLog.setRequestSucc(HttpURLConnection.HTTP_OK == response.code());
                saveTrackLog.setApiHttpStatus(response.code() + "");
                JSONObject jsonObject = null;
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        jsonObject = new JSONObject(body);
                        // optBoolean gives false when "success" is missing, which sends the
                        // response down the failure branch instead of throwing.
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            // The value handed to the caller comes from the key temUserId, while
                            // the value saved to preferences comes from the key tempUserId; the
                            // two keys are read separately.
                            String tempUserId = "";
                            try {
                                tempUserId = jsonObject.optString("temUserId");
                                String userId = jsonObject.optString("tempUserId");
                                // Stored under config/userID, which getPassiveRegisterUserId
                                // reads. It must be written before getSaleBindStatusDelay runs, or
                                // the delayed poll finds no user ID and sends nothing.
                                SpUtil.put(context, "config", "userID", userId);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The caller gets the order ID first, then the bind-status poll is
                            // scheduled 3 seconds later, then the track log is sent.
                            saveOrderCallback.onSucc(jsonObject.optString("orderId"),tempUserId);
                            saveTrackLog.setApiResponseStatus("true");
                            getSaleBindStatusDelay();
                            saveTrack(saveTrackLog);
                        } else {
                            showErrorMsg(jsonObject,saveOrderCallback);
                            // Failure event name for analytics. A non-zero code is appended, so
                            // code 5 gives Flight_travellers_create_orderfail_5; a missing code or
                            // code 0 keeps the _unknow suffix.
                            String failEvent="Flight_travellers_create_orderfail_unknow";
                            // Checks for the text "code" anywhere in the serialized body before
                            // getInt, because getInt throws when the key is absent.
                            if(jsonObject.toString().contains("code")){
                                int code = jsonObject.getInt("code");
                                if(0!=code){
                                    failEvent="Flight_travellers_create_orderfail_"+code+"";
                                }
                            }
                            saveOrderCallback.onFailEvent(failEvent);
                            saveTrackLog.setApiResponseStatus("false");
                            saveTrack(saveTrackLog);
                        }
                        // Posted after either branch, so successful and failed orders are both
                        // logged with the response text.
                        aLiCloudLog.setResponseSucc(jsonObject.toString());
                        Utils.posLog(context, aLiCloudLog);
                    } else {
                        // On a non-200 status jsonObject is still null, so showErrorMsg falls back
                        // to "save order error".
                        showErrorMsg(jsonObject,saveOrderCallback);
                        saveTrackLog.setApiResponseStatus("false");
                        saveTrack(saveTrackLog);
                        aLiCloudLog.setResponseFailure("request error");
                        Utils.posLog(context, aLiCloudLog);
                    }
                } catch (JSONException e) {
                    // jsonObject may hold the parsed body if the failure came later, for example
                    // from getInt, in which case the server's msg can still reach the caller.
                    e.printStackTrace();
                    showErrorMsg(jsonObject,saveOrderCallback);
                    saveTrackLog.setApiResponseStatus("false");
                    saveTrack(saveTrackLog);
                    // The log entry is marked by HTTP status, not by the parse outcome; a 200 with
                    // bad JSON is recorded as a response success carrying the exception text.
                    if (HttpURLConnection.HTTP_OK == response.code()) {
                        aLiCloudLog.setResponseSucc(e.getMessage());
                    } else {
                        aLiCloudLog.setResponseFailure(e.getMessage());
                    }
                    Utils.posLog(context, aLiCloudLog);
                }
            }

            // Transport failure: the caller gets onFail("error") and the unknown failure event,
            // and both logs are closed out with an error status.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                saveOrderCallback.onFail("error");
                saveOrderCallback.onFailEvent("Flight_travellers_create_orderfail_unknow");
                saveTrackLog.setApiHttpStatus("error");
                saveTrackLog.setApiResponseStatus("false");
                saveTrack(saveTrackLog);
                aLiCloudLog.setResponseFailure("request error");
                Utils.posLog(context, aLiCloudLog);
            }
        });
    }

    @Override
    public void saveTrackLogs(SaveTrackLog saveTrackLog, final SaveTrackLogCallBack saveTrackLogCallBack) {
        if (saveTrackLog == null) return;
        if (BuildConfig.DEBUG_MODE) return;
        // Serialized with a fresh Gson instance instead of Convert, so field naming follows Gson's
        // defaults for SaveTrackLog.
        Gson gson = new Gson();
        String url = Utils.getNewUrl(context, Constants.Http.SAVE_TRACK_LOGS, "SAVETRACKLOGS");
        HttpUtil.getInstance(context).doPost(url, context, gson.toJson(saveTrackLog), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Only the HTTP status matters; the body is not read.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    saveTrackLogCallBack.succ();
                } else {
                    saveTrackLogCallBack.fail();
                }
            }
        });
    }

    @Override
    public void getRefundTicketReason(final GetRefundTicketReasonCallback getRefundTicketReasonCallback) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_REFUND_TICKET_REASON, "GETCANCELREASON");
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // "success" must be true; getBoolean throws when it is missing, which the
                        // catch reports as "error".
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {

                            // getJSONArray throws instead of returning null, so a missing "data"
                            // ends in the catch, not in the else branch.
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type refundTicketReasonType = new TypeToken<List<RefundTicketReason>>() {
                                }.getType();
                                // The converted list is forwarded even if Convert returns null.
                                List<RefundTicketReason> refundTicketReasonList = Convert.fromJson
                                        (dataJson, refundTicketReasonType);
                                getRefundTicketReasonCallback.onSucc(refundTicketReasonList);
                            } else {
                                getRefundTicketReasonCallback.onFail("error");
                            }

                        } else {
                            getRefundTicketReasonCallback.onFail("error");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getRefundTicketReasonCallback.onFail("error");
                    } catch (Exception e) {
                        e.printStackTrace();
                        getRefundTicketReasonCallback.onFail("error");
                    }
                } else {
                    getRefundTicketReasonCallback.onFail("error");
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, String cancelReason, final CancelOrderCallback cancelOrderCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", orderId);
            jsonObject.put("cancelReason", cancelReason);
            // The date is formatted on the device from the current time, so it follows the device
            // clock and time zone.
            jsonObject.put("date", DateUtil.stamp2Str(System.currentTimeMillis(), "yyyyMMdd"));
            jsonObject.put("operatorType", 2);
            jsonObject.put("route", 1);
            jsonObject.put("userName", SpUtil.getAsString(context, "user", "user_name"));
            // The URL is built and the request sent inside the same try, so a failed put above
            // skips the request and no callback runs.
            String cancelOrderUrl = Utils.getNewUrl(context, Constants.Http.CANCEL_TICKET, "CANCELORDERBYGUEST");
            HttpUtil.getInstance(context).doPost(cancelOrderUrl, context, jsonObject.toString(), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Two conditions must hold: the envelope "success" flag and a boolean
                            // "data" equal to true.
                            boolean isSucc = jsonObject.getBoolean("success");
                            if (isSucc) {
                                // A response that succeeds with data false goes to getErrorMsg, so
                                // the server's msg explains why the order stayed open.
                                boolean data = jsonObject.getBoolean("data");
                                if (data) {
                                    cancelOrderCallback.onSucc();
                                    return;
                                } else {
                                    getErrorMsg(jsonObject, cancelOrderCallback);
                                }
                            } else {
                                getErrorMsg(jsonObject, cancelOrderCallback);
                            }
                        } catch (JSONException e) {
                            // Unparseable bodies and non-200 statuses report the fixed text
                            // "Cancel failed!".
                            cancelOrderCallback.onFail("Cancel failed!");
                            e.printStackTrace();
                        }

                    } else {
                        cancelOrderCallback.onFail("Cancel failed!");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure text for cancelOrder, taken from "msg". A missing or empty key becomes "Cancel
     * failed", without the exclamation mark used elsewhere.
     */
    private void getErrorMsg(JSONObject jsonObject, CancelOrderCallback cancelOrderCallback) {
        String msg = null;
        if (jsonObject != null) {
            try {
                msg = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(msg)) msg = "Cancel failed";
        cancelOrderCallback.onFail(msg);
    }

    @Override
    public void getOrderToken(String emailOrPhone, String otp, final GetOrderCallback getOrderCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("emailOrPhone", emailOrPhone);
        param.put("otpCode", otp);
        // otpType is always sent as "1"; callers cannot choose another value.
        param.put("otpType", "1");
        String url = Utils.getNewUrl(context, Constants.Http.GET_ORDER_TOKEN, "GETORDERTOKEN");
        HttpUtil.getInstance(context).doGet(url, context, param, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean succ = jsonObject.getBoolean("succ");
                        if (succ) {
                            // getString throws if "token" is missing, so the caller sees "query
                            // error" instead of an empty token.
                            String token = jsonObject.getString("token");
                            getOrderCallback.onSucc(token);
                        } else {
                            // The server's msg is forwarded as it is; if it is missing, getString
                            // throws and "query error" is used.
                            String msg = jsonObject.getString("msg");
                            getOrderCallback.onFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getOrderCallback.onFail("query error");
                    }
                } else {
                    getOrderCallback.onFail("query error");
                }
            }
        });
    }

    @Override
    public void getOrderOtp(String emailOrPhone, int otpType, final GetOrderOTPCallback getOrderOTPCallback) {
        Map<String, String> param = new HashMap<>();
        param.put("emailOrPhone", emailOrPhone);
        param.put("type", otpType + "");
        String url = Utils.getNewUrl(context, Constants.Http.GET_ORDER_OTP, "GETORDEROTP");
        HttpUtil.getInstance(context).doGet(url, context, param, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // Success is read from "success", while getOrderToken reads "succ"; the
                        // two endpoints use different flags.
                        boolean succ = jsonObject.getBoolean("success");
                        if (succ) {
                            getOrderOTPCallback.onSucc();
                        } else {
                            getOrderOTPCallback.onFail("error");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getOrderOTPCallback.onFail("error");
                    }
                } else {
                    getOrderOTPCallback.onFail("error");
                }
            }
        });
    }

    @Override
    public void getWhetherTogetherReturn(String tripId, GetWhetherTogetherReturnCallBack getWhetherTogetherReturnCallBack) {
        Map<String, String> param = new HashMap<>();
        param.put("tripId", tripId);
        String url = Utils.getNewUrl(context, Constants.Http.GET_WHETHER_TOGETHER_RETURN, "NEEDREFUNDORREBOOKTOGETHER");
        HttpUtil.getInstance(context).doGet(url, context, param, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws if "succ" is missing, which turns into onFail() rather
                        // than onSucc(false).
                        boolean success = jsonObject.getBoolean("succ");
                        getWhetherTogetherReturnCallBack.onSucc(success);
                    } catch (JSONException e) {
                        getWhetherTogetherReturnCallBack.onFail();
                        e.printStackTrace();
                    }
                } else {
                    getWhetherTogetherReturnCallBack.onFail();
                }

            }
        });
    }


    @Override
    public void getWhetherRefund(List<String> flightPsrIds, String reasonType,
                                 GetWhetherRefundCallBack getWhetherRefundCallBack) {
        VerifyIsRefundOrChange verifyIsRefundOrChange = new VerifyIsRefundOrChange();
        verifyIsRefundOrChange.setReasonType(reasonType);
        verifyIsRefundOrChange.setFlightPsrIds(flightPsrIds);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flightPsrIds", flightPsrIds);
            String url = Utils.getNewUrl(context, Constants.Http.VERIFY_IS_REFUND, "VERIFYREFUND");
            HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(verifyIsRefundOrChange), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A false flag forwards the server's msg; a missing msg throws and
                            // becomes "error".
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                getWhetherRefundCallBack.onSucc();
                            } else {
                                String msg = jsonObject.getString("msg");
                                getWhetherRefundCallBack.onFail(msg);
                            }
                        } catch (JSONException e) {
                            getWhetherRefundCallBack.onFail("error");
                            e.printStackTrace();
                        }
                    } else {
                        getWhetherRefundCallBack.onFail("error");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSaleBDCoupon(RequestSaleBDCouponParams requestSaleBDCouponParams, GetSaleBDCouponCallBack getSaleBDCouponCallBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_SALE_BD_COUPON,"GETPOLICYMASTERBYOBJ");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(requestSaleBDCouponParams), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int code = jsonObject.optInt("code");
                        if (HttpURLConnection.HTTP_OK == code) {
                            // getJSONArray throws when "data" is missing, so that case ends in the
                            // catch and then fail().
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type applicationInfoType = new TypeToken<List<SaleBDCoupon>>() {
                                }.getType();
                               List<SaleBDCoupon> saleBDCouponLists = Convert.fromJson(dataJson, applicationInfoType);
                                if (saleBDCouponLists != null) {
                                    getSaleBDCouponCallBack.succ(saleBDCouponLists);
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // fail() is reached only after an HTTP 200; any other status leaves both
                    // callbacks uncalled.
                    getSaleBDCouponCallBack.fail();
                }
            }
        });
    }

    /**
     * Failure text for saveOrder. It reads "msg" when a parsed body is available and otherwise
     * uses "save order error", so onFail never receives null or an empty string.
     */
    private void showErrorMsg(JSONObject jsonObject, SaveOrderCallback saveOrderCallback) {
        String msg = null;
        if(jsonObject!=null){
            try {
                msg = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(msg))
            msg = "save order error";
        saveOrderCallback.onFail(msg);
    }

    /**
     * Builds the saveOrder body from the search, the chosen flights, the price and the passenger
     * order. Bean fields are serialized with Gson and nested as JSON objects, not as strings.
     */
    private JSONObject getFlightOrderParam(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice, FlightOrder flightOrder, String taskToken, String addonSwitchToken) {
        JSONObject flightOrderObject = new JSONObject();
        Gson gson = new Gson();
        try {
            // The search parameters are converted first; a signed-in user also gets userId added
            // inside this client block, not at the top level.
            JSONObject clientParamJson = searchParam.toClientReqParam();
            if (User.isSignedIn(context)) {
                clientParamJson.put("userId", SpUtil.getAsString(context, "user", "user_id"));
            }
            flightOrderObject.put("requestFromClient", clientParamJson);
            JSONObject header = new JSONObject();
            // The referrer block is added only when an inviter ID is stored in config/inviterId;
            // clearInviterId removes it once a bind is confirmed.
            String refererId = getInviterId();
            if (!TextUtils.isEmpty(refererId)) {
                header.put("refererId", refererId);
                flightOrderObject.put("requestHeaderObj", header);
            }

            // returnCash is true exactly when the price type is 3. For example, type 3 sends
            // returnCash true with type 3, and type 1 sends false with type 1.
            flightOrderObject.put("returnCash", flightPrice.getType() == 3);
            flightOrderObject.put("type", flightPrice.getType());

            // Gson output is parsed back into a JSONObject so the flight appears as a nested
            // object in the body.
            flightOrderObject.put("departFlight", new JSONObject(gson.toJson(flightInfo.getSelectedDepartFlight())));
            // A return flight is included only when one was selected; a one-way booking has no
            // returnFlight key.
            if (flightInfo.getSelectedReturnFlight() != null) {
                flightOrderObject.put("returnFlight", new JSONObject(gson.toJson(flightInfo.getSelectedReturnFlight())));
            }
            flightOrderObject.put("token", flightInfo.getToken());

            // GST details are sent as their own top-level object when present, in addition to
            // their copy inside the serialized flightOrder.
            if (flightOrder.getOrdersGSTInfo() != null) {
                flightOrderObject.put("ordersGSTInfo", new JSONObject(gson.toJson(flightOrder
                        .getOrdersGSTInfo())));
            }

            flightOrderObject.put("flightOrder", new JSONObject(gson.toJson(flightOrder)));
            flightOrderObject.put("taskToken", taskToken);
            flightOrderObject.put("addonSwitchToken", addonSwitchToken);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return flightOrderObject;
    }

    /**
     * 1、在下载前先要判断当前的tripId是否下载过
     * 2、如果下载过就直接返回数据
     */
    @Override
    public void downLoadTicket(String tripId, final CommonCallBack commonCallBack) {
        // The ticket is cached under the name ticket<tripId>.pdf in the same directory as
        // invoices. For example, tripId "123" maps to <filesDir>/heg/downloads/ticket123.pdf.
        String dirPath = context.getFilesDir().toString() + "/heg/downloads";
        String path = "/ticket" + tripId + ".pdf";
        final File file = new File(dirPath, path);
        // A stored file short-circuits the download, and succ runs at once on the caller's thread.
        if (file.exists()) {
            commonCallBack.succ(file.getPath());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("tripId", tripId);
            String url = Utils.getNewUrl(context, Constants.Http.DOWNLOAD_AND_LOOK_TICKET,"H5ITINERARY");
            // Unlike the invoice download, only tripId goes into the query string.
            url = url + HttpUtil.setGetUrlParams(params);
            FileUtil.createDir(dirPath);
            HttpUtil.getInstance(context).downLoad(url, dirPath, path, context, new ProgressCallback() {
                @Override
                public void onProgress(int progress, long total) {

                }

                @Override
                public void onFinish() {
                    commonCallBack.succ(file.getPath());
                }

                @Override
                public void onFailure() {
                    // Download failures report "load failed", which differs from the invoice's
                    // "download failed".
                    String msg = "load failed";
                    commonCallBack.fail(msg);
                }

            });

        }
    }

    /**
     * Applies for a refund of the chosen passengers. The body carries the OTP, the reason type,
     * the app version code, the stamp copy URL and one PidBean per passenger ID.
     */
    @Override
    public void cancelTrip(List<String> selectedFlightPsrIds, String tripId, String reasonType, String otp, String stampCopyUrl,
                           TripCancelCallBack tripCancelCallBack) {
        CancelTrip cancelTrip = new CancelTrip();
        cancelTrip.setOtp(otp);
        cancelTrip.setReasonType(reasonType);
        // The installed version code is sent as text, for example 57 becomes "57".
        cancelTrip.setVersionCode(SysUtil.getVersionCode(context) + "");
        cancelTrip.setStampCopyUrl(stampCopyUrl);
        List<PidBean> pidBeanList = new ArrayList<>();
        for (String selectedId : selectedFlightPsrIds) {
            PidBean pidBean = new PidBean();
            pidBean.setPId(selectedId);
            pidBeanList.add(pidBean);
        }

        cancelTrip.setTravellers(pidBeanList);
        String url = Utils.getNewUrl(context, Constants.Http.CANCEL_TRIP_TIKET, "APPLYFORREFUNDTOGETHER");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(cancelTrip), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws if "succ" is missing, which leads to the cancel-error
                        // resource.
                        boolean success = jsonObject.getBoolean("succ");
                        if (success) {
                            tripCancelCallBack.succ(context.getString(R.string.trip_cancel_success));
                        } else {
                            // The inner try makes a missing msg report the localized cancel-error
                            // text instead of escaping to the outer catch.
                            try {
                                String msg = jsonObject.getString("msg");
                                if (TextUtils.isEmpty(msg))
                                    msg = "error";
                                tripCancelCallBack.fail(msg);
                            } catch (Exception e) {
                                tripCancelCallBack.fail(context.getString(R.string.trip_cancel_error));
                            }
                        }
                    } else {
                        tripCancelCallBack.fail(context.getString(R.string.trip_cancel_error));
                    }
                } catch (JSONException e) {
                    tripCancelCallBack.fail(context.getString(R.string.trip_cancel_error));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getRefundAmount(String tripId, final TripFundMoneyCallBack tripFundMoneyCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tripId", tripId);
        String url = Utils.getNewUrl(context, Constants.Http.QUERY_TRIP_REFUND_AMOUNT, "GETREFUNDAMOUNTAPP");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        // getString turns a number into text, so data 1500 reaches the caller as
                        // "1500". A missing "data" key throws and becomes "error".
                        String refundAmount = jsonObject.getString("data");
                        tripFundMoneyCallBack.succ(refundAmount + "");
                    } else {
                        tripFundMoneyCallBack.fail("error");
                    }
                } catch (JSONException e) {
                    tripFundMoneyCallBack.fail("error");
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void submitQuery(SubmitData submitData, final GetSaveRefundQueryCallBack getSaveRefundQueryCallBack) {
        // Uses the Constants.Http URL directly, without Utils.getNewUrl, unlike the order and trip
        // endpoints.
        HttpUtil.getInstance(context).doPost(Constants.Http.POST_SUBMIT_QUERY, context, Convert.toJson(submitData), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // A non-200 status calls neither succ nor fail.
                if (response.code() == 200) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(body);
                        int code = object.getInt("code");
                        boolean data = object.getBoolean("data");
                        // For example, code 200 with data false reports fail(); getBoolean also
                        // throws when "data" is not a boolean, which is caught and reported as
                        // fail().
                        if (code == 200 && data) {
                            getSaveRefundQueryCallBack.succ();
                            return;
                        }
                        getSaveRefundQueryCallBack.fail();
                    } catch (Exception e) {
                        getSaveRefundQueryCallBack.fail();
                    }
                }

            }
        });
    }

    @Override
    public void getNodeList(int cId, final GetNodeListCallBack getNodeListCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cId", cId + "");
        // GET_FEE_CHARGED_STATE serves several content lookups in this class, and the cId value
        // selects which content comes back.
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_FEE_CHARGED_STATE, context, paramsMap, new AbstractJsonCallback(){
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<ImportInformation>>() {
                                }.getType();
                                List<ImportInformation> importInformationList = Convert.fromJson(dataJson,
                                        procedureType);

                                // Only the first entry of "list" is used, and an empty node list
                                // sends nothing to the caller.
                                if (importInformationList != null && importInformationList.size() > 0) {
                                    List<NodeBean> nodeBeans=  importInformationList.get(0).getNode();
                                    if (nodeBeans != null && nodeBeans.size() > 0) {
                                       getNodeListCallBack.succ(nodeBeans);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getNodeList1(int cId, final GetNodeListCallBack1 getNodeListCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cId", cId + "");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_FEE_CHARGED_STATE, context, paramsMap, new AbstractJsonCallback(){
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<ImportInformation>>() {
                                }.getType();
                                List<ImportInformation> importInformationList = Convert.fromJson(dataJson,
                                        procedureType);

                                if (importInformationList != null && importInformationList.size() > 0) {
                                    List<ContentBean> contentBeanList = importInformationList.get(0).getContent();
                                    // An empty content list produces no callback, as in
                                    // getNodeList.
                                    if (contentBeanList != null && contentBeanList.size() > 0) {
                                        getNodeListCallBack.succ(contentBeanList);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void submitReason(ChangeDataRequest changeDataRequest, final GetRefundPayOutCallBack getRefundPayOutCallBack) {
        HttpUtil.getInstance(context).doPost(Constants.Http.POST_CHANGE_RATING, context, Convert.toJson(changeDataRequest), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200 && new JSONObject(body).optInt("code") == 200) {
                        getRefundPayOutCallBack.succ();
                    } else {
                        getRefundPayOutCallBack.fail();
                    }
                } catch (Exception e) {
                    getRefundPayOutCallBack.fail();
                    e.printStackTrace();
                }
            }
        });
    }




    @Override
    public void getChangeRecordStatus(final int type, String refundTransactionId, final GetChangeRefundCallBack getChangeRefundCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);

        paramsMap.put("type", type + "");
        paramsMap.put("sceneId", 1 + "");
        // Convert.toJson on a String map gives a flat JSON object, so the type and sceneId values
        // arrive as strings such as "1".
        HttpUtil.getInstance(context).doPost(Constants.Http.GET_CHANGE_QUERYRECORDSTATUS, context, Convert.toJson(paramsMap), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The type is tested before the response is looked at: any type other than 1
                // reports fail() whatever the server returned.
                if (type == 1) {
                    try {
                        if (response.code() == 200) {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.optInt("code") == 200) {
                                // getString turns a nested object into its text, which is then
                                // parsed into ChangeDataMap; a missing "data" key throws and
                                // reports fail().
                                String data = jsonObject.getString("data");
                                if (data != null) {
                                    Type procedureType = new TypeToken<ChangeDataMap>() {
                                    }.getType();
                                    ChangeDataMap changeDataMap = Convert.fromJson(data.toString(),
                                            procedureType);
                                    if (changeDataMap != null) {
                                        getChangeRefundCallBack.succ(changeDataMap);
                                        return;
                                    }

                                }
                            }
                        }
                        getChangeRefundCallBack.fail();
                    } catch (Exception e) {
                        getChangeRefundCallBack.fail();
                        e.printStackTrace();
                    }
                } else {
                    getChangeRefundCallBack.fail();

                }
            }
        });
    }

    @Override
    public void getRefundPayOut(String payOutId, String refundTransactionId, final GetRefundPayOutCallBack getRefundPayOutCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);
        paramsMap.put("payOutId", payOutId);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_DEACTIVATE_REFUND_PAY_OUT, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200 && new JSONObject(body).optInt("code") == 200) {
                        getRefundPayOutCallBack.succ();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getRecordList(String refundTransactionId, final GetRecordListCallBack getRecordListCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_QUERYRECORDLIST, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // A non-200 status skips both callbacks; fail() runs only for a 200 whose body
                    // does not yield a list.
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<Data>>() {
                                }.getType();
                                List<Data> information = Convert.fromJson(dataJson,
                                        procedureType);
                                if (information != null) {
                                    // The tag is written into each converted record in place, so
                                    // the list handed to succ already carries it.
                                    for (int i = 0; i < information.size(); i++) {
                                        //这里type固定为1 消息记录
                                        information.get(i).setType(1);
                                    }
                                    getRecordListCallBack.succ(information);
                                    return;
                                }
                            }
                        }
                        getRecordListCallBack.fail();
                    }
                } catch (Exception e) {
                    getRecordListCallBack.fail();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getRecordStatus(String refundTransactionId, final GetRefundPayOutCallBack getRefundPayOutCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);
        HttpUtil.getInstance(context).doPost(Constants.Http.GET_QUERYRECORDSTATUS, context, Convert.toJson(paramsMap), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            // optInt gives 0 when "data" is missing, so for example data 1 or no
                            // data both report fail().
                            if (jsonObject.optInt("data") == 2) {
                                getRefundPayOutCallBack.succ();
                                return;
                            }

                        }
                    }

                    getRefundPayOutCallBack.fail();
                } catch (Exception e) {
                    getRefundPayOutCallBack.fail();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void upLoadFile(String imagePath, final UploadFileCallBack uploadFileCallBack) {
        File file = new File(imagePath);
        // The file is sent under the form field "files" with no extra parameters, straight to the
        // Constants.Http upload URL.
        HttpUtil.getInstance(context).uploadFile("files", Constants.Http.GET_UPLOADFILE, null, file, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            // getJSONObject throws when "data" is missing; the catch only logs it,
                            // and execution then reaches the fail() call below.
                            JSONObject dataJsonArray = jsonObject.getJSONObject("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<RefundQueryMessagePic>() {
                                }.getType();
                                RefundQueryMessagePic refundQueryMessagePic = Convert.fromJson
                                        (dataJson, procedureType);
                                if (refundQueryMessagePic != null) {
                                    uploadFileCallBack.succ(refundQueryMessagePic);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uploadFileCallBack.fail();
            }


            // Upload progress is passed through unchanged to the caller's callback.
            @Override
            public void onProgress(int progress) {
                uploadFileCallBack.progress(progress);
            }

            // Transport errors report fail(), in addition to the failure paths inside onSuccess.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                uploadFileCallBack.fail();
            }
        });
    }

    @Override
    public void getUpDateUnreadCount(String refundTransactionId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_UPDATEUSERUNREADCOUNT, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

            }
        });
    }

    @Override
    public void getRefundApplicationDetail(String refundTransactionId, final GetRefundApplicationDetailCallBack getRefundApplicationDetailCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundTransactionId", refundTransactionId);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_REFUND_QUERY_DETAIL, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject dataJsonArray = jsonObject.getJSONObject("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<RefundApplicationDetail>() {
                                }.getType();
                                RefundApplicationDetail refundApplicationDetail = Convert.fromJson
                                        (dataJson, procedureType);
                                if (refundApplicationDetail != null) {
                                    getRefundApplicationDetailCallBack.succ(refundApplicationDetail);
                                    return;
                                }
                            }
                        }
                        // Reached for HTTP 200 without usable data; a non-200 status reports
                        // nothing.
                        getRefundApplicationDetailCallBack.fail();
                    }
                } catch (Exception e) {
                    getRefundApplicationDetailCallBack.fail();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getRefundDetail(String flightOrderId, final GetRefundDetailCallBack getRefundDetailCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("flightOrderId", flightOrderId);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_REFUND_APPLICATIONS, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<RefundDetail>>() {
                                }.getType();
                                List<RefundDetail> refundDetails = Convert.fromJson(dataJson,
                                        procedureType);
                                // A null conversion makes isEmpty throw a NullPointerException;
                                // the catch turns that into fail() as well.
                                if (!refundDetails.isEmpty()) {
                                    getRefundDetailCallBack.succ(refundDetails);
                                    return;
                                }
                            }
                        }
                        getRefundDetailCallBack.fail();
                    }
                } catch (Exception e) {
                    getRefundDetailCallBack.fail();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getPageNoActionTip(final GetPageNoActionTipCallBack getPageNoActionTipCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_TRAVELL_NO_ACTION_TIP, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject dataJsonArray = jsonObject.getJSONObject("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type noActionTipType = new TypeToken<TravellStayTip>() {
                                }.getType();
                                TravellStayTip travellStayTip = Convert.fromJson(dataJson,
                                        noActionTipType);
                                if (travellStayTip != null) {
                                    getPageNoActionTipCallBack.succ(travellStayTip);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getInviteRules(int cId, final GetInviteRulesCallBack getloadInviteSwitchCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cId", cId + "");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_FEE_CHARGED_STATE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        // Stays null unless both the first entry and its content list exist; the
                        // callback fires only in that case.
                        String str = null;
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();

                                Type procedureType = new TypeToken<List<GetFeeChargedState>>() {
                                }.getType();
                                List<GetFeeChargedState> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                if (getFeeChargedStateList != null && getFeeChargedStateList.size() > 0) {
                                    List<GetFeeChargedState.ContentBean> contentBeanList = getFeeChargedStateList.get(0).getContent();
                                    if (contentBeanList != null && contentBeanList.size() > 0) {
                                        // This repeats the getContent call whose result is already
                                        // held in contentBeanList; it reads the same first item.
                                        str = getFeeChargedStateList.get(0).getContent().get(0)
                                                .getContent();
                                        getloadInviteSwitchCallBack.succ(str);
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadInviteSwitch(final GetloadInviteSwitchCallBack getloadInviteSwitchCallBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_TRIPDETAIL_INVITE_INFO_SWITCH, "GETBOOSTERSWITCH");
        // Debug builds replace the substring "8081" with "8080" in the resolved URL; the same
        // rewrite is used by the other invite requests.
        if (BuildConfig.DEBUG_MODE) {
            url = url.replace("8081", "8080");
        }
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // The body is parsed once for the status check and again to read "data".
                    // getInt throws on a missing code, which reports fail("error").
                    if (response.code() == HttpURLConnection.HTTP_OK && new JSONObject(body).getInt
                            ("code") == 200) {
                        JSONObject data = new JSONObject(body)
                                .getJSONObject("data");

                        Type couponLoadResponse = new TypeToken<InviteInfo>() {
                        }.getType();

                        InviteInfo inviteInfo = Convert.fromJson(data.toString(),
                                couponLoadResponse);

                        // A non-200 status or a code other than 200 calls neither succ nor fail;
                        // only exceptions report fail.
                        getloadInviteSwitchCallBack.succ(inviteInfo);
                    }
                } catch (Exception e) {
                    getloadInviteSwitchCallBack.fail("error");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadWinAccess(String orderId, String userId, final GetloadWinAccessCallBack getloadWinAccessCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderid", orderId);
            params.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Utils.getNewUrl(context, Constants.Http.GET_TRIPDETAIL_INVITE_INFO_DIALOG, "SAVEBOOSTLINK");
        if (BuildConfig.DEBUG_MODE) {
            url = url.replace("8081", "8080");
        }
        HttpUtil.getInstance(context).doPost(url, context, params.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            // Any "{}" in the data text, including a nested empty object, is
                            // treated as no data and ends without a callback.
                            if (jsonData.toString().contains("{}")) {
                                return;
                            }


                            Type inviteInfoType = new TypeToken<InviteInfo>() {
                            }.getType();

                            InviteInfo inviteInfo = Convert.fromJson(jsonData.toString(), inviteInfoType);

                            // This is the only callback in the method: errors, bad status codes
                            // and empty data are all silent.
                            getloadWinAccessCallBack.succ(inviteInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void inviteInfo(String orderId, String userId, final GetInviteInfoCallBack getInviteInfoCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderid", orderId);
        paramsMap.put("userid", userId);
        String url = Utils.getNewUrl(context, Constants.Http.GET_TRIPDETAIL_INVITE_INFO, "GETBOOSTBYUSERIDANDORDERID");
        if (BuildConfig.DEBUG_MODE)
            url = url.replace("8081", "8080");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getInt("code") == HttpURLConnection.HTTP_OK) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // Text containing "{}" anywhere is taken as no data and reported
                            // through noData instead of succ.
                            if (jsonData.toString().contains("{}")) {
                                getInviteInfoCallBack.noData();
                            } else {
                                Type couponLoadResponse = new TypeToken<InviteInfo>() {
                                }.getType();
                                InviteInfo inviteInfo = Convert.fromJson(jsonData.toString(),
                                        couponLoadResponse);
                                getInviteInfoCallBack.succ(inviteInfo);
                            }
                        } else {
                            // For a code other than 200 the server's msg is forwarded; a missing
                            // msg throws and becomes "error".
                            String msg = jsonObject.getString("msg");
                            getInviteInfoCallBack.fail(msg);
                        }
                    } catch (Exception e) {
                        getInviteInfoCallBack.fail("error");
                    }
                } else {
                    getInviteInfoCallBack.fail("error");
                }
            }
        });
    }

    @Override
    public void getEmergencyExitContent(final GetEmergencyExitContentCallBack getEmergencyExitContentCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cId", "500");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_FEE_CHARGED_STATE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        String emergencyExit = null;
                        // The seat text defaults to an empty string, so succ can run with a title
                        // and no body text when the content list is empty.
                        String outOfSeat = "";
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<GetFeeChargedState>>() {
                                }.getType();
                                List<GetFeeChargedState> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                if (getFeeChargedStateList != null && getFeeChargedStateList.size() > 0) {

                                    emergencyExit = getFeeChargedStateList.get(0).getClassX();

                                    List<GetFeeChargedState.ContentBean> contentBeanList = getFeeChargedStateList.get(0).getContent();
                                    if (contentBeanList != null && contentBeanList.size() > 0) {
                                        outOfSeat = getFeeChargedStateList.get(0).getContent().get(0)
                                                .getContent();
                                    }
                                    // Called whenever at least one entry exists, even if classX is
                                    // null.
                                    getEmergencyExitContentCallBack.succ(emergencyExit,outOfSeat);

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void isCancelOrChange(String airline, String departureTime, final IsCancelOrChangeCallBack isCancelOrChangeCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("airline", airline);
        paramsMap.put("departureTime", departureTime);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_CANCEL_CHANGE_STATE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        boolean canChange = false;
                        boolean canCancel = false;
                        String changeContent = null;
                        String cancelContent = null;
                        // A false success flag reports onFail(); a non-200 status or a parse error
                        // reports nothing.
                        if (isSucc) {
                            JSONObject dataJsonArray = jsonObject.getJSONObject("data");
                            // getJSONObject throws rather than returning null, so a missing "data"
                            // key reaches the catch with no callback.
                            if (dataJsonArray != null) {

                                //允许改签标记
                                canChange = dataJsonArray.getBoolean("rebookAllowFlag");
                                //允许退票标记
                                canCancel = dataJsonArray.getBoolean("refundAllowFlag");
                                //允许改签描述
                                if (dataJsonArray.toString().contains("rebookReason"))
                                    changeContent = dataJsonArray.getString("rebookReason");
                                //退票描述
                                if (dataJsonArray.toString().contains("refundReason"))
                                    cancelContent = dataJsonArray.getString("refundReason");
                                // The reason strings are null when their keys do not appear in the
                                // data text.
                                isCancelOrChangeCallBack.onSucc(canChange, canCancel, changeContent, cancelContent);

                            }
                        } else {
                            isCancelOrChangeCallBack.onFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void isCancelOrChangeOrder(int cid, String cname, final IsCancelOrChangeOrderCallBack isCancelOrChangeOrderCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", cid + "");
        paramsMap.put("cname", cname);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_CANCEL_CHANGE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<IsChangeOrCancelOrder>>() {
                                }.getType();
                                List<IsChangeOrCancelOrder> isChangeOrCancelOrderList = Convert.fromJson(dataJson,
                                        procedureType);

                                // An empty "list" sends no callback at all, while an empty node
                                // list reports onFail().
                                if (isChangeOrCancelOrderList != null && isChangeOrCancelOrderList.size() > 0) {
                                    List<IsChangeOrCancelOrder.NodeBean> nodeBeens = isChangeOrCancelOrderList.get(0).getNode();
                                    if (nodeBeens != null && nodeBeens.size() > 0) {
                                        // The content list under the first node is indexed without
                                        // a size check; an empty one throws, and the exception is
                                        // only logged.
                                        String str = isChangeOrCancelOrderList.get(0)
                                                .getNode().get(0)
                                                .getContent().get(0)
                                                .getContent();
                                        isCancelOrChangeOrderCallBack.onSucc(str);
                                    } else {
                                        isCancelOrChangeOrderCallBack.onFail();
                                    }
                                }
                            }
                        } else {
                            isCancelOrChangeOrderCallBack.onFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFlightRefundableContent(int cid, final GetFlightRefundableCallBack getFlightRefundableCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", cid + "");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_CANCEL_CHANGE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();

                                Type procedureType = new TypeToken<List<GetFeeChargedState>>() {
                                }.getType();
                                List<GetFeeChargedState> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                if (getFeeChargedStateList != null && getFeeChargedStateList.size() > 0) {
                                    List<GetFeeChargedState.ContentBean> contentBeanList = getFeeChargedStateList.get(0).getContent();
                                    if (contentBeanList != null && contentBeanList.size() > 0){
                                        String str = getFeeChargedStateList.get(0).getContent().get(0)
                                                .getContent();
                                        getFlightRefundableCallBack.succ(str);
                                        return;
                                    }
                                }
                            }
                        }
                        // fail() covers every HTTP 200 outcome without usable text, including a
                        // false success flag; a non-200 status or an exception reports nothing.
                        getFlightRefundableCallBack.fail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getStopCancelContent(int cid, final GetStopCancelContentCallBack getStopCancelContentCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", cid + "");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_CANCEL_CHANGE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<GetFeeChargedState>>() {
                                }.getType();
                                List<GetFeeChargedState> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                if (getFeeChargedStateList != null && getFeeChargedStateList.size() > 0) {
                                    List<GetFeeChargedState.ContentBean> contentBeanList = getFeeChargedStateList.get(0).getContent();
                                    if (contentBeanList != null && contentBeanList.size() > 0) {
                                        String str = getFeeChargedStateList.get(0).getContent().get(0)
                                                .getContent();
                                        getStopCancelContentCallBack.succ(str);
                                        return;
                                    }
                                }
                            }
                        }
                        getStopCancelContentCallBack.fail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFeeChargedState(int cId, final GetFeeCharedStateCallBack getFeeCharedStateCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cId", cId + "");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_FEE_CHARGED_STATE, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean isSucc = jsonObject.getBoolean("success");
                        // Title and content start as empty strings, so onSucc gets "" instead of
                        // null when the content list is empty; classX itself may still be null.
                        String title="";
                        if (isSucc) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("list");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();

                                Type procedureType = new TypeToken<List<GetFeeChargedState>>() {
                                }.getType();
                                List<GetFeeChargedState> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                if (getFeeChargedStateList != null && getFeeChargedStateList.size() > 0) {


                                    title = getFeeChargedStateList.get(0).getClassX();

                                    List<GetFeeChargedState.ContentBean> contentBeanList = getFeeChargedStateList.get(0).getContent();
                                    String  content ="";
                                    if (contentBeanList != null && contentBeanList.size() > 0) {
                                        content = getFeeChargedStateList.get(0).getContent().get(0)
                                                .getContent();
                                    }
                                    // Called only when at least one entry exists; an empty list, a
                                    // false flag or a non-200 status reports nothing.
                                    getFeeCharedStateCallBack.onSucc(title,content);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getMealsInfo(final GetMealsInfoCallBack getMealsInfoCallBack) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("requestType", "ab833e61-bc60-44d2-b29b-17f14db86cfb");
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_MEALS_INFO, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(body);
                        // optBoolean treats a missing "success" key as false, so nothing is
                        // reported.
                        boolean succ = jsonObject.optBoolean("success");
                        if (succ) {
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            if (dataJsonArray != null) {
                                String dataJson = dataJsonArray.toString();
                                Type procedureType = new TypeToken<List<MealsInfo>>() {
                                }.getType();
                                List<MealsInfo> getFeeChargedStateList = Convert.fromJson(dataJson, procedureType);
                                // The only callback in this method; all failures are silent.
                                if (getFeeChargedStateList!=null)
                                    getMealsInfoCallBack.onSucc(getFeeChargedStateList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getFlightPunctualityRate(FlightPunctualityRequestParams flightPunctualityRequestParams, final GetFlightPunctualityCallBack getFlightPunctualityCallBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_FLIGHT_PUNCTUALITY, "GETPUNCTUALITYINFO");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(flightPunctualityRequestParams), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (HttpURLConnection.HTTP_OK == response.code()) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A missing code defaults to 0, which fails the comparison with 200.
                        int code = jsonObject.optInt("code", 0);
                        if (HttpURLConnection.HTTP_OK == code) {
                            JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                            // An empty "data" array counts as failure, so succ always receives a
                            // converted non-empty array.
                            if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                String dataJson = dataJsonArray.toString();
                                Type applicationInfoType = new TypeToken<List<FlightPunctualityInfo>>() {
                                }.getType();
                                List<FlightPunctualityInfo> flightPunctualityInfoList = Convert.fromJson(dataJson, applicationInfoType);
                                getFlightPunctualityCallBack.succ(flightPunctualityInfoList);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // fail() runs only after an HTTP 200; other statuses call neither callback.
                    getFlightPunctualityCallBack.fail();
                }
            }
        });
    }

    /**
     * 获取退票的钱和改签须支付的钱
     */
    @Override
    public void getRefundAndRebookAmount(String tripId, final GetRefundAndRebookAmountCallBack getRefundAndRebookAmountCallBack) {
        // Fetches both the refund amount and the rebooking payment for a trip as one
        // GetRefundAndRebookAmount. Every failure reports "error".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tripId", tripId);
        String url = Utils.getNewUrl(context, Constants.Http.GET_REFUND_AND_REBOOK_AMOUNT,"GETREFUNDANDREBOOK");
        HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // getBoolean throws when "succ" is missing, which the JSONException branch
                        // reports as "error".
                        boolean success = jsonObject.getBoolean("succ");
                        if (success) {
                            // getJSONObject throws instead of returning null, so a missing "data"
                            // reaches the catch, not the else branch.
                            JSONObject amountInfoObject = jsonObject.getJSONObject("data");
                            if (amountInfoObject != null) {
                                Type getRefundAndRebookAmountType = new TypeToken<GetRefundAndRebookAmount>() {
                                }.getType();
                                GetRefundAndRebookAmount getRefundAndRebookAmount = Convert.fromJson(amountInfoObject.toString(),
                                        getRefundAndRebookAmountType);
                                if(getRefundAndRebookAmount!=null){
                                    getRefundAndRebookAmountCallBack.onSucc(getRefundAndRebookAmount);
                                }else{
                                    getRefundAndRebookAmountCallBack.onFail("error");
                                }
                            } else {
                                getRefundAndRebookAmountCallBack.onFail("error");
                            }

                        } else {
                            getRefundAndRebookAmountCallBack.onFail("error");
                        }
                    } catch (JSONException e) {
                        getRefundAndRebookAmountCallBack.onFail("error");
                        e.printStackTrace();
                    }catch (Exception e) {
                        getRefundAndRebookAmountCallBack.onFail("error");
                        e.printStackTrace();  
                    }
                } else {
                    getRefundAndRebookAmountCallBack.onFail("error");
                }

            }
        });
    }

    /**
     * Posts the selected passenger IDs and returns the refund reasons that apply to them.
     */
    @Override
    public void getRefundReason(List<String> selectedFlightPsrIds, GetRefundReasonCallBack getRefundReasonCallBack) {
        try {
            // One PidBean per selected ID, wrapped in a Travellers bean so the body has the form
            // {"travellers":[...]}.
            List<PidBean> pidBeanList = new ArrayList<>();
            for (String selectedId : selectedFlightPsrIds) {
                PidBean pidBean = new PidBean();
                pidBean.setPId(selectedId);
                pidBeanList.add(pidBean);
            }

            Travellers travellers = new Travellers();
            travellers.setTravellers(pidBeanList);

            // With no selected IDs the body is an empty string, not an empty travellers list.
            String params = "";
            if(pidBeanList.size()!=0){
                params = Convert.toJson(travellers);
            }

            String url = Utils.getNewUrl(context, Constants.Http.GET_REFUND_REASON, "GETREFUNDREASON");
            HttpUtil.getInstance(context).doPost(url, context, params, new AbstractJsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt throws when "code" is missing, which the catch reports as
                            // "error".
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                                // An empty data array or an empty converted list falls through to
                                // the "get refund reason failed." message.
                                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                    String dataJson = dataJsonArray.toString();
                                    Type applicationInfoType = new TypeToken<List<TripCancelReason>>() {
                                    }.getType();
                                    List<TripCancelReason> tripCancelReasonList = Convert.fromJson(dataJson, applicationInfoType);
                                    if(tripCancelReasonList!=null && tripCancelReasonList.size()>0){
                                        getRefundReasonCallBack.onSucc(tripCancelReasonList);
                                        return;
                                    }
                                }
                            }

                        }
                        getRefundReasonCallBack.onFail("get refund reason failed.");
                    }catch (Exception e){
                        getRefundReasonCallBack.onFail("error");
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts a bind-status poll 3000 ms later without a callback. saveOrder calls it after storing
     * the user ID so that getPassiveRegisterUserId can find it.
     */
    private void getSaleBindStatusDelay() {
        // A no-argument Handler posts to the Looper of the thread that creates it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                getSaleBindStatus(null);
            }
        }, 3000);
    }

    /**
     * Asks whether the stored inviter is bound to the stored user, retrying every 3000 ms until a
     * bind is confirmed or the attempt budget is used up. Both IDs must be stored, or nothing is
     * sent and no callback runs.
     */
    @Override
    public void getSaleBindStatus(UserDataSource.GetSaleBindCallBack getSaleBindCallBack) {
        Map<String, String> paramsMap = new HashMap<>();
        String inviterId = getInviterId();
        String passiveRegisterUserId = getPassiveRegisterUserId();
        if (!TextUtils.isEmpty(inviterId) && !TextUtils.isEmpty(passiveRegisterUserId)) {
            paramsMap.put("inviterId", inviterId);
            paramsMap.put("userId", passiveRegisterUserId);
            // Trace with a maximum of 2: the first call makes the count 1 and sends; a failure
            // schedules a retry. The retry makes it 2 and sends again. The third call makes it 3,
            // which exceeds 2, so the count resets to 0 and nothing is sent.
            requestNum += 1;
            if (requestNum > requestBindStatusMaxTime) {
                requestNum = 0;
                return;
            }
            String url = Utils.getNewUrl(context, Constants.Http.GET_SALE_BIND_STATUS, "SALEBINDSTATUS");
            HttpUtil.getInstance(context).doGet(url, context, paramsMap, new AbstractJsonCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    if (HttpURLConnection.HTTP_OK == response.code()) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.optInt("code");
                            // Bound status needs HTTP 200, code 200 and data true; anything else
                            // falls through to the retry logic.
                            if (HttpURLConnection.HTTP_OK == code) {
                                boolean isBind = jsonObject.optBoolean("data");
                                if (isBind) {
                                    // A confirmed bind resets the counter and clears both stored
                                    // IDs, so later polls send nothing and later orders carry no
                                    // referrer header.
                                    requestNum = 0;
                                    clearInviterId();
                                    if (getSaleBindCallBack != null) {
                                        getSaleBindCallBack.succ(isBind);
                                    }
                                    return;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The retry keeps the same callback, so a caller can receive fail() and later
                    // succ() for one request.
                    if (requestNum <= requestBindStatusMaxTime) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                getSaleBindStatus(getSaleBindCallBack);
                            }
                        }, 3000);
                    } else {
                        // Reached only when the count is already above the maximum, which resets
                        // it for the next cycle.
                        requestNum = 0;
                    }
                    // fail() is reported after every unsuccessful attempt, including those that
                    // schedule a retry.
                    if (getSaleBindCallBack != null) {
                        getSaleBindCallBack.fail();
                    }
                }
            });
        }
    }

    /**
     * Returns the stored inviter ID from config/inviterId. Null and empty values, and read errors,
     * all become "", so callers only need an emptiness check.
     */
    private String getInviterId() {
        try {
            String inviterId = SpUtil.getAsString(context, "config", "inviterId");
            if (TextUtils.isEmpty(inviterId)) {
                inviterId = "";
            }
            return inviterId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the user ID that saveOrder stores under config/userID. Missing values and read
     * errors become "".
     */
    private String getPassiveRegisterUserId() {
        try {
            String userId = SpUtil.getAsString(context, "config", "userID");
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
            return userId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Clears both config keys that getInviterId and getPassiveRegisterUserId read. After this,
     * getSaleBindStatus sends no request and getFlightOrderParam adds no referrer header.
     */
    private void clearInviterId() {
        try {
            SpUtil.put(context, "config", "inviterId", "");
            SpUtil.put(context, "config", "userID", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a track log with empty callbacks, so its result is ignored; saveTrackLogs still drops
     * it in debug builds and when it is null.
     */
    public void saveTrack(SaveTrackLog saveTrackLog) {
        saveTrackLogs(saveTrackLog, new SaveTrackLogCallBack() {
            @Override
            public void succ() {

            }

            @Override
            public void fail() {

            }
        });
    }
}
