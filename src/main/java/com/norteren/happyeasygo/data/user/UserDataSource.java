/*
 * Declares the user and account data layer as one contract. Nearly every operation returns void
 * and delivers its outcome later through a nested callback interface declared beside it, so
 * callers pass a listener and then receive either a success method or one of the fail variants. A
 * few members take no callback at all: saveUser, loadGoogleAccount, signOutGoogleAccount, getName,
 * getDisplayUserName, getGreet, readAdjust, clearUser and getDiwaliCloseView. Several callback
 * types are shared by more than one operation, so changing one of their signatures affects every
 * operation that uses it. Multi-step flows such as password reset, email change and OTP login are
 * split into separate calls, and the caller puts them in order.
 */
package com.norteren.happyeasygo.data.user;

import android.content.Intent;
import android.location.Location;

import com.norteren.happyeasygo.bean.Count;
import com.norteren.happyeasygo.bean.DrawsResult;
import com.norteren.happyeasygo.bean.MyCoupons;
import com.norteren.happyeasygo.bean.Nationality;
import com.norteren.happyeasygo.bean.NotifityCount;
import com.norteren.happyeasygo.bean.PointRedeemlog;
import com.norteren.happyeasygo.bean.TravellerBean;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.blog.Article;
import com.norteren.happyeasygo.data.coupons.MyCouponsData;
import com.norteren.happyeasygo.data.flashsale.FlashSaleData;
import com.norteren.happyeasygo.data.flashsale.GetOnlieNumber;
import com.norteren.happyeasygo.data.flashsale.Product;
import com.norteren.happyeasygo.data.flashsale.ProductSort;
import com.norteren.happyeasygo.data.flashsale.SpikeOpenParams;
import com.norteren.happyeasygo.data.flashsale.UidRequestParams;
import com.norteren.happyeasygo.data.member.MemberInfo;
import com.norteren.happyeasygo.data.notification.NotificationRequestBody;
import com.norteren.happyeasygo.data.redeem.Redeem;
import com.norteren.happyeasygo.data.redeem.RedeemRequestParams;
import com.norteren.happyeasygo.data.redeemgift.RedeemGiftResult;
import com.norteren.happyeasygo.data.sale.SaleConfigData;
import com.norteren.happyeasygo.data.sale.SaleHomeData;
import com.norteren.happyeasygo.data.traveller.NewCommonlyTraveller;
import com.norteren.happyeasygo.data.vipvoucher.ApplyVipVoucherRequestParams;
import com.norteren.happyeasygo.data.vipvoucher.VipTravellerAndVoucher;
import com.norteren.happyeasygo.data.vipvoucher.VipVoucherFlightOrder;
import com.norteren.happyeasygo.data.wallet.Wallet;
import com.norteren.happyeasygo.flashsale.DiwaliShowList;
import com.norteren.happyeasygo.index.me.MyInfo;
import com.norteren.happyeasygo.invite.MyInvite;
import com.norteren.happyeasygo.mycommissions.bean.MyCommissions;
import com.norteren.happyeasygo.mymember.bean.MyFans;
import com.norteren.happyeasygo.mymembership.MemberCenterDTO;
import com.norteren.happyeasygo.newuserinfosupplement.NewUserRequestParams;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;
import com.norteren.happyeasygo.pointdetail.bean.ExpirePointDetailRequestResult;
import com.norteren.happyeasygo.pointdetail.bean.PointDetailRequestParams;
import com.norteren.happyeasygo.pointdetail.bean.PointDetailRequestResult;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.traveller.TravellerCoupon;
import com.norteren.happyeasygo.verifyidentity.VerifyOtpRequestParams;

import java.io.File;
import java.util.List;

public interface UserDataSource {

    /**
     * getDiwaliDayData is the one operation in this interface that takes this callback;
     * onDataNotAvailable carries no reason, so callers learn only that no ads arrived.
     */
    interface LoadAdCallback {
        void onAdsLoaded(List<Ad> ads);

        void onDataNotAvailable();
    }

    // 初始化加载用户信息
    void getUserInfo(String token, GetUserInfoCallBack callBack);

    /**
     * 获取用户详情
     */
    interface GetUserInfoCallBack {
        /**
         * Success hands back a User object, while failure carries only a message string with no
         * code or exception, so callers can show the text but cannot branch on the cause.
         */
        void succ(User userInfo);

        void fail(String msg);
    }


