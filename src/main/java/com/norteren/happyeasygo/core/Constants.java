/*
 * Gathers the payload keys for partial list updates and every server and in-app web address. Each
 * address is built by appending a relative path to BuildConfig.BASE_URL, so changing that one
 * build value points all of them at another server. Http holds request endpoints and WebUrl holds
 * pages opened inside the app. All fields are static final, so none of them can change while the
 * app runs.
 */
package com.norteren.happyeasygo.core;

import com.norteren.happyeasygo.BuildConfig;

/** Keys and server addresses; every address is BuildConfig.BASE_URL plus a path. */
public class Constants {

    /**
     * BASE_URL must end in "/", because each path is appended with no separator; without it, the
     * last segment of the base and the first segment of the path would run together.
     */
    private static final String BASE_URL = BuildConfig.BASE_URL;

    /** Payload keys of partial list-item updates. */
    public static final String FLIGHT_DATA = "flight_data";
    public static final String BG_COLOR = "bg_color";
    public static final String ALPHA = "alpha";

    /**
     * Ends in "/" like BASE_URL, so it can itself serve as a base for hotel paths.
     */
    public static final String HOTEL_BASE_URL = BASE_URL + "hotel/";

    /**
     * Endpoint names do not always match their paths: URL_SAVE_FLIGHT is flight/check and
     * CHOOSE_SUBMIT is insurance/health/submit. When tracing a request, match on the path rather
     * than the name.
     */
    public static class Http {
        public static final String ADD_FAREBASE_TOKEN = BASE_URL + "push/addToken";
        public static final String ADD_ONS_SUBMIT = BASE_URL + "flight/addons/submit";
        /**
         * CANCEL_TICKET (trip/cancelOrder) and CANCEL_TRIP_TIKET (trip/refund/submit) are distinct
         * endpoints despite their similar names.
         */
        public static final String CANCEL_TICKET = BASE_URL + "trip/cancelOrder";
        public static final String CANCEL_TRIP_TIKET = BASE_URL + "trip/refund/submit";
        public static final String CHANGE_TRIP = BASE_URL + "trip/change/submit";
        public static final String APPLY_COUPON = BASE_URL + "coupon/apply";
        public static final String CHECK_TRAVELLER = BASE_URL + "traveller/check";
        public static final String CHECK_IS_NEED_PASSPORT = BASE_URL + "flight/checkPassport";
        public static final String CHECK_SEAT = BASE_URL + "flight/addons/checkSeat";
        public static final String CHECK_SILVER_IS_ENOUGH = BASE_URL + "wallet/silverIsEnough";
        public static final String CHOOSE_SUBMIT = BASE_URL + "insurance/health/submit";
        /**
         * Both addresses end in ".pdf".
         */
        public static final String DOWNLOAD_AND_LOOK_INVOICE = BASE_URL + "trip/invoice.pdf";
        public static final String DOWNLOAD_AND_LOOK_TICKET = BASE_URL + "trip/ticket.pdf";
        public static final String GET_ADD_ONS_SEARCH = BASE_URL + "flight/addons/search";
        public static final String GET_ADD_ONS_SWITCH = BASE_URL + "flight/addons/switch";
        public static final String GET_BAGGAGE_INFO = BASE_URL + "flight/baggage";
        public static final String GET_BRANDS_CATEGORY = BASE_URL + "brands/category";
        public static final String GET_BRANDS_LIST = BASE_URL + "brands/list";
        public static final String GET_BULLETIN_DETAIL = BASE_URL + "bulletin/detail";
        public static final String GET_BULLETIN_LIST = BASE_URL + "bulletin/list";
        public static final String GET_CANCEL_CHANGE = BASE_URL + "cms/cancelChange";
        public static final String GET_CANCEL_CHANGE_STATE = BASE_URL + "cms/cancelChangeState";
        public static final String GET_CHANGE_QUERYRECORDSTATUS = BASE_URL + "query/changeRecordStatus";
        public static final String GET_DEACTIVATE_REFUND_PAY_OUT = BASE_URL + "query/deactivatePayOut";
        public static final String GET_FEE_CHARGED_STATE = BASE_URL + "cms/feeCharged";
        public static final String GET_FLIGHT_NEED_UPDATE_RESULT = BASE_URL + "flight/needUpdateResult";
        public static final String GET_FLIGHT_PUNCTUALITY = BASE_URL + "flight/punctuality";
        public static final String GET_FLIGHT_STATUS_BY_FLIGHT_LINE = BASE_URL + "flight/status/byLine";
        public static final String GET_FLIGHT_STATUS_BY_FLIGHT_NUMBER = BASE_URL + "flight/status/byNumber";
        public static final String GET_INSURANCE_INFORMATION = BASE_URL + "insurance/info";
        public static final String GET_LOW_PRICE_CALENDAR = BASE_URL + "flight/lowPriceCalendar";
        public static final String GET_LOW_PRICE_FLIGHT_LISTS = BASE_URL + "lowprice/flights";
        public static final String GET_LOW_PRICE_TYPE = BASE_URL + "lowprice/type";
        public static final String GET_MEALS_INFO = BASE_URL + "trip/meals";
        public static final String GET_NEARBY_CITY_LIST = BASE_URL + "city/nearby";
        public static final String GET_NEW_AD = BASE_URL + "ad/space";
        /**
         * Guest access uses trip/guest/otp and trip/guest/token, while GET_OTP below sits under
         * trip/refund. These are three separate paths.
         */
        public static final String GET_ORDER_OTP = BASE_URL + "trip/guest/otp";
        public static final String GET_ORDER_TOKEN = BASE_URL + "trip/guest/token";
        public static final String GET_OTP = BASE_URL + "trip/refund/otp";
        public static final String GET_POPULAR_CITY_LIST = BASE_URL + "city/popular";
        public static final String GET_QUERYRECORDLIST = BASE_URL + "query/recordList";
        public static final String GET_QUERYRECORDSTATUS = BASE_URL + "query/recordStatus";
        public static final String GET_REFUND_AND_REBOOK_AMOUNT = BASE_URL + "trip/change/refundAndRebook";
        public static final String GET_REFUND_APPLICATIONS = BASE_URL + "query/refundApplications";
        public static final String GET_REFUND_INFO = BASE_URL + "trip/fareRules";
        public static final String GET_REFUND_QUERY_DETAIL = BASE_URL + "query/refundDetail";
        public static final String GET_REFUND_REASON = BASE_URL + "trip/refund/reasons";
        public static final String GET_REFUND_TICKET_REASON = BASE_URL + "trip/cancelReasons";
        public static final String GET_SALE_BD_COUPON = BASE_URL + "coupon/saleBd";
        public static final String GET_SALE_BIND_STATUS = BASE_URL + "sale/bindStatus";
        public static final String GET_SEARCH_CITY_LIST = BASE_URL + "city/search";
        /**
         * The "/split" path sits beside GET_REFUND_INFO's trip/fareRules; they are two different
         * endpoints.
         */
        public static final String GET_SPILT_REFUND_INFO = BASE_URL + "trip/fareRules/split";
        public static final String GET_TRAVELL_NO_ACTION_TIP = BASE_URL + "cms/noActionTip";
        public static final String GET_TRIPDETAIL_INVITE_INFO = BASE_URL + "trip/invite/info";
        public static final String GET_TRIPDETAIL_INVITE_INFO_DIALOG = BASE_URL + "trip/invite/boost";
        public static final String GET_TRIPDETAIL_INVITE_INFO_SWITCH = BASE_URL + "trip/invite/switch";
        public static final String GET_TRIP_DETAIL_CASHBACK_INFO = BASE_URL + "trip/cashback";
        public static final String GET_TRIP_LIST_LAND_PAGE_SWITCH = BASE_URL + "trip/landPageSwitch";
        public static final String GET_UPDATEUSERUNREADCOUNT = BASE_URL + "query/markRead";
        public static final String GET_UPLOADFILE = BASE_URL + "query/upload";
        public static final String GET_USER_RULE_COMMISSION = BASE_URL + "user/ruleCommission";
        public static final String GET_WHETHER_TOGETHER_RETURN = BASE_URL + "trip/change/together";
        public static final String LOW_PRICE_HOTEL_LIST = BASE_URL + "lowprice/hotels";
        public static final String PAY_PAL_H = BASE_URL + "pay/paypal";
        public static final String POST_CHANGE_RATING = BASE_URL + "query/rating";
        public static final String POST_SUBMIT_QUERY = BASE_URL + "query/submit";
        /**
         * QUERY_TRIP_DETAIL ends in "/guest" and QUERY_TRIP_DETAIL_NEW does not; these are two
         * different endpoints for trip detail.
         */
        public static final String QUERY_TRIP_DETAIL = BASE_URL + "trip/detail/guest";
        public static final String QUERY_TRIP_DETAIL_NEW = BASE_URL + "trip/detail";
        public static final String QUERY_TRIP_REFUND_AMOUNT = BASE_URL + "trip/change/refundAmount";
        public static final String QUERY_USER_ORDER_LIST = BASE_URL + "trip/list";
        public static final String REMOVE_BULLETIN_LIST = BASE_URL + "bulletin/close";
        public static final String SAVE_TRACK_LOGS = BASE_URL + "log/track";
        /**
         * Holds a {0} placeholder that must be replaced before the request is sent; used as is,
         * the braces would go out literally. The same applies to the next constant.
         */
        public static final String SEARCH_HOTEL_LIST_CITYS = BASE_URL + "hotel/list/city/{0}";
        public static final String SEARCH_HOTEL_LIST_HOTELS = BASE_URL + "hotel/list/hotel/{0}";
        public static final String GET_HOTEL_DESTINATIONS = BASE_URL + "hotel/destinations";
        public static final String SEND_INVOICE_TO_EMAIL = BASE_URL + "trip/invoice/email";
        public static final String SEND_TRIP_ITINERARY = BASE_URL + "trip/itinerary/email";
        public static final String TRIP_DETAIL_HOTEL_COUPON_RECOMMEND = BASE_URL + "trip/hotelCoupons";
        public static final String TRIP_DETAIL_HOTEL_RECOMMEND = BASE_URL + "trip/hotels";
        public static final String URL_CHECK_PRICE = BASE_URL + "flight/checkPrice";
        public static final String URL_CHECK_PRICE_RST = BASE_URL + "flight/checkPriceResult";
        public static final String URL_FLIGHT_CONFIG = BASE_URL + "flight/config";
        public static final String URL_GET_AD = BASE_URL + "ad/list";
        public static final String URL_GET_INVITE_V4_CONFIG = BASE_URL + "invite/config";
        public static final String URL_GET_SPLASH = BASE_URL + "ad/splash";
        public static final String URL_GET_SPLASH_ID = BASE_URL + "ad/splashId";
        public static final String URL_SAVE_FLIGHT = BASE_URL + "flight/check";
        public static final String URL_SAVE_ORDER = BASE_URL + "order/save";
        public static final String URL_SEARCH_FLIGHTS = BASE_URL + "flight/search";
        public static final String VERIFY_IS_REFUND = BASE_URL + "trip/refund/verify";
        public static final String VERIFY_ROUND_TRIP_IS_AVAILABLE = BASE_URL + "flight/roundTripPrice";
        // Account (UserRepository).
        public static final String USER_SIGN_IN = BASE_URL + "user/signIn";
        public static final String USER_SIGN_OUT = BASE_URL + "user/signOut";
        public static final String USER_CHECK_TOKEN = BASE_URL + "user/checkToken";
        public static final String USER_INFO = BASE_URL + "user/info";
        public static final String USER_CHANGE_INFO = BASE_URL + "user/changeInfo";
        public static final String USER_SIGN_IN_BY_OTHER = BASE_URL + "user/signInByOther";
        public static final String USER_REGISTER_OTP = BASE_URL + "user/otp";
        public static final String USER_OTP_REGISTER = BASE_URL + "user/otp/register";
        public static final String USER_OTP_LOGIN = BASE_URL + "user/otp/login";
        public static final String USER_RESET_PWD = BASE_URL + "user/resetPwd";
        public static final String USER_RESET_PWD_CONFIRM = BASE_URL + "user/resetPwd/confirm";
        public static final String USER_SIGN_UP = BASE_URL + "user/signUp";
        public static final String USER_BIND_PHONE_OTP = BASE_URL + "user/bindPhone/otp";
        public static final String USER_BIND_PHONE = BASE_URL + "user/bindPhone";
        public static final String USER_OWN_OTP = BASE_URL + "user/ownOtp";
        public static final String USER_CHANGE_PWD = BASE_URL + "user/changePwd";
        public static final String USER_VERIFY_OLD_EMAIL = BASE_URL + "user/email/verifyOld";
        public static final String USER_NEW_EMAIL_OTP = BASE_URL + "user/email/otp";
        public static final String USER_CHANGE_EMAIL = BASE_URL + "user/email/change";
        public static final String GET_COUNTRY_CODE = BASE_URL + "config/countries";
        public static final String USER_COUPONS = BASE_URL + "user/coupons";
        public static final String USER_BOOKING_COUPONS = BASE_URL + "user/coupons/booking";
        public static final String USER_SILVER = BASE_URL + "wallet/silver";
        public static final String GET_BLOG = BASE_URL + "blog/list";
        public static final String GET_HOTEL_FOR_YOU = BASE_URL + "hotel/forYou";
        public static final String GET_HOTEL_DEFAULT_DATA = BASE_URL + "hotel/defaultData";
        public static final String CHECK_MAINTAIN = BASE_URL + "config/maintain";
        public static final String GET_SEARCH_FLIGHT_CONFIG = BASE_URL + "config/searchFlight";
        public static final String GET_UPDATE_INFO = BASE_URL + "app/update";
        public static final String UPLOAD_NOTIFICATION_CLICK = BASE_URL + "push/click";
        public static final String UPLOAD_PROOF_FILE = BASE_URL + "user/uploadFile";
        // Wallet and promotions.
        public static final String WALLET_SILVER_LIST = BASE_URL + "wallet/silverList";
        public static final String WALLET_GOLD_LIST = BASE_URL + "wallet/goldList";
        public static final String WALLET_CASHBACK_LIST = BASE_URL + "wallet/cashbackList";
        public static final String WALLET_TOP_UP_CONFIG = BASE_URL + "wallet/topUpConfig";
        public static final String WALLET_TOP_UP = BASE_URL + "wallet/topUp";
        public static final String REDEEM_GIFT_CODE = BASE_URL + "coupon/giftCode";
        public static final String REFER_REWARD = BASE_URL + "invite/reward";
        public static final String REFER_SYNCED_CONTACTS = BASE_URL + "invite/contacts";
        public static final String REFER_REMIND = BASE_URL + "invite/remind";
        public static final String SHAKE_DRAWS_COUNT = BASE_URL + "shake/count";
        public static final String SHAKE_START_DRAWS = BASE_URL + "shake/draw";
        public static final String WALLET_TRANSFER_CONFIG = BASE_URL + "wallet/transferConfig";
        public static final String WALLET_TRANSFER_OTP = BASE_URL + "wallet/transferOtp";
        public static final String WALLET_TRANSFER = BASE_URL + "wallet/transfer";
        public static final String FLASH_SALE_TIMES = BASE_URL + "flashsale/times";
        public static final String FLASH_SALE_REMIND = BASE_URL + "flashsale/remind";
    }

