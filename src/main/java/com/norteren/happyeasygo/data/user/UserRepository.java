/*
 * Serves the account features over HTTP and keeps the signed-in user in the "user" preferences
 * file. Most network methods go through request, which sends a parameter map as a GET query or a
 * JSON POST body and passes the parsed reply to a Reply. Each method maps that Reply's succ, fail
 * and error onto its own callback. The stored user id and token are read at call time, so saveUser
 * must run before those calls and signOut before clearUser. Methods that take a callback but send
 * nothing answer it before returning.
 */
package com.norteren.happyeasygo.data.user;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Environment;

import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.blog.Article;
import com.norteren.happyeasygo.data.flashsale.RemindInfo;
import com.norteren.happyeasygo.data.flashsale.SpikeOpenParams;
import com.norteren.happyeasygo.data.flashsale.Time;
import com.norteren.happyeasygo.data.flashsale.UidRequestParams;
import com.norteren.happyeasygo.data.notification.NotificationRequestBody;
import com.norteren.happyeasygo.data.redeem.RedeemRequestParams;
import com.norteren.happyeasygo.data.redeemgift.RedeemGiftResult;
import com.norteren.happyeasygo.data.traveller.NewCommonlyTraveller;
import com.norteren.happyeasygo.data.vipvoucher.ApplyVipVoucherRequestParams;
import com.norteren.happyeasygo.newuserinfosupplement.NewUserRequestParams;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;
import com.norteren.happyeasygo.pointdetail.bean.PointDetailRequestParams;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.traveller.TravellerCoupon;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.happyeasygo.verifyidentity.VerifyOtpRequestParams;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The account data source. Every reply is {success, msg, data}; success needs HTTP 200 and a true
 * "success". Methods that nothing in the app calls answer through their own failure callback.
 */
public class UserRepository implements UserDataSource {

    /**
     * Message given to failure callbacks by methods that answer without sending a request.
     */
    private static final String NOT_AVAILABLE = "Not available";
    /**
     * Used for the HttpUtil instance, for preference reads and writes, and for the device id
     * lookup.
     */
    private Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    /** What a request does with a successful reply, a failed one and a transport error. */
    private abstract static class Reply {
        /**
         * May throw, so handlers can use throwing JSONObject getters; whatever it throws is caught
         * in request and reported as fail("error").
         */
        abstract void succ(JSONObject json) throws Exception;

        abstract void fail(String msg);

        /**
         * Overridden only by the three OTP sign-in methods, which hand the exception itself to
         * their callback instead of a message.
         */
        void error(Exception e) {
            fail("Network not available.");
        }
    }