    //修改了保存
    void saveUser(User user);

    //修改用户信息
    void changeUserInfo(String email, String phone, ChangeUserInfoCallBack callBack);

    interface ChangeUserInfoCallBack {
        /**
         * Both outcomes carry a String, so success and failure are told apart only by which method
         * is called, not by the payload type.
         */
        void succ(String msg);
        void fail(String msg);
    }

    // 调用Google api获取idToken
    void refreshGoogleAccountIdToken(GetRefreshTokenCallBack callBack);

    interface GetRefreshTokenCallBack {
        /**
         * The refreshed token arrives as a plain String; fail takes no argument, so the reason a
         * refresh did not happen is not passed to the caller.
         */
        void success(String refreshToken);

        void fail();
    }

    // 加载google账号信息
    Intent loadGoogleAccount();

    // 登出google账号
    void signOutGoogleAccount();

    /**
     * getName and getDisplayUserName return their values directly rather than through a callback,
     * so an implementation has to have the value at hand when it is called.
     */
    String getName();

    String getDisplayUserName();

    // 初始化加载用户信息
    void getUserInfoByToken(GetUserInfoByTokenCallBack callBack);

    // 扫码已登陆用户信息
    void loadQRResultJson(String uuid, LoadQRResultJson callBack);

    interface LoadQRResultJson {
        void succ(ScanQRCode qrcode);

        void fail(String msg);
    }

    /**
     * 获取用户详情
     */
    interface GetUserInfoByTokenCallBack {
        /**
         * getUserInfoByToken takes only this callback, unlike getUserInfo, which is given a token
         * explicitly; both login-style paths deliver a LoginByOtherAccountUser on success.
         */
        void succ(LoginByOtherAccountUser user);

        /**
         * Both fail overloads are default no-ops, so an implementer may override either, both or
         * neither; a failure reported through an overload that was not overridden is silently
         * dropped.
         */
        default void fail(boolean isOk, String msg) {
        }

        default void fail(String msg) {
        }

    }

    // 用第三方账号登陆
    void signInByOtherAccount(String otherAccountId, String accountName, int accountType, GetSignInByOtherAccountCallBack callBack);

    interface GetSignInByOtherAccountCallBack {
        /**
         * Third-party sign-in reports the same LoginByOtherAccountUser type as getUserInfoByToken,
         * so both paths can feed one handler for the signed-in user.
         */
        void succ(LoginByOtherAccountUser user);

        void fail(String msg);
    }


    String[] getGreet();

    void userAllOpen(GetUserAllOpenCallBack callBack);

    interface GetUserAllOpenCallBack {
        /**
         * The open list arrives as plain strings with no typed wrapper; fail has no argument, so
         * callers learn only that the request did not complete.
         */
        void success(List<String> open);

        void fail();
    }

    /**
     * 上传点击通知栏事件给服务器
     */
    void uploadUserClickNotificationEvent(NotificationRequestBody body,UploadUserClickNotificationCallBack callBack);

    /**
     * Both methods take no arguments, so the caller learns only whether the click event carried by
     * the NotificationRequestBody went through, with no response data or error text.
     */
    interface UploadUserClickNotificationCallBack{
        void succ();
        void fail();
    }

    /**
     * 调取接口统计数据
     */
    void saveTrackLogs(SaveTrackLog body,SaveTrackLogCallBack callBack);

    /**
     * 获取用户搜索历史
     */
    void getUserFlightSearchHistory(GetUserFlightSearchHistoryCallBack callBack);

    interface GetUserFlightSearchHistoryCallBack {
        void succ(List<UserFlightSearchHistory> histories);

        void fail(String msg);
    }

    /**
     * getLowestFlightByUserId takes only the callback; no user identifier appears in its
     * signature.
     */
    void getLowestFlightByUserId(GetLowestFlightCallBack callBack);

    interface GetLowestFlightCallBack {
        void succ(List<UserLowPriceFlight> flights);

        void fail(String msg);
    }

    void getLocalLifeOfflineOpen(GetLocalLifeOfflineOpenCallBack callBack);

    interface GetLocalLifeOfflineOpenCallBack {
        /**
         * A false isOpen still arrives through succ, so callers must check the flag rather than
         * treat succ as meaning enabled; fail is a separate outcome that carries text.
         */
        void succ(boolean isOpen);
        void fail(String msg);
    }

    //校验当前token是否有效
    void checkToken(String token, TokenCallback callBack);

