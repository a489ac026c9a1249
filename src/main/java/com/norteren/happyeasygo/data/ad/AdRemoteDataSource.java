/*
 * Fetches ads, bulletins, brand lists and a commission flag from remote endpoints through the
 * shared HttpUtil client, implementing AdDataSource. Most public getters only choose a numeric ad
 * type and pass a channel or device value to the four-argument getRemoteAd, which builds the query
 * map, sends a GET and turns the "list" array into Ad objects. Splash, space-id, bulletin, brand
 * and commission requests each have their own private method, because each response envelope has a
 * different shape. Results arrive asynchronously through the caller's callback. The only
 * persistence here is the splash ads saved through Utils.saveSplashAds and the splash fields that
 * getSplashId writes to preferences.
 */
package com.norteren.happyeasygo.data.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.brands.BrandsCategory;
import com.norteren.happyeasygo.data.brands.HotBrands;
import com.norteren.happyeasygo.data.bulletin.BulletIn;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.hoteltopnotificationdetail.HomeTopNotificationDetail;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import java.lang.reflect.Type;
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
 * Keeps no state beyond the Context, and each request builds its own anonymous callback, so
 * concurrent calls share no parsing state.
 */
public class AdRemoteDataSource implements AdDataSource{

    /**
     * Sent as the "platform" query value for ad lists and as the "channel" field of the bulletin
     * request body; it is passed through as is and never read here.
     */
    private static final String PLATFORM = "368c35b8-cd2c-4fc2-ae8d-fab2c66da0cf";
    /**
     * Used to resolve URLs through Utils.getNewUrl, to get the HttpUtil instance, to read and
     * write preferences, and for the sign-in check.
     */
    private Context context;

    public AdRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Does nothing, since this class holds no cache to invalidate.
     */
    @Override
    public void refresh() {

    }

    /**
     * Delegates to the POST helper, which returns either a parsed detail object or a failure text.
     */
    @Override
    public void getHomeTopNotificationDetail(int id,LoadHomeTopAdDetailCallback callback) {
        getHomeTopNotificationDetails(id,callback);

    }

    @Override
    public void removeBulletInMsgById(int bulletinId, RemoveHomeAdCallback callback) {
        removeRemoteBulletMsgById(bulletinId, callback);
    }
    
    @Override
    public void getBulletIn(int businessType,LoadHomeAdCallback loadHomeAdCallback) {
        getRemoteBulletData(businessType,loadHomeAdCallback);
    }