    /** In-app web pages. PAY is followed by "orderId/phone"; a configured PAY may hold {0} and {1} instead. */
    public static class WebUrl {
        public static final String PAY = BASE_URL + "h5/pay/";
        public static final String COUPON_DETAILS = BASE_URL + "h5/coupon/detail";
        public static final String INSURANCE_INTERNATIONAL_TERM_CONDITION = BASE_URL + "h5/insurance/international-terms.pdf";
        public static final String MEMBER_SHIP_SUMMARY = BASE_URL + "h5/membership";
        public static final String SHAKE_RULES = BASE_URL + "h5/shake/rules";
        public static final String SHAKE_PRIZES = BASE_URL + "h5/shake/prizes";
        public static final String SHAKE_MY_PRIZES = BASE_URL + "h5/shake/myPrizes";
        public static final String TERMS = BASE_URL + "h5/terms";
        public static final String PRIVACY = BASE_URL + "h5/privacy";
        public static final String BOOKTERMS = BASE_URL + "h5/bookTerms";
        /**
         * Signed-in and guest trips are separate pages, with the guest one a subpath of the
         * signed-in one.
         */
        public static final String MY_TRIPS_SIGNED = BASE_URL + "h5/trips";
        public static final String MY_TRIPS_UNSIGNED = BASE_URL + "h5/trips/guest";
        public static final String BRIDGE = BASE_URL + "h5/bridge";
        public static final String FEED_BACK = BASE_URL + "h5/feedback";
        public static final String CONTACT_US = BASE_URL + "h5/contact";
        public static final String ABOUT = BASE_URL + "h5/about";
        /**
         * SyncedPresenter appends "?code=" and the invite code to this address, so it must carry
         * no query string of its own.
         */
        public static final String INVITE = BASE_URL + "h5/invite";
    }
}