    /**
     * There are only two outcomes and neither carries data, so an implementation has to map every
     * result of checkToken onto alive or invalid; there is no third method for a request that
     * could not be made.
     */
    interface TokenCallback {
        void alive();
        void invalid();
    }


    //校验当前去绑定已存在的手机号
    void checkFile(CheckFileCallBack callBack);

    interface CheckFileCallBack {
        /**
         * isFile arrives as an int rather than a boolean, together with a message, so the caller
         * must interpret its values; failure supplies only text.
         */
        void succ(int isFile,String msg);
        void fail(String msg);
    }

    //获取沉睡用户模糊手机号
    void getNotReceiveOtpFeedBack(String accountType, GetNotReceiveOtpCallBack callBack);

    interface GetNotReceiveOtpCallBack {
        /**
         * The single success string is named phoneOrEmail, so its type does not tell the caller
         * which of the two it holds.
         */
        void success(String phoneOrEmail);

        void fail(String msg);
    }

    /**
     * 上传文件
     */

    void uploadFile(File file,UploadCallBack callBack);

    /**
     * Unlike most callbacks here, this one reports intermediate state: updateProgress may be
     * called before the final succ or fail, and succ returns the uploaded file's path as a String.
     */
    interface UploadCallBack {
        void succ(String filePath);

        void updateProgress(int progress);

        void fail(String msg);
    }


    /**
     * 判断用户是否已经为老用户，是否已经输入完必填信息
     */
    void completeNewUserInfo(NewUserRequestParams newUserRequestParams,GetCompleteNewUserInfoCallBack callBack);
    /**
     * Its shape, succ() plus fail(String), matches other callbacks here, but it is a separate
     * type, so it cannot be passed where AddUsedTravellerCallBack or GetRedeemCallBack is
     * expected.
     */
    interface GetCompleteNewUserInfoCallBack {
        void succ();

        void fail(String msg);
    }

    // 修改密码
    void changePassword(String newPassword, String confirmNewPassword, String code, ChangePasswordCallBack callBack);

    interface ChangePasswordCallBack {
        void succ(String msg);

        void fail(String msg);
    }


    /**
     * setFireBaseData takes no data argument and both outcomes are empty, so callers learn only
     * whether it finished or failed.
     */
    void setFireBaseData(SetFireBaseData callBack);

    interface SetFireBaseData {
        void succ();

        void fail();
    }


    //启动时读取adjust相关渠道
    void readAdjust();

    //获取双十一优惠券
    void getDrawsCount(GetDrawsCountCallBack callBack);

    /**
     * count is a plain int and fail has no argument, so a zero count delivered through succ and a
     * failed lookup are separate outcomes that the caller must handle apart.
     */
    interface GetDrawsCountCallBack {
        void succ(int count);

        void fail();
    }

    //扫码设备后开始抽奖
    void startDraws(StartDrawsCallBack callBack);

    /**
     * The draw result arrives as a DrawsResult; fail takes no argument, so no reason is given when
     * a draw does not happen.
     */
    interface StartDrawsCallBack {
        void succ(DrawsResult drawsResult);

        void fail();
    }

    //设置国籍对应的手机号前缀码
    void getCountry(GetCountryCallBack callBack);

    interface GetCountryCallBack {
        void succ(List<Nationality> nationalities);

        void fail();
    }

    /**
     * The Location is turned into two strings delivered together, city first and then country;
     * both are String, so the compiler would not catch an implementation that swaps them.
     */
    void getAddress(Location location, GetAddressCallBack callBack);

    interface GetAddressCallBack {
        void succ(String city, String country);

        void fail();
    }

    void getBlog(GetBlogCallBack callBack);

    interface GetBlogCallBack {
        void succ(List<Article> articles);

        void fail();
    }

    void getBonusContent(GetBonusContentCallBack callBack);

    /**
     * Title and content are two String parameters in that order; as with getAddress, a swap would
     * not be caught by the compiler.
     */
    interface GetBonusContentCallBack {
        void succ(String title, String content);

        void fail();
    }

    void getSilverAmount(GetSilverCallBack callBack);

    interface GetSilverCallBack {
        /**
         * The amount is delivered as a String, not a number, so any arithmetic means parsing it
         * first.
         */
        void succ(String amount);

        void fail(String msg);
    }

    void getNotificationCount(QueryNotificationCountCallBack callBack);

    interface QueryNotificationCountCallBack {
        void succ(NotifityCount notifityCount);