    /**
     * Ad type 48, with the channel sent as businessType; for example, channel 3 sends type=48,
     * device=2, businessType=3 and the platform value.
     */
    @Override
    public void getHomeBotAds(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 48, loadAdsCallback);
    }

    @Override
    public void getFlightListAd(LoadAdCallback loadAdsCallback) {
        // Getters that take no channel fix businessType at 1 and differ only in the type number.
        getRemoteAd(1, 12, loadAdsCallback);
    }

    @Override
    public void getWalletAds(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 17, loadAdsCallback);
    }

    @Override
    public void getHowToEarnAds(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 25, loadAdsCallback);
    }

    @Override
    public void getOfferHeadAds(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 18, loadAdsCallback);
    }

    /**
     * Type 13 is the one type for which getRemoteAd sends the first argument as activityType
     * instead of businessType; isLogin is accepted but never sent.
     */
    @Override
    public void getOfferListAds(int deviceId, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(deviceId, 13, loadAdsCallback);
    }

    /**
     * Channel and type both come from the caller and pass straight through, so a caller passing
     * type 13 gets channel sent as activityType.
     */
    @Override
    public void getTripListTopAds(int channel, int type, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, type, loadAdsCallback);
    }

    /**
     * The trip getters differ only in type number (43 to 46); their isLogin argument goes unused.
     */
    @Override
    public void getTripToBePaidAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 43, loadAdsCallback);
    }

    @Override
    public void getTripUpcomingAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 44, loadAdsCallback);
    }

    @Override
    public void getTripCompletedAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 45, loadAdsCallback);
    }

    @Override
    public void getTripCancelledAds(int channel, boolean isLogin, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 46, loadAdsCallback);
    }

    @Override
    public void getSignInAds(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 16, loadAdsCallback);
    }

    /**
     * Uses the splash endpoint rather than the ad-list endpoint, because that response keeps its
     * items under "data" in a different model.
     */
    @Override
    public void getStartPageAd(LoadAdCallback loadAdsCallback) {
        getSplashAd(loadAdsCallback);

    }

    @Override
    public void getHomeAdDialog(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 22, loadAdsCallback);
    }

    @Override
    public void getSyncContactAdDialog(LoadAdCallback loadAdsCallback) { getRemoteAd(1, 23, loadAdsCallback); }

    @Override
    public void getFlightCashBackAD(LoadAdCallback loadAdsCallback) { getRemoteAd(1, 30, loadAdsCallback); }

    @Override
    public void getFlightStatusListAd(LoadAdCallback loadAdsCallback) { getRemoteAd(1, 35, loadAdsCallback); }

    @Override
    public void getMemberShipAd(LoadAdCallback loadAdsCallback) { getRemoteAd(1, 50, loadAdsCallback); }

    @Override
    public void getMemberCentreShipAd(LoadAdCallback loadAdsCallback) { getRemoteAd(1, 49, loadAdsCallback); }

    @Override
    public void getWalletIsSignAd(LoadAdCallback loadAdsCallback) { getRemoteAd(1,52,loadAdsCallback);}

    @Override
    public void getWalletCashBackAd(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 78, loadAdsCallback);
    }

    @Override
    public void getReferCashBackAd(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 79, loadAdsCallback);
    }

    @Override
    public void getHomeCarousel(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 61, loadAdsCallback);
    }

    @Override
    public void getHomeOffers(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 82, loadAdsCallback);
    }

    @Override
    public void getHomeFunctionEntrance(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 62, loadAdsCallback);
    }

    @Override
    public void getHomeEarnCashBackBanner(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 63, loadAdsCallback);
    }

    @Override
    public void getHomeCampaignSection(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 65, loadAdsCallback);
    }

    @Override
    public void getNoFlightAd(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 58, loadAdsCallback);
    }

    @Override
    public void getInviteUserTestAd(LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 70, loadAdsCallback);
    }

    /**
     * The only getter that passes a proType: the int becomes a decimal string (4 becomes "4"),
     * which is never empty, so proType is always added to the query.
     */
    @Override
    public void getTravellerProductAd(int proType, LoadAdCallback loadAdsCallback) {
        getRemoteAd(1, 56, proType+"", loadAdsCallback);
    }

    @Override
    public void getFlightHomeHealthAds(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 57, loadAdsCallback);
    }

    @Override
    public void getHomeReferAd(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 54, loadAdsCallback);
    }

    @Override
    public void getHomeSlideOne(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 66, loadAdsCallback);
    }

    @Override
    public void getHomeSlideTwo(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 67, loadAdsCallback);
    }

    @Override
    public void getHomeSlideThree(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 68, loadAdsCallback);
    }

    @Override
    public void getBrandsCategory(GetBrandsCategoryCallBack callBack) {
        getRemoteBrandsCategory(callBack);
    }

    @Override
    public void getBrandBanner(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel, 69, loadAdsCallback);
    }

    @Override
    public void getBrandsList(String typeId, GetBrandsListCallBack callBack) {
        getRemoteBrandsList(typeId, callBack);
    }

    @Override
    public void getNgo(int channel, LoadAdCallback loadAdsCallback) {
        getRemoteAd(channel,83,loadAdsCallback);
    }

    /**
     * Passes a null proType, so the query leaves the proType key out entirely.
     */
    private void getRemoteAd(int deviceId, int type, LoadAdCallback loadAdsCallback){
        getRemoteAd(deviceId, type, null, loadAdsCallback);
    }

    /**
     * Goes to the space-id endpoint, whose envelope is checked on "code" and read from "data"
     * instead of "success" and "list".
     */
    @Override
    public void getNewAdBySpaceId(int spaceId, LoadAdCallback loadAdsCallback) {
        getNewRemoteAd(spaceId, loadAdsCallback);
    }

    /**
     * Reports whether the signed-in user's commission flag is positive.
     */
    @Override
    public void getUserRuleCommission(final loadIsCommission callback) {
        // With no signed-in user this returns at once, and the callback receives neither succ nor
        // fail.
        if(!User.isSignedIn(context)) return;
        String url = Utils.getNewUrl(context, Constants.Http.GET_USER_RULE_COMMISSION, "RULE_COMMISSION");
        // POSTs an empty body; the request is identified only by the URL and whatever HttpUtil
        // adds.
        HttpUtil.getInstance(context).doPost(url, context, "", new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Success needs HTTP 200, a body code of 200 and a "data" object; isCommission
                    // defaults to -1 when absent, so only a positive value gives true: 1 yields
                    // succ(true), while 0 or a missing field yields succ(false).
                    if (response.code() == 200) {
                        JSONObject contentJson = new JSONObject(s);
                        int code = contentJson.optInt("code");
                        if(200 == code && contentJson.has("data")) {
                            JSONObject dataJson = contentJson.getJSONObject("data");
                            int isCommission = dataJson.optInt("isCommission", -1);
                            callback.succ(isCommission > 0);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached for a non-200 status, a wrong body code, a missing "data" object or a
                // JSON parse error.
                callback.fail();
            }

            @Override
            public void onError(Call call, Exception e) {
                // fail runs before the superclass handler, so the caller is told even if that
                // handler throws.
                callback.fail();
                super.onError(call, e);
            }
        });
    }

    /**
     * Loads start-page ads and also stores them through Utils.saveSplashAds for later use.
     */
    private void getSplashAd(LoadAdCallback loadAdsCallback) {
        final Map<String, String> map = new HashMap<>();
        // Sends a fixed spaceId that is hard-coded here rather than taken from the caller.
        map.put("spaceId", "324255");
        String url = Utils.getNewUrl(context, Constants.Http.URL_GET_SPLASH, "SPLASH");
        HttpUtil.getInstance(context).doGet(url, context, map, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(obj);
                        // The anonymous TypeToken subclass keeps the generic List element type so
                        // Convert can deserialize into SplashScreenBuilder objects.
                        Type type = new TypeToken<List<SplashScreenBuilder>>() {}.getType();
                        List<SplashScreenBuilder> splashScreenBuilders = null;
                        try {
                            splashScreenBuilders = Convert.fromJson(jsonObject.getJSONArray("data").toString(), type);
                        } catch (JSONException e) {
                            // "data" is not an array; treated as no splash ads
                        }
                        // A non-empty list is mapped to Ad objects by convertToAdList, with 21
                        // passed as its second argument.
                        if(splashScreenBuilders != null && splashScreenBuilders.size()>=1){
                            List<Ad> ads = SplashScreenBuilder.Companion.convertToAdList(splashScreenBuilders, 21);
                            loadAdsCallback.onAdsLoaded(ads);
                            // The callback runs first, then the same list is saved; the empty
                            // branch below also saves an empty list.
                            Utils.saveSplashAds(context, ads);
                        }else{
                            loadAdsCallback.onAdsLoaded(new ArrayList<Ad>());
                            Utils.saveSplashAds(context, new ArrayList<Ad>());
                        }
                        // Any HTTP 200 with a parseable JSON body ends here, even with zero ads,
                        // because no "code" or "success" field is checked on this endpoint.
                        return;
                    }
                    loadAdsCallback.onDataNotAvailable();
                } catch (Exception e) {
                    if (BuildConfig.DEBUG_MODE) e.printStackTrace();
                    loadAdsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadAdsCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Stores the splash rankingId and display time in the "splash" preferences; the callback is
     * called only on failure paths.
     */
    private void getSplashId(LoadAdCallback loadAdsCallback) {
        final Map<String, String> map = new HashMap<>();
        map.put("spaceId", "324255");
        String url = Utils.getNewUrl(context, Constants.Http.URL_GET_SPLASH_ID, "SPLASH_ID");
        HttpUtil.getInstance(context).doGet(url, context, map, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.optInt("code");
                        if(200 == code){
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if(null != dataJson){
                                if (dataJson.has("rankingId")){
                                    // The id is stored with a "code" prefix (rankingId 17 is
                                    // stored as "code17"); if startPageDisplayTime is missing, get
                                    // throws, and the catch then overwrites rankingId with "".
                                    SpUtil.put(context, "splash", "rankingId", "code" + dataJson.get("rankingId"));
                                    SpUtil.put(context, "splash", "startpagedisplaytime", dataJson.get("startPageDisplayTime"));
                                } else {
                                    SpUtil.put(context, "splash", "rankingId", "");
                                }
                                // Success ends here without calling the callback; the caller reads
                                // the result from preferences instead.
                                return;
                            }
                        }
                    }
                    // Non-200 status, a body code other than 200 or a missing "data" object clears
                    // rankingId so no stale id survives.
                    SpUtil.put(context, "splash", "rankingId", "");
                    loadAdsCallback.onDataNotAvailable();
                } catch (Exception e) {
                    if (BuildConfig.DEBUG_MODE) e.printStackTrace();
                    SpUtil.put(context, "splash", "rankingId", "");
                    loadAdsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                SpUtil.put(context, "splash", "rankingId", "");
                loadAdsCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Builds the ad-list query: type, device, the first argument as businessType or activityType,
     * platform, and proType when given; then parses a {success, list} envelope.
     */
    private void getRemoteAd(int deviceId, int type, String proType, LoadAdCallback loadAdsCallback) {
        final Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        // Device is always sent as "2", whatever the caller passes.
        map.put("device", "" + 2);
        // Example: getOfferListAds(5, ...) sends activityType=5 with type=13; any other type, such
        // as 48 with 5, sends businessType=5.
        if(13 == type) {
            map.put("activityType", "" + deviceId);
        } else {
            map.put("businessType", "" + deviceId);
        }

        map.put("platform", PLATFORM);

        // TextUtils.isEmpty treats both null and "" as absent, so neither adds a proType key.
        if(!TextUtils.isEmpty(proType)){
            map.put("proType", proType);
        }
        // The endpoint is resolved through Utils.getNewUrl under the key "ADVLIST".
        String url = Utils.getNewUrl(context, Constants.Http.URL_GET_AD, "ADVLIST");
        HttpUtil.getInstance(context).doGet(url, context, map, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(obj);
                        // optBoolean returns false when "success" is missing or not a boolean,
                        // which leads to onDataNotAvailable.
                        if (jsonObject.optBoolean("success")) {
                            Type type = new TypeToken<List<Ad>>() {}.getType();
                            List<Ad> ads = null;
                            try {
                                ads = Convert.fromJson(jsonObject.getJSONArray("list").toString(), type);
                            } catch (JSONException e) {
                                // "list" is not an array; treated as no ads
                            }
                            // A null or empty result becomes a fresh empty list, so onAdsLoaded
                            // never receives null.
                            if(ads != null && ads.size()>=1){
                                loadAdsCallback.onAdsLoaded(ads);
                            }else{
                                loadAdsCallback.onAdsLoaded(new ArrayList<Ad>());
                            }
                            return;
                        }
                    }
                    // Reached for a non-200 status or a false "success".
                    loadAdsCallback.onDataNotAvailable();
                } catch (Exception e) {
                    if (BuildConfig.DEBUG_MODE) e.printStackTrace();
                    loadAdsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadAdsCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Fetches ads for one ad space id, reading a {code, data} envelope instead of {success, list}.
     */
    private void getNewRemoteAd(int spaceId, LoadAdCallback loadAdsCallback) {
        final Map<String, String> map = new HashMap<>();
        map.put("spaceId", "" + spaceId);
        String url = Utils.getNewUrl(context, Constants.Http.GET_NEW_AD, "NEWADVLIST");
        HttpUtil.getInstance(context).doGet(url, context, map, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String obj, Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(obj);
                        int code = jsonObject.optInt("code");
                        // The body code must equal 200; optInt gives 0 when the code is missing,
                        // which counts as failure.
                        if (200 == code) {
                            Type type = new TypeToken<List<Ad>>() {}.getType();
                            List<Ad> ads = null;
                            try {
                                ads = Convert.fromJson(jsonObject.getJSONArray("data").toString(), type);
                            } catch (JSONException e) {
                                // "data" is not an array; treated as no ads
                            }
                            if(ads != null && ads.size()>=1){
                                loadAdsCallback.onAdsLoaded(ads);
                            }else{
                                loadAdsCallback.onAdsLoaded(new ArrayList<Ad>());
                            }
                            return;
                        }
                    }
                    loadAdsCallback.onDataNotAvailable();
                } catch (Exception e) {
                    if (BuildConfig.DEBUG_MODE) e.printStackTrace();
                    loadAdsCallback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadAdsCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Loads home bulletins and keeps only those whose business type equals the channel argument;
     * the request body's own "channel" field carries PLATFORM, not this argument.
     */
    private void getRemoteBulletData(int channel, LoadHomeAdCallback loadAdsCallback){
        Map map = new HashMap<>();
        map.put("channel", PLATFORM);

        // Includes this device's id so the server can leave out bulletins already closed from this
        // device through removeRemoteBulletMsgById.
        map.put("deviceUuid", SysUtil.getDeviceId(context));
        final JSONObject paramsJson = new JSONObject(map);

        String url = Utils.getNewUrl(context, Constants.Http.GET_BULLETIN_LIST, "GETBULLETINLIST");
        // In debug builds, any "8080" in the resolved URL is replaced with "3985" before sending.
        if(BuildConfig.DEBUG_MODE){
            url = url.replace("8080", "3985");
        }
        final String newUrl = url;
        // Only onSuccess is overridden; a transport error goes to AbstractJsonCallback's own
        // onError, which has no reference to loadAdsCallback and so cannot call it.
        HttpUtil.getInstance(context).doPost(newUrl, context, paramsJson.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        if (jsonObject.optBoolean("success")) {
                            JSONArray jsonData = jsonObject.optJSONArray("data");
                            // A missing or empty "data" array counts as success with an empty
                            // list.
                            if(jsonData != null && jsonData.length() != 0) {
                                Type type = new TypeToken<List<BulletIn>>() {}.getType();
                                List<BulletIn> bulletIns = Convert.fromJson(jsonData.toString(), type);

                                List<BulletIn> bulletInFinals = new ArrayList<>();
                                for(BulletIn b : bulletIns) {
                                    // Filtering happens on the client: for channel 2 and items
                                    // with business types 1, 2 and 2, two bulletins are kept.
                                    if(channel == b.getSafeBusinessType()) {
                                        bulletInFinals.add(b);
                                    }
                                }

                                loadAdsCallback.succ(bulletInFinals);
                            } else{
                                loadAdsCallback.succ(new ArrayList<>());
                            }
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Called for a non-200 status, a false "success", or any exception while parsing
                // or filtering.
                loadAdsCallback.fail();
            }
        });
    }

    /**
     * Fetches one bulletin's detail by id; unlike its neighbours, it uses the raw constant URL
     * without going through Utils.getNewUrl.
     */
    private void getHomeTopNotificationDetails(int id,LoadHomeTopAdDetailCallback loadAdsCallback){
        Map map = new HashMap<>();
        // The raw Map holds a boxed Integer, so the JSON body carries id as a number rather than a
        // string.
        map.put("id", id);
        final JSONObject paramsJson = new JSONObject(map);

        String url = Constants.Http.GET_BULLETIN_DETAIL;
        if(BuildConfig.DEBUG_MODE){
            url = url.replace("8080", "3985");
        }
        final String newUrl = url;
        HttpUtil.getInstance(context).doPost(newUrl, context, paramsJson.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // getBoolean throws when "success" is missing, which leads to
                        // fail("fail"); on success the whole response object, not just a "data"
                        // field, is deserialized into the detail model.
                        if (jsonObject.getBoolean("success")) {
                            Type type = new TypeToken<HomeTopNotificationDetail>() {}.getType();
                            HomeTopNotificationDetail homeTopNotificationDetail = Convert.fromJson(jsonObject.toString(), type);
                            loadAdsCallback.succ(homeTopNotificationDetail);
                        } else {
                            // The server's "msg" is passed on as the failure text. Only a non-200
                            // status or an unreadable body produces the fixed text "fail".
                            loadAdsCallback.fail(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadAdsCallback.fail("fail");
                    }
                } else {
                    loadAdsCallback.fail("fail");
                }
            }


        });
    }

    /**
     * Closes one bulletin for this device by posting its id together with the device id.
     */
    private void removeRemoteBulletMsgById(int bulletinId, RemoveHomeAdCallback loadAdsCallback){
        Map map = new HashMap<>();
        map.put("bulletinId", bulletinId);
        map.put("deviceUuid", SysUtil.getDeviceId(context));
        final JSONObject paramsJson = new JSONObject(map);

        String url = Utils.getNewUrl(context, Constants.Http.REMOVE_BULLETIN_LIST, "CLOSEBULLETIN");

        if(BuildConfig.DEBUG_MODE){
            url = url.replace("8080", "3985");
        }

        final String newUrl = url;
        HttpUtil.getInstance(context).doPost(newUrl, context, paramsJson.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing "msg" on failure makes getString throw, so the catch then
                        // reports "fail" instead.
                        if (jsonObject.getBoolean("success")) {
                            loadAdsCallback.succ();
                            return;
                        }else {
                            loadAdsCallback.fail(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadAdsCallback.fail("fail");
                    }
                } else {
                    loadAdsCallback.fail("fail");
                }
            }
        });
    }

    /**
     * GETs the brand categories with no query parameters and reads a {code, message, data}
     * envelope.
     */
    private void getRemoteBrandsCategory(GetBrandsCategoryCallBack callBack) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_BRANDS_CATEGORY, "AFFILIATEBRANDCATEGORY");

        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // The message is read before the code check so a server failure can pass
                        // it on; it falls back to "error" when absent.
                        String msg = jsonObject.optString("message", "error");
                        if (200 == jsonObject.optInt("code")) {
                            JSONArray jsonData = jsonObject.optJSONArray("data");
                            if(jsonData != null && jsonData.length() != 0) {
                                Type type = new TypeToken<List<BrandsCategory>>() {}.getType();
                                List<BrandsCategory> bulletIns = Convert.fromJson(jsonData.toString(), type);
                                callBack.succ(bulletIns);
                            } else{
                                callBack.succ(new ArrayList<>());
                            }
                            return;
                        }

                        // Reached when the body code is not 200; local failures such as a bad
                        // status or bad JSON report the fixed text "error" instead.
                        callBack.fail(msg);

                    } catch (Exception e) {
                        e.printStackTrace();

                        callBack.fail("error");
                    }
                } else {
                    callBack.fail("error");
                }
            }


        });
    }

    /**
     * GETs the brands of one category, adding the user id when someone is signed in; it uses the
     * same envelope handling as the category request.
     */
    private void getRemoteBrandsList(String typeId, GetBrandsListCallBack callBack) {
        // A null typeId is turned into "", so the categoryId key is always present in the query.
        typeId = TextUtils.isEmpty(typeId) ? "" : typeId;

        final Map<String, String> map = new HashMap<>();
        map.put("categoryId", typeId);
        // userId is read from the "user" preferences under "user_id" and is sent only for a
        // signed-in user.
        if(User.isSignedIn(context)) {
            map.put("userId", SpUtil.getAsString(context, "user", "user_id"));
        }

        String url = Utils.getNewUrl(context, Constants.Http.GET_BRANDS_LIST, "AFFILIATEBRANDLIST");

        HttpUtil.getInstance(context).doGet(url, context, map, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        String msg = jsonObject.optString("message", "error");
                        // Same rules as the category request: body code 200 with an empty or
                        // missing "data" array gives succ with an empty list, and any other code
                        // gives fail with the server message.
                        if (200 == jsonObject.optInt("code")) {
                            JSONArray jsonData = jsonObject.optJSONArray("data");
                            if(jsonData != null && jsonData.length() != 0) {
                                Type type = new TypeToken<List<HotBrands>>() {}.getType();
                                List<HotBrands> bulletIns = Convert.fromJson(jsonData.toString(), type);
                                callBack.succ(bulletIns);
                            } else{
                                callBack.succ(new ArrayList<>());
                            }
                            return;
                        }

                        callBack.fail(msg);

                    } catch (Exception e) {
                        e.printStackTrace();

                        callBack.fail("error");
                    }
                } else {
                    callBack.fail("error");
                }
            }


        });
    }
}