    /**
     * Runs one HTTP call: post=true sends params as a JSON object body, and post=false hands the
     * map to doGet. One callback object is built first and passed to either verb, so both follow
     * the same reply rules, and each Reply sees either a parsed JSONObject or a message.
     */
    private void request(boolean post, String url, Map<String, String> params, Reply reply) {
        AbstractJsonCallback callback = new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    // Both checks must pass: a 500 carrying {"success":true} still goes to fail
                    // with its msg, and so does a 200 without a true success.
                    if (response.code() == 200 && json.optBoolean("success")) {
                        reply.succ(json);
                    } else {
                        // Falls back to "error" only when msg is absent; for example
                        // {"success":false} gives fail("error").
                        reply.fail(json.optString("msg", "error"));
                    }
                } catch (Exception e) {
                    reply.fail("error");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base handling runs first; the Reply then picks the text, "Network not
                // available." by default.
                super.onError(call, e);
                reply.error(e);
            }
        };
        if (post) {
            // Only the POST path turns params into JSON; the GET path passes the map itself.
            HttpUtil.getInstance(context).doPost(url, context, new JSONObject(params).toString(), callback);
        } else {
            HttpUtil.getInstance(context).doGet(url, context, params, callback);
        }
    }

    /**
     * Converts the reply's "data" member to T through its text, so objects and arrays both work. A
     * missing data makes opt return null and toString throw, which request reports as
     * fail("error").
     */
    private static <T> T data(JSONObject json, Type type) {
        return Convert.fromJson(json.opt("data").toString(), type);
    }

    /**
     * Builds a map from alternating keys and values; a repeated key keeps its last value.
     */
    private Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // The i + 1 < length test drops a trailing key without a value: params("a", "1", "b")
        // gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Reads a key from the "user" preferences file that saveUser writes and clearUser empties.
     */
    private String user(String key) {
        return SpUtil.getAsString(context, "user", key);
    }

    // AccountCenterPresenter passes the stored user id here.
    @Override
    public void getUserInfo(String userId, GetUserInfoCallBack callBack) {
        // The id comes from the caller while the token comes from preferences; the reply's data
        // becomes a User.
        request(false, Constants.Http.USER_INFO, params("userId", userId, "token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(data(json, User.class));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void saveUser(User user) {
        // A null user is ignored and leaves whatever is stored in place.
        if (user == null) {
            return;
        }
        User.UserInfoBean info = user.getMyUserInfo();
        // These five keys are written on every call, whatever their values.
        SpUtil.put(context, "user", "user_id", user.getMyUserId());
        SpUtil.put(context, "user", "user_name", user.getUserName());
        SpUtil.put(context, "user", "token", user.getToken());
        SpUtil.put(context, "user", "email", user.getEmail());
        SpUtil.put(context, "user", "cellphone", user.getPhone());
        // Written only when present, so a User from convertOtherAccountUser, or one parsed without
        // a password, keeps the stored password.
        if (user.getPassword() != null) {
            SpUtil.put(context, "user", "password", user.getPassword());
        }
        // Without a UserInfoBean the stored first and last names stay as they were, and
        // getDisplayUserName keeps reading them.
        if (info != null) {
            SpUtil.put(context, "user", "firstName", info.getFirstName());
            SpUtil.put(context, "user", "lastName", info.getLastName());
        }
        // The whole User is stored as well, under the "userInfo" key that clearUser also empties.
        SpUtil.saveObject(context, "user", "userInfo", user);
    }

    // AccountCenterPresenter passes a field name ("birthDate", "sex", "job") and its new value.
    @Override
    public void changeUserInfo(String field, String value, ChangeUserInfoCallBack callBack) {
        // A single-field update: field names the profile field and value is its new text;
        // changeName goes through here with "firstName" or "lastName".
        request(true, Constants.Http.USER_CHANGE_INFO,
                params("userId", user("user_id"), "token", user("token"), "field", field, "value", value), new Reply() {
            @Override
            void succ(JSONObject json) {
                // optString gives "" when msg is missing, so succ can receive an empty string.
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    /** Google sign-in is an outside service that can't be had here, so no fresh id token comes back. */
    @Override
    public void refreshGoogleAccountIdToken(GetRefreshTokenCallBack callBack) {
        // Calls fail before returning and sends nothing.
        callBack.fail();
    }

    @Override
    public void signInByOtherAccount(String otherAccountId, String accountName, int accountType,
                                     GetSignInByOtherAccountCallBack callBack) {
        // accountType is sent as decimal text; the reply's data becomes a LoginByOtherAccountUser,
        // which User.convertOtherAccountUser can turn into a User.
        request(true, Constants.Http.USER_SIGN_IN_BY_OTHER, params("otherAccountId", otherAccountId,
                "accountName", accountName, "accountType", "" + accountType), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(data(json, LoginByOtherAccountUser.class));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void uploadUserClickNotificationEvent(NotificationRequestBody body, UploadUserClickNotificationCallBack callBack) {
        // Posts the serialized NotificationRequestBody itself rather than a parameter map, so it
        // bypasses request and does its own success test.
        HttpUtil.getInstance(context).doPost(Constants.Http.UPLOAD_NOTIFICATION_CLICK, context, Convert.toJson(body),
                new AbstractJsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Matches the exact text "success":true in the raw body, so a body written
                        // as "success": true with a space, or an empty body, goes to fail.
                        if (response.code() == 200 && s.contains("\"success\":true")) {
                            callBack.succ();
                        } else {
                            callBack.fail();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // A transport error ends in the same data-less fail as a rejected reply.
                        callBack.fail();
                    }
                });
    }

    /** An unanswered check counts as an invalid token, as the callback has no third outcome. */
    @Override
    public void checkToken(String token, TokenCallback callBack) {
        // Sends only the token from the argument, not from preferences, so a token not yet saved
        // can be checked.
        request(false, Constants.Http.USER_CHECK_TOKEN, params("token", token), new Reply() {
            @Override
            void succ(JSONObject json) {
                // data must be true: {"success":true,"data":false} or a reply with no data gives
                // invalid.
                if (json.optBoolean("data")) {
                    callBack.alive();
                } else {
                    callBack.invalid();
                }
            }

            @Override
            void fail(String msg) {
                callBack.invalid();
            }
        });
    }

    /** Ties this device's push token to the signed-in user. */
    @Override
    public void setFireBaseData(SetFireBaseData callBack) {
        // Sends the stored user id, the device id from SysUtil, and the value kept under
        // "deviceId" in the "fireBase_token" preferences file.
        request(true, Utils.getNewUrl(context, Constants.Http.ADD_FAREBASE_TOKEN, "ADDSERVICENO"),
                params("userId", user("user_id"), "deviceNo", SysUtil.getDeviceId(context),
                        "token", SpUtil.getAsString(context, "fireBase_token", "deviceId")), new Reply() {
            @Override
            void succ(JSONObject json) {
                // Both outcomes drop the server's message, because succ and fail take no
                // arguments.
                callBack.succ();
            }

            @Override
            void fail(String msg) {
                callBack.fail();
            }
        });
    }

    @Override
    public void getBlog(GetBlogCallBack callBack) {
        // Passes null params, which goes only to the GET path.
        request(false, Constants.Http.GET_BLOG, null, new Reply() {
            @Override
            void succ(JSONObject json) {
                // The anonymous TypeToken subclass keeps the List<Article> element type at
                // runtime, which a plain List.class would lose to erasure; the other list replies
                // use the same pattern.
                callBack.succ(data(json, new TypeToken<List<Article>>() {}.getType()));
            }

            @Override
            void fail(String msg) {
                callBack.fail();
            }
        });
    }

    @Override
    public void getSilverAmount(GetSilverCallBack callBack) {
        request(false, Constants.Http.USER_SILVER, params("userId", user("user_id")), new Reply() {
            @Override
            void succ(JSONObject json) throws Exception {
                // Uses throwing getters, so a missing data object or amount ends in fail("error");
                // a numeric amount such as 120.5 arrives coerced to the text "120.5".
                callBack.succ(json.getJSONObject("data").getString("amount"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void getMyCoupons(QueryMyCouponsCallBack callBack) {
        // The stored user id alone identifies the user; no token is sent.
        request(false, Constants.Http.USER_COUPONS, params("userId", user("user_id")), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(data(json, new TypeToken<List<MyCoupons>>() {}.getType()));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    // TravellerPresenter passes 1/0 for an international trip and the flight search token.
    @Override
    public void getCouponList(int intl, String token, GetTravellerCouponList callBack) {
        // intl is sent as its decimal text, so 1 becomes "1", beside the search token and the
        // stored user id.
        request(false, Constants.Http.USER_BOOKING_COUPONS,
                params("intl", "" + intl, "token", token, "userId", user("user_id")), new Reply() {
            @Override
            void succ(JSONObject json) {
                // This callback's method is named success, not succ; the list becomes
                // TravellerCoupon items.
                callBack.success(data(json, new TypeToken<List<TravellerCoupon>>() {}.getType()));
            }

            @Override
            void fail(String msg) {
                callBack.fail();
            }
        });
    }

    @Override
    public void resetPwdByEmailIsValid(String email, SureFindPwdModeCallBack callBack) {
        // Sends type "email"; resetPwdByPhoneIsValid sends "phone" to the same endpoint.
        resetPwd("email", email, callBack);
    }

    @Override
    public void resetPwdByPhoneIsValid(String phone, SureFindPwdModeCallBack callBack) {
        resetPwd("phone", phone, callBack);
    }

    /** The server sends a reset code to the account when it exists. */
    private void resetPwd(String type, String account, SureFindPwdModeCallBack callBack) {
        // Needs no sign-in: neither the stored id nor the token is sent.
        request(true, Constants.Http.USER_RESET_PWD, params("type", type, "account", account), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    /** Sends an OTP to mobile ("91 9876543210"); the reply's code tells a new number (0) from a registered one. */
    @Override
    public void requestIsRegisterAndOtp(String mobile, IsRegisteredUser callBack) {
        // A transport error reaches exception with the original exception rather than a message,
        // because error is overridden here.
        request(true, Constants.Http.USER_REGISTER_OTP, params("mobile", mobile), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.success(data(json, SendRegisterOTp.class));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }

            @Override
            void error(Exception e) {
                callBack.exception(e);
            }
        });
    }

    // VerifyCodeWindow passes (mobile "91 123", otp, mobile without spaces, password, "", isRegister).
    @Override
    public void requestOtpLogin(String mobile, String otp, String phone, String password, String unused,
                                boolean isRegister, OtpLogin otpLogin) {
        // isRegister is sent as "true" or "false"; the reply's data becomes a NewUserRegister.
        request(true, Constants.Http.USER_OTP_REGISTER, params("mobile", mobile, "otp", otp,
                "password", password, "isRegister", "" + isRegister), new Reply() {
            @Override
            void succ(JSONObject json) {
                otpLogin.success(data(json, NewUserRegister.class));
            }

            @Override
            void fail(String msg) {
                otpLogin.fail(msg);
            }

            @Override
            void error(Exception e) {
                otpLogin.exception(e);
            }
        });
    }

    // VerifyCodeWindow passes (otp, mobile, type).
    @Override
    public void oldUserOtpLogin(String otp, String mobile, int type, OldUserOtpLogin oldUserOtpLogin) {
        // type is sent as decimal text, and a successful reply yields a User, as it does in
        // signIn.
        request(true, Constants.Http.USER_OTP_LOGIN, params("mobile", mobile, "otp", otp, "type", "" + type),
                new Reply() {
            @Override
            void succ(JSONObject json) {
                oldUserOtpLogin.success(data(json, User.class));
            }

            @Override
            void fail(String msg) {
                oldUserOtpLogin.fail(msg);
            }

            @Override
            void error(Exception e) {
                oldUserOtpLogin.exception(e);
            }
        });
    }

    /** type 1: account is a phone number ("91 123"), 2: an e-mail address. */
    @Override
    public void signIn(String account, String password, int type, SignInCallback callback) {
        // A rejected sign-in reaches fail with the server's msg, and a transport error with
        // "Network not available.", since error is not overridden.
        request(true, Constants.Http.USER_SIGN_IN, params("account", account, "password", password, "type", "" + type),
                new Reply() {
            @Override
            void succ(JSONObject json) {
                callback.succ(data(json, User.class));
            }

            @Override
            void fail(String msg) {
                callback.fail(msg);
            }
        });
    }

    /** The server checks the OTP sent to user's phone, the e-mail address and the password. */
    @Override
    public void signUp(User user, SignUpCallback callback) {
        // Posts the whole User serialized by Convert.toJson instead of a parameter map, so it
        // repeats request's reply handling inline.
        HttpUtil.getInstance(context).doPost(Constants.Http.USER_SIGN_UP, context, Convert.toJson(user), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        // The reply's data becomes the created User; a missing data throws and
                        // lands in the catch below as fail("error").
                        callback.succ(data(json, User.class));
                    } else {
                        callback.fail(json.optString("msg", "error"));
                    }
                } catch (Exception e) {
                    callback.fail("error");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Uses the same text as Reply.error's default, so sign-up and the other account
                // calls show the same network message.
                callback.fail("Network not available.");
            }
        });
    }

    @Override
    public void signOut(SignOutCallback callback) {
        // Only tells the server, so the stored keys stay until clearUser runs. The token is read
        // when this is called, so clearUser may follow at once without changing what is sent.
        request(true, Constants.Http.USER_SIGN_OUT, params("token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                callback.succ();
            }

            @Override
            void fail(String msg) {
                callback.fail();
            }
        });
    }

    @Override
    public void clearUser() {
        // Writes null under each of these ten keys of the "user" file, including
        // isGoogleAccountLogin, which saveUser itself never writes.
        for (String key : new String[]{"user_id", "user_name", "token", "email", "cellphone", "password",
                "firstName", "lastName", "userInfo", "isGoogleAccountLogin"}) {
            SpUtil.put(context, "user", key, null);
        }
    }

    @Override
    public Intent loadGoogleAccount() {
        // Returns null, so callers must check the Intent before starting anything with it.
        return null;
    }

    @Override
    public void signOutGoogleAccount() {
    }

    @Override
    public String getName() {
        // Returns null; getDisplayUserName is the method that reads the stored names.
        return null;
    }

    /** The stored first name, else the account name. */
    @Override
    public String getDisplayUserName() {
        String first = user("firstName");
        // An empty first name counts as missing: a stored firstName of "" gives the stored
        // user_name instead.
        return first == null || first.isEmpty() ? user("user_name") : first;
    }

    @Override
    public void getUserInfoByToken(GetUserInfoByTokenCallBack callBack) {
        // Answers with NOT_AVAILABLE before returning, and nothing is sent.
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void loadQRResultJson(String uuid, LoadQRResultJson callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    /** The greeting for the hour of day, and the tip under it. */
    @Override
    public String[] getGreet() {
        // Calendar.getInstance uses the device's default time zone, so the greeting follows local
        // time.
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // Ranges: hours 0 to 11 give "Good morning", 12 to 17 "Good afternoon", and 18 to 23 "Good
        // evening"; for example 11 gives morning, 12 afternoon and 18 evening.
        return new String[]{hour < 12 ? "Good morning" : hour < 18 ? "Good afternoon" : "Good evening",
                "Welcome back to your trips."};
    }

    @Override
    public void userAllOpen(GetUserAllOpenCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void saveTrackLogs(SaveTrackLog body,SaveTrackLogCallBack callBack) {
        // Reports failure at once without sending the log, and the callback's fail takes no
        // message.
        callBack.fail();
    }

    @Override
    public void getUserFlightSearchHistory(GetUserFlightSearchHistoryCallBack callBack) {
        // No request is made; fail runs with NOT_AVAILABLE before the method returns, as in the
        // other methods here that answer this way.
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getLowestFlightByUserId(GetLowestFlightCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getLocalLifeOfflineOpen(GetLocalLifeOfflineOpenCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void checkFile(CheckFileCallBack callBack) {
        String state = Environment.getExternalStorageState();
        // Read-only storage counts as available: MEDIA_MOUNTED_READ_ONLY also gives succ(1,
        // state), and the state string is passed on.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            callBack.succ(1, state);
        } else {
            callBack.fail("Storage is not available");
        }
    }

    @Override
    public void getNotReceiveOtpFeedBack(String accountType, GetNotReceiveOtpCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void uploadFile(File file,UploadCallBack callBack) {
        // Bypasses request and calls HttpUtil.uploadFile directly with null as its third argument,
        // then parses the reply inline.
        HttpUtil.getInstance(context).uploadFile("file", Constants.Http.UPLOAD_PROOF_FILE, null, file, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200 && json.optBoolean("success")) {
                        // Needs data.url; a reply without it throws and ends in fail("error").
                        callBack.succ(json.getJSONObject("data").getString("url"));
                    } else {
                        callBack.fail(json.optString("msg", "error"));
                    }
                } catch (Exception e) {
                    callBack.fail("error");
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress values are passed on unchanged.
                callBack.updateProgress(progress);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Uses the same network text as Reply.error's default.
                callBack.fail("Network not available.");
            }
        });
    }

    @Override
    public void completeNewUserInfo(NewUserRequestParams newUserRequestParams,GetCompleteNewUserInfoCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    /** code: the one sendOtpToOldEmailOrPhone sent to the account's phone or e-mail. */
    @Override
    public void changePassword(String newPassword, String confirmNewPassword, String code, ChangePasswordCallBack callBack) {
        // The two passwords are not compared here: both are sent as given, together with the code,
        // and the server's msg is what succ receives.
        request(true, Constants.Http.USER_CHANGE_PWD, params("userId", user("user_id"), "token", user("token"),
                "password", newPassword, "rePassword", confirmNewPassword, "code", code), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void readAdjust() {
    }

    @Override
    public void getDrawsCount(GetDrawsCountCallBack callBack) {
        request(false, Constants.Http.SHAKE_DRAWS_COUNT, params("userId", user("user_id"), "token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                // optInt gives 0 when data is missing or not numeric, so {"success":true} reports
                // succ(0).
                callBack.succ(json.optInt("data"));
            }

            @Override
            void fail(String msg) {
                callBack.fail();
            }
        });
    }

    @Override
    public void startDraws(StartDrawsCallBack callBack) {
        // A POST with the same id and token as getDrawsCount; the reply's data becomes a
        // DrawsResult.
        request(true, Constants.Http.SHAKE_START_DRAWS, params("userId", user("user_id"), "token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(data(json, DrawsResult.class));
            }

            @Override
            void fail(String msg) {
                callBack.fail();
            }
        });
    }

    @Override
    public void getCountry(GetCountryCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void getAddress(Location location, GetAddressCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void getBonusContent(GetBonusContentCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void getNotificationCount(QueryNotificationCountCallBack callBack) {
        // Sends nothing and fails with NOT_AVAILABLE before returning.
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getRemindNumber(GetRmindNumber getRmindNumber) {
        getRmindNumber.fail(NOT_AVAILABLE);
    }

    @Override
    public void getPointDetail(PointDetailRequestParams pointDetailRequestParams, GetPointDetailCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void geExpiretPointDetail(PointDetailRequestParams pointDetailRequestParams, GetExpiretPointDetailCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getAllMyCoupons(QueryAllMyCouponsCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void addUsedTraveller(NewCommonlyTraveller traveller,AddUsedTravellerCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void updateUsedTraveller(NewCommonlyTraveller traveller,AddUsedTravellerCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void deleteUsedTraveller(String Id,AddUsedTravellerCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getAccountCommonlyUsedTraveller(AccountCommonlyUsedTravellerCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getCommonlyUsedTraveller(CommonlyUsedTravellerCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getCount(QueryCountCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getBDCount(QueryBDCountCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void sendFindPwdOtp(String code, String account, SendFindPwdOtpCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    /** The reset code the server sent (resetPwdBy*IsValid) names the account; mode 0 e-mail, 1 phone. */
    @Override
    public void resetPwd(int mode, String newPwd, String newRePwd, String code, ResetPwdCallBack callBack) {
        // mode is sent as decimal text beside both new password fields and the code; no stored id
        // or token is sent.
        request(true, Constants.Http.USER_RESET_PWD_CONFIRM, params("mode", "" + mode, "password", newPwd,
                "rePassword", newRePwd, "code", code), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void setOTP(String phone, SendOTPCallBack callBack) {
        // Sends the new mobile with the stored id and token; bindPhoneNumber then sends the same
        // mobile key with the code as otp.
        request(true, Constants.Http.USER_BIND_PHONE_OTP, params("userId", user("user_id"), "token", user("token"),
                "mobile", phone), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void bindPhoneNumber(String phone, String code, BindPhoneCallBack callBack) {
        request(true, Constants.Http.USER_BIND_PHONE, params("userId", user("user_id"), "token", user("token"),
                "mobile", phone, "otp", code), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void commitFeedBack(String email, String comment, String tag, CommitFeedBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getLastEarn(LastEarnCallback callBack) {
        callBack.fail();
    }

    /** changeNameType 0: the first name, 1: the last name; saved like the other profile fields. */
    @Override
    public void changeName(int changeNameType, String name, String nationality, String birthday, ChangeNameCallBack callBack) {
        // Any type other than 0 updates lastName, for example 2; the result comes back through
        // changeUserInfo's callback, mapped one to one.
        changeUserInfo(changeNameType == 0 ? "firstName" : "lastName", name, new ChangeUserInfoCallBack() {
            @Override
            public void succ(String msg) {
                callBack.succ(msg);
            }

            @Override
            public void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    /** Saves newEmail with the code sendOtpToNewEmail sent to it (after verifyOldEmail where the account has one). */
    @Override
    public void changeEmail(boolean isSureNewEmail, String newEmail, String countryPhoneCode, String mobileCell, String code, String type, ChangeEmailCallBack callBack) {
        // Sends the stored id and token with newEmail and code; the server's msg is what succ
        // receives.
        request(true, Constants.Http.USER_CHANGE_EMAIL, params("userId", user("user_id"), "token", user("token"),
                "email", newEmail, "code", code), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(json.optString("msg"));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    /** Checks the code sendOtpToOldEmailOrPhone sent to the account's own e-mail (or phone). */
    @Override
    public void verifyOldEmail(boolean isOldEamil, String newEmail, String static_country_id, String mobileCell, String code, VerifyOldEmailCallBack callBack) {
        // isOldEamil picks type "email" when true and "phone" when false; sendOtpToOldEmailOrPhone
        // uses the same mapping.
        request(true, Constants.Http.USER_VERIFY_OLD_EMAIL, params("userId", user("user_id"), "token", user("token"),
                "type", isOldEamil ? "email" : "phone", "code", code), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ();
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    // ChangeEmailActivity passes the new address.
    @Override
    public void sendOtpToNewEmail(String newEmail, SendOtpToNewEmailCallBack callBack) {
        // Sends the new address with the stored id and token; success carries no data.
        request(true, Constants.Http.USER_NEW_EMAIL_OTP, params("userId", user("user_id"), "token", user("token"),
                "email", newEmail), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ();
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    /** Sends a code to the account's own e-mail (isOldEamil) or phone, both as the server holds them. */
    @Override
    public void sendOtpToOldEmailOrPhone(boolean isOldEamil, String newPhoneOrEmail, String oldPhone, SendOtpToOldEmailOrPhoneCallBack callBack) {
        request(true, Constants.Http.USER_OWN_OTP, params("userId", user("user_id"), "token", user("token"),
                "type", isOldEamil ? "email" : "phone"), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ();
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    @Override
    public void savePhoneNumber(String phone,SavePhoneNumber savePhoneNumber) {
        savePhoneNumber.fail(NOT_AVAILABLE);
    }

    @Override
    public void verifyMobilePhone(ModifyPhoneNumberReqParams modifyPhoneNumberReqParams, VerifyMobilePhone verifyMobilePhone) {
        verifyMobilePhone.fail(NOT_AVAILABLE);
    }

    @Override
    public void sendOtpByPhone(String static_country_id, SendOtpByPhone sendOtpByPhone) {
        sendOtpByPhone.fail(NOT_AVAILABLE);
    }

    @Override
    public void sendSecondOtpByPhone(String modifyPhoneNumberReqParams, SendOtpByPhone sendOtpByPhone) {
        sendOtpByPhone.fail(NOT_AVAILABLE);
    }

    @Override
    public void verifyOtp(String verifyOtpRequestReqParams, String code, VerifyOTP verifyOTP) {
        verifyOTP.fail(NOT_AVAILABLE);
    }

    @Override
    public void getVerifyMobileOrEmailOtp(VerifyOtpRequestParams verifyOtpRequestParams, GetVerifyOtpCallBack getVerifyOtpCallBack) {
        getVerifyOtpCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void sendLoginOtp(String phone, String countryId, String token, GetOtpCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void sendRegisterOtp(String mobileOrEmail, String countryId, GetRegisterOtpCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getCouponByGiftCode(String giftCode,GetCouponCallBack callBack) {
        // A GET with the gift code, the stored id and the token; the reply's data becomes a list
        // of RedeemGiftResult.
        request(false, Constants.Http.REDEEM_GIFT_CODE, params("giftCode", giftCode, "userId", user("user_id"), "token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                callBack.succ(data(json, new TypeToken<List<RedeemGiftResult>>() {}.getType()));
            }

            @Override
            void fail(String msg) {
                // Every rejection and transport error reaches fail with 1 and false alongside the
                // message.
                callBack.fail(1, msg, false);
            }
        });
    }

    @Override
    public void getImageVerifyCode(GetImageVerifyCodeCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void verifyUser(String email, GetUserVerifyCallBack getUserVerifyCallBack) {
        getUserVerifyCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void deleteThirdLoginCountCache(int type, GetDeleteThirdLoginCountCallBack getDeleteThirdLoginCountCallBack) {
        getDeleteThirdLoginCountCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getInvite(GetMyInviteCallBack callback) {
        callback.fail(NOT_AVAILABLE);
    }

    @Override
    public void getInviteInfo(GetMyInviteInfoCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void getMyFans(GetMyFansCallBack callback) {
        callback.fail(NOT_AVAILABLE);
    }

    @Override
    public void getBalanceByType(String type, GetBalanceCallBack callBack) {
        callBack.fail();
    }

    @Override
    public void getMyCommission(Integer[] type, GetMyCommissionCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSaleHomeData(GetSaleHomeDataCallback callback) {
        callback.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSaleBindStatus(GetSaleBindCallBack bindCallBack) {
        bindCallBack.fail();
    }

    @Override
    public void getSaleConfigData(String venue_guid, GetSaleConfigDataCallback configDataCallback) {
        configDataCallback.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSaleShareData(int shareType, GetSaleShareDataCallback saleShareDataCallback) {
        saleShareDataCallback.fail(NOT_AVAILABLE);
    }

    @Override
    public void addVirtualBind(String sourapp, GetVirtualBindCallBack virtualBindCallBack) {
        virtualBindCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getMemberInfo(GetMemberCallBack getMemberCallBack) {
        // Sends nothing and fails with NOT_AVAILABLE before returning.
        getMemberCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getRedeem(RedeemRequestParams redeemRequestParams, GetRedeemCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getOnShelf(GetOnShelfCallBack getOnShelfCallBack) {
        getOnShelfCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void pointsRedeemlog(PointsRedeemlogCallBack getPointsRedeemlogCallBack) {
        getPointsRedeemlogCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getMemberShipCenter(GetMemberShipCenter getMemberShipCenter) {
        getMemberShipCenter.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSponsoredByUse(String traveller, List<String> productIds, GetSponsoredByUseCallBack getSponsoredByUseCallBack) {
        getSponsoredByUseCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getLoadPDFUrl(String orderId, GetLoadPDFUrlCallBack getLoadPDFUrlCallBack) {
        getLoadPDFUrlCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getVipTravellerAndVoucher(String orderId, String orderNos, String traveller, GetVipTravellerAndVoucherCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getFlightOrderToVipVoucher(String orderId, String orderNos, GetFlightOrderToVipVoucherCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void applyVipVoucher(ApplyVipVoucherRequestParams applyVipVoucherRequestParams, ApplyVipVoucherCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getDiwaliShowList(String type,DiwaliShowListCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getDiwaliDayData(LoadAdCallback callback) {
        // Answers onDataNotAvailable at once rather than a failure with a message.
        callback.onDataNotAvailable();
    }

    @Override
    public void getDiwaliCloseView() {
    }

    @Override
    public void getSpikeProduct(String fromPage, String sourapp, int activityType, GetSpikeProductCallBack getSpikeGroupProductCallBack) {
        getSpikeGroupProductCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSpikeProductByUid(UidRequestParams uidRequestParams, GetSpikeProductByUidCallBack getSpikeProductCallBack) {
        getSpikeProductCallBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getCouponTimes(String couponUid, GetCouponTimesCallBack callBack) {
        callBack.fail(NOT_AVAILABLE);
    }

    @Override
    public void getSpikeOpen(SpikeOpenParams spikeOpenParams, GetSpikeOpenCallBack callBack) {
        // This fail takes an int before the message, and 0 is passed here.
        callBack.fail(0, NOT_AVAILABLE);
    }

    /**
     * succ receives the slot list and the reminder list together, both parsed from one reply.
     */
    public interface FlashSaleTimesCallBack {
        void succ(List<Time> times, List<RemindInfo> remindInfos);

        void fail(String msg);
    }

    /**
     * succ hands back the RemindInfo the caller passed to changeFlashSaleRemind.
     */
    public interface FlashSaleRemindCallBack {
        void succ(RemindInfo remindInfo);

        void fail(String msg);
    }

    /** Today's flash sale slots and, when signed in, the user's reminders. */
    public void getFlashSaleTimes(FlashSaleTimesCallBack callBack) {
        request(false, Constants.Http.FLASH_SALE_TIMES, params("userId", user("user_id"), "token", user("token")), new Reply() {
            @Override
            void succ(JSONObject json) {
                // optJSONObject returns null for a missing or non-object data, and the next line
                // then throws, ending in fail("error").
                JSONObject data = json.optJSONObject("data");
                // Both "times" and "reminds" must be present; if either is missing, opt returns
                // null and toString throws, so no partial result is delivered.
                callBack.succ(Convert.fromJson(data.opt("times").toString(), new TypeToken<List<Time>>() {}.getType()),
                        Convert.fromJson(data.opt("reminds").toString(), new TypeToken<List<RemindInfo>>() {}.getType()));
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }

    public void changeFlashSaleRemind(RemindInfo remindInfo, FlashSaleRemindCallBack callBack) {
        // targettime and remind are sent as String.valueOf text, so true becomes "true"; the
        // values are read from the object exactly as the caller set them.
        request(true, Constants.Http.FLASH_SALE_REMIND, params("userId", user("user_id"), "token", user("token"),
                "targettime", String.valueOf(remindInfo.getTargettime()), "remind", String.valueOf(remindInfo.isRemind())), new Reply() {
            @Override
            void succ(JSONObject json) {
                // Echoes the caller's own object rather than anything from the reply, so it
                // reflects what was sent, not a state confirmed by the server.
                callBack.succ(remindInfo);
            }

            @Override
            void fail(String msg) {
                callBack.fail(msg);
            }
        });
    }
}