        void fail(String msg);
    }

    void getRemindNumber(GetRmindNumber getRmindNumber);

    interface GetRmindNumber {
        void success(List<GetOnlieNumber> numbers);

        void fail(String msg);
    }

    void getPointDetail(PointDetailRequestParams pointDetailRequestParams, GetPointDetailCallBack callBack);

    /**
     * getPointDetail and geExpiretPointDetail take the same PointDetailRequestParams type but
     * report different result types, PointDetailRequestResult and ExpirePointDetailRequestResult,
     * so one params object fits both queries.
     */
    interface GetPointDetailCallBack {
        void succ(PointDetailRequestResult result);

        void fail(String msg);
    }

    void geExpiretPointDetail(PointDetailRequestParams pointDetailRequestParams, GetExpiretPointDetailCallBack callBack);

    interface GetExpiretPointDetailCallBack {
        void succ(ExpirePointDetailRequestResult result);

        void fail(String msg);
    }

    //根据用户Id获取用户的所有优惠券
    void getAllMyCoupons(QueryAllMyCouponsCallBack callBack);

    interface QueryAllMyCouponsCallBack {
        void succ(MyCouponsData myCouponsData);

        void fail(String msg);
    }

    //根据用户id获取用户可用的优惠券列表
    void getMyCoupons(QueryMyCouponsCallBack callBack);

    /**
     * getAllMyCoupons delivers a MyCouponsData wrapper, while getMyCoupons delivers a bare
     * List<MyCoupons>, so moving a screen from one to the other changes its handler.
     */
    interface QueryMyCouponsCallBack {
        void succ(List<MyCoupons> coupons);

        void fail(String msg);
    }

    //添加用户常用乘机人
    void addUsedTraveller(NewCommonlyTraveller traveller,AddUsedTravellerCallBack callBack);

    //更新用户常用乘机人
    void updateUsedTraveller(NewCommonlyTraveller traveller,AddUsedTravellerCallBack callBack);

    //删除用户常用乘机人
    void deleteUsedTraveller(String Id,AddUsedTravellerCallBack callBack);

    /**
     * Shared by addUsedTraveller, updateUsedTraveller and deleteUsedTraveller; succ carries
     * nothing, so an add does not return the new entry or its identifier through this callback.
     */
    interface AddUsedTravellerCallBack {
        void succ();

        void fail(String msg);
    }

    //获取用户常用乘机人
    void getAccountCommonlyUsedTraveller(AccountCommonlyUsedTravellerCallBack callBack);

    interface AccountCommonlyUsedTravellerCallBack {
        void succ(List<NewCommonlyTraveller> travellers);

        void fail(String msg);
    }

    //获取用户常用乘机人
    void getCommonlyUsedTraveller(CommonlyUsedTravellerCallBack callBack);

    /**
     * getAccountCommonlyUsedTraveller yields NewCommonlyTraveller items, the type that add and
     * update accept, whereas getCommonlyUsedTraveller yields TravellerBean, which the write
     * methods do not take.
     */
    interface CommonlyUsedTravellerCallBack {
        void succ(List<TravellerBean> travellers);

        void fail(String msg);
    }

    //可用优惠券数量，BD用户数量
    void getCount(QueryCountCallBack callBack);

    interface QueryCountCallBack {
        void succ(Count count);

        void fail(String msg);
    }

    /**
     * getBDCount delivers a bare int through its own callback type, separate from the Count object
     * returned by getCount.
     */
    void getBDCount(QueryBDCountCallBack callBack);

    interface QueryBDCountCallBack {
        void succ(int count);

        void fail(String msg);
    }

    //校验邮箱是否存在，进行发送重置密码邮件/短息确认
    void resetPwdByEmailIsValid(String email,SureFindPwdModeCallBack callBack);

    //校验电话号码成功后，判断该手机号是否为国内手机号，若为国内手机号，发送OTP校验码
    void resetPwdByPhoneIsValid(String phone,SureFindPwdModeCallBack callBack);

    /**
     * Shared by resetPwdByEmailIsValid and resetPwdByPhoneIsValid; both outcomes carry only a
     * message, so only the caller knows which path produced the result.
     */
    interface SureFindPwdModeCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    //根据校验码判断是否为国内绑定手机号或绑定邮箱发送重置码
    void sendFindPwdOtp(String code, String account, SendFindPwdOtpCallBack callBack);

    interface SendFindPwdOtpCallBack {
        /**
         * succ delivers an int mode with a message; resetPwd takes an int mode as its first
         * argument, the same type and name as the value received here.
         */
        void succ(int mode, String msg);

        void fail(String msg);
    }

    //设置新密码,重置密码成功后调登录接口实现登录
    void resetPwd(int mode, String newPwd, String newRePwd, String code, ResetPwdCallBack callBack);

    interface ResetPwdCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    //设置、修改手机号发送短息OTP
    void setOTP(String phone, SendOTPCallBack callBack);

    interface SendOTPCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    //根据手机号和OTP 验证 验证成功绑定手机号
    void bindPhoneNumber(String phone, String code, BindPhoneCallBack callBack);

    interface BindPhoneCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    //提交用户邮箱反馈
    void commitFeedBack(String email, String comment, String tag, CommitFeedBack callBack);

    interface CommitFeedBack {
        void succ(String msg);

        void fail(String msg);
    }

    //最后一次抽奖奖项
    void getLastEarn (LastEarnCallback callBack);

    /**
     * Only the last prize is delivered, as a string; fail takes no message.
     */
    interface LastEarnCallback {
        void succ(String earn);

        void fail();
    }

    void changeName(int changeNameType, String name, String nationality, String birthday, ChangeNameCallBack callBack);

    /**
     * changeName takes an int changeNameType plus name, nationality and birthday, all as strings,
     * so this contract enforces no date format for birthday.
     */
    interface ChangeNameCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    public void changeEmail(boolean isSureNewEmail, String newEmail, String countryPhoneCode, String mobileCell, String code, String type, ChangeEmailCallBack callBack);

    /**
     * The boolean isSureNewEmail and the String type are the only switches among changeEmail's
     * arguments; either outcome returns only a message.
     */
    interface ChangeEmailCallBack {
        void succ(String msg);

        void fail(String msg);
    }

    //验证通过后判断邮箱是否为旧邮箱发送OTP,若新邮箱发送otp验证通过后,表示修改邮箱名成功
    void verifyOldEmail(boolean isOldEamil, String newEmail, String static_country_id, String mobileCell, String code, VerifyOldEmailCallBack callBack);

    /**
     * This callback and those of sendOtpToNewEmail and sendOtpToOldEmailOrPhone all use an empty
     * succ(), so each step of the email change reports only pass or fail, plus failure text.
     */
    public interface VerifyOldEmailCallBack{
        void succ();
        void fail(String msg);
    }

    //发送OTP至新邮箱,通过后，改邮箱名成功
    void sendOtpToNewEmail(String otpCode, SendOtpToNewEmailCallBack callBack);

    public interface SendOtpToNewEmailCallBack{
        void succ();
        void fail(String msg);
    }

    //发送OTP验证码至旧邮箱或者旧手机
    void sendOtpToOldEmailOrPhone(boolean isOldEamil, String newPhoneOrEmail, String oldPhone, SendOtpToOldEmailOrPhoneCallBack callBack);

    public interface SendOtpToOldEmailOrPhoneCallBack{
        void succ();
        void fail(String msg);
    }

  
    //保存、发送手机号
    void savePhoneNumber(String phone,SavePhoneNumber savePhoneNumber);

    /**
     * There are three outcomes, and exception receives only text, so unlike VerifyMobilePhone and
     * SendOtpByPhone the Exception object itself is not passed on.
     */
    interface SavePhoneNumber {
        void success();

        void fail(String msg);

        void exception(String msg);
    }

    //验证图像验证码
    void verifyMobilePhone(ModifyPhoneNumberReqParams modifyPhoneNumberReqParams, VerifyMobilePhone verifyMobilePhone);

    /**
     * exception receives the Exception object itself, so the caller keeps its type and stack
     * trace.
     */
    interface VerifyMobilePhone {
        void success();

        void fail(String msg);

        void exception(Exception e);
    }

    //重新发送OTP验证码
    void sendOtpByPhone(String static_country_id, SendOtpByPhone sendOtpByPhone);

    //验证图像验证码同时重新发送OTP验证码
    void sendSecondOtpByPhone(String modifyPhoneNumberReqParams, SendOtpByPhone sendOtpByPhone);

    interface SendOtpByPhone {
        /**
         * Shared by sendOtpByPhone and sendSecondOtpByPhone; success carries an int code that the
         * caller must inspect, and exception passes the Exception object.
         */
        void success(int code);

        void fail(String msg);

        void exception(Exception e);
    }

    //验证OTP
    void verifyOtp(String verifyOtpRequestReqParams,
                   String code,
                   VerifyOTP verifyOTP);

    interface VerifyOTP {
        void success();

        void fail(String msg);
    }

    //根据优惠券类别发送验证码至邮箱或者手机
     void getVerifyMobileOrEmailOtp(
            VerifyOtpRequestParams verifyOtpRequestParams,
            GetVerifyOtpCallBack getVerifyOtpCallBack
    );

    interface GetVerifyOtpCallBack {
        void success();

        void fail(String msg);

        /**
         * fail is overloaded, once with text only and once with an int code first; neither is
         * default, so every implementer must write both, and the implementation decides which one
         * it invokes.
         */
        void fail(int code, String msg);
    }

    /**
     * 发送登录验证码
     */
    void sendLoginOtp(String phone, String countryId, String token, GetOtpCallBack callBack);

    interface GetOtpCallBack {
        /**
         * showImgVerifyUI is a fourth outcome beside success, fail and exception, so the
         * image-verification prompt must be handled as a result of its own, not as an error.
         */
        void showImgVerifyUI(boolean isFirstVerifyCode);

        void success(SendVerifyOtp sendVerifyOtp);

        void fail(String msg);

        void exception(Exception e);
    }


    void sendRegisterOtp(String mobileOrEmail, String countryId, GetRegisterOtpCallBack callBack);

    interface GetRegisterOtpCallBack {

        void success(SendRegisterOTp sendRegisterOTp);

        /**
         * imageCodeError is separate from fail, so a rejected image code can be handled apart from
         * other failures; success carries SendRegisterOTp, the same type that IsRegisteredUser
         * delivers.
         */
        void imageCodeError(String message);

        void fail(String msg);

        void exception(Exception e);
    }


    //根据giftcode获取优惠券实体
    void getCouponByGiftCode(String giftCode,GetCouponCallBack callBack);

    interface GetCouponCallBack{
        void succ(List<RedeemGiftResult> list);
        /**
         * fail has three parameters, an int errFlag, a message and a boolean named succ, so the
         * failure path carries its own flag for callers to read; succ gets a list of
         * RedeemGiftResult for the one gift code.
         */
        void fail(int errFlag,String msg,boolean succ);
    }

    // 获取图片验证码
    void getImageVerifyCode(GetImageVerifyCodeCallBack callBack);

    interface GetImageVerifyCodeCallBack {
        /**
         * The verification image arrives as a raw byte array rather than as a decoded image
         * object; fail gives no reason.
         */
        void succ(byte[] data);

        void fail();
    }

    //自动登录
    void oldUserOtpLogin(String countryCode,String phoneNumber,int type, OldUserOtpLogin oldUserOtpLogin);

    /**
     * oldUserOtpLogin returns a full User on success, while requestOtpLogin's OtpLogin returns a
     * NewUserRegister, so the two login routes hand back different types to their callers.
     */
    interface OldUserOtpLogin {
        void success(User user);

        void fail(String msg);

        void exception(Exception e);
    }

    //登录加载框
    void requestOtpLogin(String countryId,String mobileCell,String securitytoken,String securitySerialno,String otpCode,boolean isRegister, OtpLogin otpLogin);

    interface OtpLogin {
        void success(NewUserRegister newUserRegister);

        void fail(String msg);

        void exception(Exception e);
    }

    //校验邮箱是否存在
    void verifyUser(String email, GetUserVerifyCallBack getUserVerifyCallBack);

    /**
     * A false answer arrives through succ as a boolean, which is separate from fail and its
     * message text.
     */
    interface GetUserVerifyCallBack {
        void succ(boolean userVerifyResponse);

        void fail(String msg);
    }

    void signOut(SignOutCallback callback);

    interface SignOutCallback {
        void succ();

        void fail();
    }

    void signUp(User user, SignUpCallback callback);

    interface SignUpCallback {
        void succ(User user);

        void fail(String msg);
    }

    //登录
    void signIn(String email, String password, int type, SignInCallback callback);

    interface SignInCallback {
        void succ(User user);

        void fail(String msg);
    }

    //发送手机号验证码
    interface VerCodeCallback {
        void succ();

        void fail(String msg);
    }
    //删除三方登录次数相关缓存数据
    void deleteThirdLoginCountCache(int type, GetDeleteThirdLoginCountCallBack getDeleteThirdLoginCountCallBack);

    interface GetDeleteThirdLoginCountCallBack{
        void succ();
        void fail(String msg);
    }
    void clearUser();

    void getInvite(GetMyInviteCallBack callback);

    interface GetMyInviteCallBack {
        /**
         * succ delivers two values in one call: the QR code as raw bytes and the MyInvite details.
         */
        void succ(byte[] appQRCode, MyInvite myInvite);

        void fail(String msg);
    }

    //APP分享
    void getInviteInfo(GetMyInviteInfoCallBack callBack);

    interface GetMyInviteInfoCallBack {
        void succ(MyInfo myInfo);

        void fail();
    }

    void getMyFans(GetMyFansCallBack callback);

    interface GetMyFansCallBack {
        void succ(MyFans myFans);

        void fail(String msg);
    }

    //获取各类型钱包金额
    void getBalanceByType(String type, GetBalanceCallBack callBack);

    /**
     * getBalanceByType selects the wallet kind with a free-form String; fail has no argument, so
     * no reason reaches the caller.
     */
    interface GetBalanceCallBack {
        void succ(Wallet wallet);

        void fail();
    }

    /**
     * getMyCommission takes a boxed Integer[] of types, so its element type allows nulls; the
     * result comes back as a single MyCommissions.
     */
    void getMyCommission(Integer[] type, GetMyCommissionCallBack callBack);

    interface GetMyCommissionCallBack {
        void succ(MyCommissions myCommissions);

        void fail(String msg);
    }

    //获取saleFair信息
    void getSaleHomeData(GetSaleHomeDataCallback callback);

    interface GetSaleHomeDataCallback {
        void succ(SaleHomeData saleHomeData);

        void fail(String error);
    }

    void getSaleBindStatus(GetSaleBindCallBack bindCallBack);

    /**
     * A false isBind arrives through succ; fail carries nothing.
     */
    interface GetSaleBindCallBack {
        void succ(boolean isBind);

        void fail();
    }

    void getSaleConfigData(String venue_guid, GetSaleConfigDataCallback configDataCallback);

    interface GetSaleConfigDataCallback {
        void succ(List<SaleConfigData> configDatas);

        void fail(String msg);
    }

    void getSaleShareData(int shareType, GetSaleShareDataCallback saleShareDataCallback);

    interface GetSaleShareDataCallback {
        /**
         * The share payload is a String named qrCode, requested with the int shareType passed to
         * getSaleShareData.
         */
        void succ(String qrCode);

        void fail(String msg);
    }

    //虚拟卡绑定系统
    void addVirtualBind(String sourapp, GetVirtualBindCallBack virtualBindCallBack);

    interface GetVirtualBindCallBack {
        void succ();

        void fail(String msg);
    }

    void getMemberInfo(GetMemberCallBack getMemberCallBack);

    interface GetMemberCallBack {
        void succ(MemberInfo member);

        void fail(String msg);
    }

    //会员系统-商品兑换
    void getRedeem(RedeemRequestParams redeemRequestParams, GetRedeemCallBack callBack);

    /**
     * getRedeem sends a RedeemRequestParams and gets back an empty succ, so details of the
     * redeemed item are not returned here; pointsRedeemlog is the separate call that reports a
     * PointRedeemlog.
     */
    interface GetRedeemCallBack {
        void succ();

        void fail(String msg);
    }
    //积分系统-上架商品列表
    void getOnShelf(GetOnShelfCallBack getOnShelfCallBack);
    interface GetOnShelfCallBack {
        void succ(Redeem redeem);

        void fail(String msg);
    }

    //兑换用户积分列表
    void pointsRedeemlog(PointsRedeemlogCallBack getPointsRedeemlogCallBack);

    interface PointsRedeemlogCallBack {
        void success(PointRedeemlog pointRedeemlog);

        void fail(String msg);
    }

    //新版会员篇概要展示---------
    void getMemberShipCenter(GetMemberShipCenter getMemberShipCenter);

    interface GetMemberShipCenter {
        void success(MemberCenterDTO memberCenterDTO);

        void fail(String msg);
    }

    //优惠
    void getCouponList(int providerType, String productId, GetTravellerCouponList getTravellerCouponList);

    /**
     * getCouponList takes an int providerType and a String productId; fail takes no argument.
     */
    interface GetTravellerCouponList {
        void success(List<TravellerCoupon> coupons);

        void fail();
    }

    //给用户推荐的优惠券列表
    void getSponsoredByUse(String traveller, List<String> productIds, GetSponsoredByUseCallBack getSponsoredByUseCallBack);

    /**
     * getSponsoredByUse delivers the same MyCouponsData wrapper that getAllMyCoupons returns, so
     * both can share display code.
     */
    interface GetSponsoredByUseCallBack {
        void success(MyCouponsData strings);

        void fail(String msg);
    }



    //获取pdf的下载链接
    void getLoadPDFUrl(String orderId, GetLoadPDFUrlCallBack getLoadPDFUrlCallBack);

    public interface GetLoadPDFUrlCallBack {
        void success(String url);

        void fail(String msg);

    }

    void getVipTravellerAndVoucher(String orderId, String orderNos, String traveller, GetVipTravellerAndVoucherCallBack callBack);

    /**
     * getVipTravellerAndVoucher and getFlightOrderToVipVoucher both take orderId and orderNos
     * strings, the first also a traveller string, while applyVipVoucher takes a params object and
     * reports its result as a String.
     */
    public interface GetVipTravellerAndVoucherCallBack {
        void succ(VipTravellerAndVoucher vipTravellerAndVoucher);

        void fail(String msg);
    }

    void getFlightOrderToVipVoucher(String orderId, String orderNos, GetFlightOrderToVipVoucherCallBack callBack);

    public interface GetFlightOrderToVipVoucherCallBack {
        void succ(List<VipVoucherFlightOrder> vipVoucherFlightOrder);

        void fail(String msg);
    }

    void applyVipVoucher(ApplyVipVoucherRequestParams applyVipVoucherRequestParams, ApplyVipVoucherCallBack callBack);

    public interface ApplyVipVoucherCallBack {
        void succ(String result);

        void fail(String msg);
    }
    //获取双十一页面分享的点赞总数和用户点赞数
    void getDiwaliShowList(String type,DiwaliShowListCallBack callBack);

    interface DiwaliShowListCallBack{
        void succ(DiwaliShowList list);
        void fail(String msg);
    }

    /**
     * getDiwaliDayData reuses LoadAdCallback from the top, so its data arrives as a List<Ad>;
     * getDiwaliCloseView takes no arguments and no callback, so it reports nothing back.
     */
    void getDiwaliDayData(LoadAdCallback callback);

    void getDiwaliCloseView();
    //双十一秒杀Card列表 -- 30, asia-shopping
    void getSpikeProduct(String fromPage, String sourapp, int activityType, GetSpikeProductCallBack getSpikeGroupProductCallBack);

    interface GetSpikeProductCallBack {
        void succ(List<Product> products);

        void fail(String msg);

        /**
         * succTypeList is a third outcome beside succ and fail, so one getSpikeProduct request can
         * report both a product list and a ProductSort list; none of the three is default, so an
         * implementer must write all of them.
         */
        void succTypeList(List<ProductSort> sortList);
    }


    //根据UID参数获取各实体Card
    void getSpikeProductByUid(UidRequestParams uidRequestParams, GetSpikeProductByUidCallBack getSpikeProductCallBack);

    interface GetSpikeProductByUidCallBack {
        void succ(List<Product> products);

        void fail(String msg);
    }

    //秒杀开启Card-金币Card开启优惠券计数
    void getCouponTimes(String couponUid, GetCouponTimesCallBack callBack);

    interface GetCouponTimesCallBack {
        void succ(FlashSaleData flashSaleData);

        void fail(String msg);
    }

    //秒杀开启Card-金币Card开启优惠券计数
    void getSpikeOpen(SpikeOpenParams spikeOpenParams, GetSpikeOpenCallBack callBack);

    interface GetSpikeOpenCallBack {
        /**
         * Success and failure carry the same pair, an int count and a String key, so a failed open
         * still gives the caller values to read.
         */
        void succ(int count, String key);

        void fail(int count, String key);
    }


    //发送OTP并查询手机号是否已注册
    void requestIsRegisterAndOtp(String mobile, IsRegisteredUser callBack);

    /**
     * exception keeps the Exception object, while fail passes only text; success shares its
     * SendRegisterOTp type with GetRegisterOtpCallBack.
     */
    interface IsRegisteredUser {
        void success(SendRegisterOTp sendRegisterOTp);

        void fail(String msg);

        void exception(Exception e);
    }
}
