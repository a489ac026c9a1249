/*
 * Drives the flight search tab of the home screen, sitting between FlightContract.View and the
 * user, config, hotel, ad and update data sources. start() fires a fixed series of mostly
 * asynchronous checks and loads, and their callbacks push results to the view. One SearchParam
 * holds the route, dates, trip type and travellers, and every picker callback writes into it.
 * search() validates that object, opens a domestic or international result list, and saves it to
 * the "flightInfo" preferences; initData() and loadSearchFlightDl() later read those saved values
 * back. State such as isOpenUpdate and isLoadHomeDialogAd is set in one callback and read in
 * another, so the order in which replies arrive changes what the user sees.
 */
package com.norteren.happyeasygo.index.home.flight

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.facebook.FacebookSdk
import com.google.gson.reflect.TypeToken
import com.india.happyeasygo.R
import com.norteren.happyeasygo.BuildConfig
import com.norteren.happyeasygo.bean.Adjust
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.callback.AbstractJsonCallback
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.ad.AdDataSource
import com.norteren.happyeasygo.data.blog.Article
import com.norteren.happyeasygo.data.citypicker.City
import com.norteren.happyeasygo.data.config.ConfigDataSource
import com.norteren.happyeasygo.data.hotel.HotelDataSource
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelDataBean
import com.norteren.happyeasygo.data.notification.LastUnPaidFlightInfo
import com.norteren.happyeasygo.data.notification.NotificationParams
import com.norteren.happyeasygo.data.notification.NotificationRequestBody
import com.norteren.happyeasygo.data.search.SearchParam
import com.norteren.happyeasygo.data.user.LoginByOtherAccountUser
import com.norteren.happyeasygo.data.user.User
import com.norteren.happyeasygo.data.user.UserDataSource
import com.norteren.happyeasygo.event.CityEvent
import com.norteren.happyeasygo.event.SignOutEvent
import com.norteren.happyeasygo.index.AreaType
import com.norteren.happyeasygo.index.TripFilterType
import com.norteren.happyeasygo.manager.UpdateCallBack
import com.norteren.happyeasygo.manager.UpdateManager
import com.norteren.happyeasygo.util.NotificationUtils
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.SpUtil
import com.norteren.heglibrary.common.SysUtil
import com.norteren.heglibrary.http.Convert
import com.norteren.heglibrary.http.HttpUtil
import com.xiaomi.mipush.sdk.MiPushClient

import java.util.Calendar

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

/**
 * The presenter is built around a nullable context; every preference, permission and tracking call
 * passes that context on as given. starPageAd is the start page ad handed in at construction, and
 * until resetStarPageAd() clears it, it blocks the home dialog ad and makes loadSearchFlightDl()
 * take the dialog-ad path.
 */
class FlightPresenter(val context: Context?,
                      val view: FlightContract.View,
                      val userDataSource: UserDataSource,
                      val configDataSource: ConfigDataSource,
                      val hotelDataSource: HotelDataSource,
                      private val updateManager: UpdateManager,
                      private val adDataSource: AdDataSource,
                      private var starPageAd: Ad?) : FlightContract.Presenter {
    /**
     * The last non-empty list from getHomeBotAds; it is stored but nothing in this class reads it
     * back.
     */
    private var adList: List<Ad>? = null

    /**
     * Cached so that startAd() can open the same refer ad that getReferAd() showed; it stays null
     * until that callback delivers a non-empty list.
     */
    private var homeReferAd: Ad? = null
    private var healthAd: Ad? = null
    /**
     * Set only in the checkUpdate() success callback, and read by loadSearchFlightDl() to skip
     * every search popup while an update dialog is open.
     */
    private var isOpenUpdate: Boolean = false

    /**
     * The presenter's own copy of the trip type; switch and date-set methods keep it in step with
     * searchParam.tripType.
     */
    private var filterType = TripFilterType.ONE_WAY

    /**
     * Lets loadHomeDialogAd() skip its first call.
     */
    private var isFirstLoad = true
    private var forHotelList: List<FlightHomeForHotelDataBean>? = null
    /**
     * The hotel list URL for the city chosen last in loadHotelList(); it stays empty until that
     * method runs, and forYouHotelViewAll() hands it to the view.
     */
    private var viewAllPath: String = ""

    /**
     * These calls start in this order, but most only issue requests, so their callbacks can return
     * in any order. checkToken() ends in loadSearchFlightDl(), which bails out only if
     * checkUpdate()'s callback has already set isOpenUpdate.
     */
    override fun start() {
        checkMaintain()

        checkUpdate()

        checkToken()

        getHomeBotAd(TYPE_FLIGHT)

        getReferAd(TYPE_FLIGHT)

        getBlog()

        addFireBaseTokenToServer()

        uploadUserClickNotEvent()

        loadHealthAd(TYPE_FLIGHT)

        initData()
    }

    /**
     *  入住首页面flightyou Hotel
     */
    override fun loadHotelForYou() {
        // A one-way trip checks in on the depart day and checks out on the day
        // DateUtil.getDateDayMath gives for an offset of 1. A round trip uses the return day as
        // the check-out day, so it needs searchParam.returnCalendar to be set.
        var checkInDate: String?
        var checkOutDate: String
        if (searchParam.tripType == TripFilterType.ONE_WAY) {
                checkInDate = DateUtil.getDMY2(searchParam.departCalendar)
                checkOutDate = DateUtil.getDateDayMath(DateUtil.getDMY2(searchParam.departCalendar), 1)
        } else {
                checkInDate = DateUtil.getDMY2(searchParam.departCalendar)
                checkOutDate = DateUtil.getDMY2(searchParam.returnCalendar)
        }
       val toDetail = searchParam.toDetail
       val fromDetail = searchParam.fromDetail
        hotelDataSource.getHomeFlightHotelForYou(toDetail, fromDetail, checkInDate, checkOutDate,
                object : HotelDataSource.GetHomeFlightHotelForYouCallBack {

                    // The list is cached in forHotelList so that later loadHotelList(position)
                    // calls can index into it. The cached list is also saved under
                    // "user"/"hotelRecommend", but only when at least one city came back.
                    override fun succ(list: List<FlightHomeForHotelDataBean>) {
                        forHotelList = list
                        val  cityList = arrayListOf<String>()
                        for (forHotelDataBean in list) {
                            cityList.add(forHotelDataBean.city)
                        }
                        // An empty reply changes nothing on screen. One city gets the single-city
                        // view, and more get the selectable list. In both cases the first entry is
                        // loaded at once.
                        if (cityList.isEmpty()) return
                        if(!cityList.isEmpty()&&cityList.size==1){
                           view.showOneHotelCity(cityList[0])
                        }else{
                            view.showHotelCityList(cityList)
                        }
                            loadHotelList(0)

                        SpUtil.saveObject(context, "user","hotelRecommend",forHotelList)
                    }

                    override fun fail() {

                    }
                })
    }

    /**
     * position indexes the forHotelList cached by loadHotelForYou(); if the cache is null,
     * forYouHotel is null and nothing is shown. Each hotel's url is looked up in the entry's url
     * map by idString, and is set to "" when the map is null or empty.
     */
    override fun loadHotelList(position: Int) {
        val forYouHotel = forHotelList?.get(position)
        viewAllPath = Constants.HOTEL_BASE_URL+forYouHotel?.path
        val forYouHotelList = forYouHotel?.list
        val mMapUrlAndId=forYouHotel?.url
        if(forYouHotelList!=null) {
            for (value in forYouHotelList) {
                value.url = if(mMapUrlAndId != null && !mMapUrlAndId.isEmpty()){
                    mMapUrlAndId[value.idString]
                } else{
                    ""
                }
            }
            // Up to 8 hotels use one row and 9 or more use two. For example, a city with 8 hotels
            // calls showOneLineRecycleView, and one with 9 calls showTwoLineRecycleView.
            if (forYouHotelList.size <= 8) {
                view.showOneLineRecycleView(forYouHotelList)
            } else {
                view.showTwoLineRecycleView(forYouHotelList)
            }
        }
    }

    override fun forYouHotelViewAll() {
        view.forYouHotelViewAll(viewAllPath)
    }

    /**
     * The first call only clears isFirstLoad, so the dialog ad is never fetched here on that call.
     * Later calls fetch it only after loadSearchFlightDl() has set isLoadHomeDialogAd.
     */
    override fun loadHomeDialogAd() {
        if (isLoadHomeDialogAd && !isFirstLoad) {
            getHomeDialogAd()
        }
        isFirstLoad = false
    }

    /**
     * Only the first ad of a non-empty reply is kept, so that startAd() can open it when the
     * health ad view is tapped; an empty reply or no data leaves the view as it is.
     */
    private fun loadHealthAd(businessType: Int) {
        adDataSource.getFlightHomeHealthAds(businessType, object : AdDataSource.LoadAdCallback {
            override fun onDataNotAvailable() {

            }

            override fun onAdsLoaded(adList: List<Ad>) {
                if (adList.isNotEmpty()) {
                    healthAd = adList[0]
                    view.showHealthAd(healthAd)
                }
            }
        })
    }

    /**
     * Restores the form from the values search() last saved.
     */
    private fun initData() {
        // Below API 23 the else branch always runs, because the SDK check fails there. On API 23
        // and up without write permission, including when context is null, the permission prompt
        // is posted 500 ms later, and the notification tip and phone permission prompt are not
        // shown on this pass.
        if (!hasWrPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    view.showReqWrPermission()
                }
            }, 500)
        } else {
            checkIsNotificationEnable()
            view.showReadPhonePermission()
        }

        // filterType starts as ONE_WAY, so on the first start() this goes to switchOneWay(false),
        // which returns at once because the type is already one-way.
        if (TripFilterType.ROUND_TRIP == filterType) {
            switchRoundTrip()
        } else {
            switchOneWay(false)
        }
        //初始出发日期
        val date: String = DateUtil.getDM(searchParam.departCalendar)
        val week: String = DateUtil.getWeekOfDate(searchParam.departCalendar)
        view.showDepartDate(date, week)
        //还原上次保存的数据
        //出发和到达城市
        var from: String? = SpUtil.getAsString(context, "flightInfo",
                "flightinfofrom")
        // Each saved city field falls back to its own default when missing or empty. These
        // restored values go only to the view; searchParam itself is not changed here.
        if (TextUtils.isEmpty(from))
            from = "DEL"
        var to: String? = SpUtil.getAsString(context, "flightInfo",
                "flightinfoto")
        if (TextUtils.isEmpty(to))
            to = "BOM"

        var fromDetail: String? = SpUtil.getAsString(context, "flightInfo",
                "flightinfofromdetail")
        if (TextUtils.isEmpty(fromDetail))
            fromDetail = "Delhi"

        var toDetail: String? = SpUtil.getAsString(context, "flightInfo",
                "flightinfotodetail")
        if (TextUtils.isEmpty(toDetail))
            toDetail = "Mumbai"
        view.showDepartAndReturn(from, to, fromDetail, toDetail)
        setTravellerAndCabinClzRichText(searchParam)
    }

    /**
     * Built from context when the presenter is constructed. It is declared after several methods,
     * but Kotlin runs property initializers in declaration order, and the init block at the end
     * comes after it, so it is set before any override can be called.
     */
    private val searchParam: SearchParam = SearchParam.newInstance(context)

    private fun hasWrPermission(): Boolean {
        context ?: return false
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The maintenance query is sent only when today is the same day as a fixed calendar day parsed
     * here; on any other day nothing is requested. A successful reply swaps in the maintenance UI,
     * and a failure is ignored.
     */
    override fun checkMaintain() {
        val maintainControlTime = DateUtil.str2Calendar("2019-07-21", "yyyy-MM-dd")
        if (DateUtil.isSameDay(Calendar.getInstance(),maintainControlTime)) {
            configDataSource.checkIsMaintain(object : ConfigDataSource.CheckIsMaintainCallBack {
                override fun onFail() {
                }

                override fun onSucc() {
                    view.showMaintainUI()
                }
            })
        }
    }

    /**
     * Either way this path ends in loadSearchFlightDl(). A live token routes through
     * checkIsBinCellPhone(), which calls it only when a phone number is stored. An invalid token
     * starts checkLoginIsValid() and calls loadSearchFlightDl() at once, without waiting for the
     * re-login.
     */
    override fun checkToken() {
        if (User.isSignedIn(context)) {
            view.setLoadingIndicator(true)
            val token = SpUtil.getAsString(context, "user", "token")
            userDataSource.checkToken(token, object : UserDataSource.TokenCallback {
                override fun alive() {
                    view.setLoadingIndicator(false)
                    // The loading indicator is hidden before the phone check, because the
                    // bind-phone dialog may follow.
                    checkIsBinCellPhone()
                }

                override fun invalid() {
                    checkLoginIsValid()
                    loadSearchFlightDl()
                }
            })
        } else {
            loadSearchFlightDl();
        }
    }

    /**
     * 检测注册时是否绑定了手机号
     */
    override fun checkIsBinCellPhone() {
        if (User.isSignedIn(context)) {
            val cellphone = SpUtil.getAsString(context, "user", "cellphone")
            // A null or blank stored phone number opens the bind dialog, with a greeting built
            // from the stored first and last names, and the search popup flow does not start. With
            // a number stored, the flow goes on to loadSearchFlightDl().
            if (cellphone == null || cellphone.isBlank()) {
                val userFirstName = SpUtil.getAsString(context, "user", "firstName")
                val userLastName = SpUtil.getAsString(context, "user", "lastName")
                var userName = "Dear ${userFirstName} ${userLastName}"
                view.showBindPhoneDialog(userName)
            }else{
                loadSearchFlightDl()
            }
        }
    }

    /**
     * Quietly signs the user in again with stored credentials and saves the refreshed user.
     * Nothing happens when the user is signed out or there is no network.
     */
    override fun checkLoginIsValid() {
        if (User.isSignedIn(context) && Utils.isNetworkAvailable(context)) {
            view.setLoadingIndicator(true)
            // Google accounts get a fresh id token and sign in through signInByOtherAccount with
            // type 6. Any failure along this chain signs the user out.
            if (SpUtil.getAsBool(context, "user", "isGoogleAccountLogin")) {
                userDataSource.refreshGoogleAccountIdToken(object : UserDataSource.GetRefreshTokenCallBack {
                    override fun success(idToken: String) {
                        userDataSource.signInByOtherAccount(idToken, "", 6, object : UserDataSource.GetSignInByOtherAccountCallBack {
                            override fun fail(msg: String?) {
                                this@FlightPresenter.signOut()
                            }
                            override fun succ(googleAccountUser: LoginByOtherAccountUser) {
                                view.setLoadingIndicator(false)
                                val user = User.convertOtherAccountUser(googleAccountUser)
                                userDataSource.saveUser(user)
                            }
                        })
                    }
                    override fun fail() {
                        this@FlightPresenter.signOut()
                    }
                })
            } else {
                // For the email path, the stored password is decoded with
                // Utils.decryptSensitiveStr before signIn, and a missing value is treated as "".
                // On success the plain password is set on the returned user before saveUser; an
                // exception there is only printed.
                val userName = SpUtil.getAsString(context, "user", "user_name")
                val pwdEncoder = SpUtil.getAsString(context, "user", "password") ?: ""
                val pwd = Utils.decryptSensitiveStr(pwdEncoder)
                userDataSource.signIn(userName, pwd, SIGN_IN_BY_EMAIL, object : UserDataSource.SignInCallback {
                    override fun succ(user: User) {
                        view.setLoadingIndicator(false)
                        try {
                            user.apply {
                                password = pwd
                            }
                            userDataSource.saveUser(user)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun fail(msg: String) {
                        this@FlightPresenter.signOut()
                    }
                })
            }
        }
    }

    /**
     * The loading indicator is cleared first so no spinner is left on screen. The stored user is
     * wiped, a SignOutEvent is posted on the default EventBus for any listening screens, and then
     * the sign-in UI opens.
     */
    internal fun signOut() {
        //退出登录
        view.setLoadingIndicator(false)
        userDataSource.clearUser()
        EventBus.getDefault().post(SignOutEvent())

        view.showSignInUi()
    }

    /**
     * Non-empty replies are kept in adList and shown through filterAdList(); an empty reply or no
     * data leaves the bottom ads as they were.
     */
    override fun getHomeBotAd(businessType: Int) {
        adDataSource.getHomeBotAds(businessType, object : AdDataSource.LoadAdCallback {
            override fun onDataNotAvailable() {

            }

            override fun onAdsLoaded(adList: List<Ad>) {
                if (adList.isNotEmpty()) {
                    this@FlightPresenter.adList = adList
                    filterAdList(adList)
                }
            }
        })
    }

    private fun getReferAd(businessType: Int) {
        adDataSource.getHomeReferAd(businessType, object : AdDataSource.LoadAdCallback {
            override fun onDataNotAvailable() {

            }

            override fun onAdsLoaded(adList: List<Ad>) {
                if (adList.isNotEmpty()) {
                    homeReferAd = adList[0]
                    homeReferAd?.run {
                        view.showReferAd(this)
                    }
                }
            }
        })
    }

    /**
     * On success the articles are shown and then the blog pager's scroll is set up; a failure
     * leaves the blog area unchanged.
     */
    override fun getBlog() {
        userDataSource.getBlog(object : UserDataSource.GetBlogCallBack {
            override fun succ(articleList: MutableList<Article>) {
                view.showBlogData(articleList)
                view.addBlogViewPagerScroll()
            }

            override fun fail() {
            }
        })
    }

    /**
     * Maps the tapped view id to the ad cached for it; any other id does nothing. The cached ad
     * may still be null if its load has not returned, and it is passed to the view as is. Only the
     * refer ad tap is tracked.
     */
    override fun startAd(viewId: Int) {
        when (viewId) {
            R.id.homeAdImage -> {
                view.startAd(homeReferAd)
                trackEvent("Flight_query_refer")
            }
            R.id.healthAdRelative -> {
                view.startAd(healthAd)
            }
            else -> {
            }
        }
    }

    /**
     * Copies every ad, in order, into a new list before handing it to the view; an empty list
     * shows nothing.
     */
    private fun filterAdList(adList: List<Ad>) {
        if (adList.isNotEmpty()) {
            val topThree = arrayListOf<Ad>()
            for (i in 0 until adList.size) {
                topThree.add(adList[i])
            }
            view.showHomeBotAds(topThree)
        }
    }

    /**
     * Does nothing when the trip is already one-way, so nothing is tracked twice. Switching clears
     * returnCalendar, which means a later one-way search sends no return date.
     */
    override fun switchOneWay(isTrack: Boolean) {
        if (filterType != TripFilterType.ONE_WAY) {
            filterType = TripFilterType.ONE_WAY
            searchParam.tripType = filterType
            searchParam.returnCalendar = null
            view.showOneWay()

            if (isTrack) {
                trackEvent(ONE_WAY)
            }
        }
    }

    /**
     * Unlike switchOneWay(), this runs and tracks on every call, even when the trip is already a
     * round trip. The return date is always reset to the day after departure, which drops any
     * return day picked earlier.
     */
    override fun switchRoundTrip() {
        trackEvent(ROUND_TRIP)
        filterType = TripFilterType.ROUND_TRIP
        searchParam.tripType = filterType
        val departCal: Calendar = searchParam.departCalendar
        //.............................................. 设置成那天的date .................................................
        val returnCalendar = Calendar.getInstance()
        // Only year, month and day are copied, so the return calendar keeps the current time of
        // day from Calendar.getInstance(). Calendar.add rolls over, so a departure on the last day
        // of a month returns on the first of the next.
        returnCalendar.set(departCal.get(Calendar.YEAR), departCal.get(Calendar.MONTH), departCal.get(Calendar.DATE))
        returnCalendar.add(Calendar.DATE, 1)//相加一天
        searchParam.returnCalendar = returnCalendar

        val date: String = DateUtil.getDM(searchParam.returnCalendar)
        val week: String = DateUtil.getWeekOfDate(searchParam.returnCalendar)
        view.showReturnDate(date, week)
    }

    override fun selectFromArea() {
        view.showSearchFromArea()
        trackEvent(QUERY_DEPART_CITY)
    }

    override fun selectToArea() {
        view.showSearchToArea()
        trackEvent(QUERY_ARRIVAL_CITY)
    }

    /**
     * Swaps the code, short name and full name of origin and destination in searchParam, then lets
     * the view swap its own fields.
     */
    override fun exchangeArea() {
        //交换城市code
        val fromCode = searchParam.from
        searchParam.from = searchParam.to
        searchParam.to = fromCode
        //交换城市简称
        val fromCity = searchParam.fromCn
        searchParam.fromCn = searchParam.toCn
        searchParam.toCn = fromCity
        //交换城市详细名称
        val fromCityDetail = searchParam.fromDetail
        searchParam.fromDetail = searchParam.toDetail
        searchParam.toDetail = fromCityDetail
        view.exchangeAreaView()
        trackEvent(SWITCH_CITY)
    }

    override fun selectDate(isRoundTrip: Boolean) {
        // Asking for the return date always opens the picker in round-trip mode, whatever the
        // current trip type. Otherwise it opens in the mode that filterType currently holds.
        val tripFilterType: Int = if (isRoundTrip) TripFilterType.ROUND_TRIP.ordinal else filterType.ordinal
        view.showDatePickerUi(tripFilterType, searchParam)
    }

    override fun selectTravellerAndCabinClz() {
        view.showTravelerAndCabinClzPickerUi(searchParam)
    }

    /**
     * Only the traveller counts and cabin class are copied into the presenter's own searchParam,
     * so the picker's object is not kept. The summary text is built from the incoming object,
     * which has the same counts.
     */
    override fun onTravellerAndCabinClzSelected(searchParam: SearchParam) {
        this.searchParam.adultNum = searchParam.adultNum
        this.searchParam.childNum = searchParam.childNum
        this.searchParam.infantNum = searchParam.infantNum
        this.searchParam.cabinClz = searchParam.cabinClz

        setTravellerAndCabinClzRichText(searchParam)
    }

    /**
     * Nothing opens and nothing is saved unless every check passes and the network is up. A
     * successful search saves the form for the next launch and adds the two cities to the history
     * before tracking.
     */
    override fun search() {
        if (checkSearchParam(searchParam) && Utils.isNetworkAvailable(context)) {
            if (searchParam.isInternational()) {
                view.showInFlightListUi(searchParam)
            } else {
                view.showFlightListUi(searchParam)
            }
            //点击搜索纪录这次搜索的参数
            saveLastSearchFlightParamsInfo()
            saveSearchCityList();
            trackEvent(HAPPY_EASY_SEARCH)
            trackFBEvent(HAPPY_EASY_SEARCH)
        }
    }

    /**
     * Runs the same checks and list choice as search() for a saved or rebuilt search. It does not
     * save, add to the history or track.
     */
    override fun searchLastFlight(lastSearchParam: SearchParam) {
        if (checkSearchParam(lastSearchParam) && Utils.isNetworkAvailable(context)) {
            if (lastSearchParam.isInternational()) {
                view.showInFlightListUi(lastSearchParam)
            } else {
                view.showFlightListUi(lastSearchParam)
            }
        }
    }

    /**
     * Writes the keys that initData(), loadSearchFlightDl() and SearchParam.lastSearchParam read
     * back. Dates are stored as "yyyy-MM-dd HH:mm:ss" strings, and a one-way trip stores "" as its
     * return date. Any exception is printed and the keys already written stay written.
     */
    private fun saveLastSearchFlightParamsInfo() {
        //保存这次搜索的参数
        try {
            SpUtil.put(context, "flightInfo", "flightinfoto", searchParam.to)
            SpUtil.put(context, "flightInfo", "flightinfotodetail", searchParam.toDetail)
            SpUtil.put(context, "flightInfo", "flightinfotocn", searchParam.toCn)

            SpUtil.put(context, "flightInfo", "flightinfofrom", searchParam.from)
            SpUtil.put(context, "flightInfo", "flightinfofromdetail", searchParam.fromDetail)
            SpUtil.put(context, "flightInfo", "flightinfofromcn", searchParam.fromCn)

            SpUtil.put(context, "flightInfo", "flightinfofromairport", searchParam.fromAirport)
            SpUtil.put(context, "flightInfo", "flightinfotoairport", searchParam.toAirport)

            SpUtil.put(context, "flightInfo", "lastSearchDate", DateUtil.stamp2Str(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))

            SpUtil.put(context, "flightInfo", "lastTripDepartDate", DateUtil.calendar2Str(searchParam.departCalendar, "yyyy-MM-dd HH:mm:ss"))

            val lastTripReturnDate = if (TripFilterType.ONE_WAY == searchParam.tripType) {
                ""
            } else {
                DateUtil.calendar2Str(searchParam.returnCalendar, "yyyy-MM-dd HH:mm:ss")
            }
            SpUtil.put(context, "flightInfo", "lastTripReturnDate", lastTripReturnDate)

            SpUtil.put(context, "flightInfo", "adultNum", searchParam.adultNum)
            SpUtil.put(context, "flightInfo", "childNum", searchParam.childNum)
            SpUtil.put(context, "flightInfo", "infantNum", searchParam.infantNum)
            SpUtil.put(context, "flightInfo", "cabinClz", searchParam.cabinClz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The first search, with no stored history, seeds the list with exactly the origin and
     * destination; later searches merge into it through checkAndSaveCityList(). Errors are printed
     * and the history is left as it was.
     */
    private fun saveSearchCityList() {
        try {
            val cityStrHistory = SpUtil.getAsString(context, "flightInfo", "searchhistorylist")

            if (!TextUtils.isEmpty(cityStrHistory)) {
                checkAndSaveCityList(cityStrHistory)
            } else {
                val cityList: MutableList<City> = ArrayList()

                val rest = getFromCityAndToCity()
                val cityFrom = rest.first
                val cityTo = rest.second

                cityList.add(cityFrom)
                cityList.add(cityTo)

                var citylistJson = Convert.toJson(cityList)
                SpUtil.put(context, "flightInfo", "searchhistorylist", citylistJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds history entries from the current searchParam. Both cities get type "1", and that
     * field takes part in the City equality used for the history.
     */
    private fun getFromCityAndToCity(): Pair<City, City> {
        val cityFrom = City()
        val cityTo = City()

        cityFrom.apply {
            airport = searchParam.fromAirport
            iata = searchParam.from
            city = searchParam.fromDetail
            cn = searchParam.fromCn
            type = "1"
        }

        cityTo.apply {
            airport = searchParam.toAirport
            iata = searchParam.to
            city = searchParam.toDetail
            cn = searchParam.toCn
            type = "1"
        }

        return Pair(cityFrom, cityTo)
    }

    /**
     * The history holds at most 20 cities, and City equality decides duplicates. An existing entry
     * is moved to the end. A new entry first drops the oldest element when the list is full, so 20
     * stays 20.
     */
    private fun checkAndSaveCityList(cityStr: String) {
        // Worked example with a full 20-entry history: if the origin is new, index 0 is dropped
        // and the origin is appended, keeping 20 entries. If the destination is already stored, it
        // is removed and re-appended at the end, so there are still 20 entries.
        val cityType = object : TypeToken<List<City>>() {}.type
        val cityList: MutableList<City> = Convert.fromJson(cityStr, cityType)

        val rest = getFromCityAndToCity()
        val cityFrom = rest.first
        val cityTo = rest.second

        if (cityList.contains(cityFrom)) {
            cityList.remove(cityFrom)
        } else {
            if (cityList.size == 20) {
                cityList.removeAt(0)
            }
        }
        cityList.add(cityFrom)

        if (cityList.contains(cityTo)) {
            cityList.remove(cityTo)
        } else {
            if (cityList.size == 20) {
                cityList.removeAt(0)
            }
        }
        cityList.add(cityTo)

        var citylistJson = Convert.toJson(cityList)
        SpUtil.put(context, "flightInfo", "searchhistorylist", citylistJson)
    }

    /**
     * Stores the calendar object as given and redraws the depart label. The return date is not
     * checked or moved here; checkSearchParam() catches a return before departure at search time.
     */
    override fun onDepartDateSet(cld: Calendar) {
        searchParam.departCalendar = cld

        val date: String = DateUtil.getDM(cld)
        val week: String = DateUtil.getWeekOfDate(cld)
        view.showDepartDate(date, week)
    }

    /**
     * Picking a return date turns the trip into a round trip in filterType and searchParam. Only
     * the return label is redrawn here.
     */
    override fun onReturnDateSet(cld: Calendar) {
        if (filterType != TripFilterType.ROUND_TRIP) {
            filterType = TripFilterType.ROUND_TRIP
            searchParam.tripType = filterType
        }
        searchParam.returnCalendar = cld

        val date: String = DateUtil.getDM(cld)
        val week: String = DateUtil.getWeekOfDate(cld)
        view.showReturnDate(date, week)
    }

    /**
     * An event without a city is ignored. Any type other than FROM is treated as the destination.
     */
    override fun setArea(cityEvent: CityEvent) {
        val city = cityEvent.city ?: return
        if (AreaType.FROM.ordinal == cityEvent.type) {
            searchParam.from = city.iata
            searchParam.fromDetail = city.city
            searchParam.fromCn = city.cn
            searchParam.fromAirport = city.airport

            view.showFromArea(city)
        } else {
            searchParam.to = city.iata
            searchParam.toDetail = city.city
            searchParam.toCn = city.cn
            searchParam.toAirport = city.airport

            view.showToArea(city)
        }
    }

    /**
     * The tracking event is sent on every change, whether the box is being checked or unchecked.
     */
    override fun selectNoStop(isNonStop: Boolean) {
        searchParam.nonStop = isNonStop
        trackEvent(CHECK_NO_STOP)
    }

    override fun openOffer() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_listviewall)
        view.showOfferUi()
    }

    /**
     * Set by loadSearchFlightDl() once the search popup is ruled out, and read by
     * loadHomeDialogAd().
     */
    private var isLoadHomeDialogAd = false

    /**
     * Runs only when "isCheckHomeItem" is set and no start page ad is pending. A stored interval
     * of -1f becomes 8 hours, and the ad is fetched when the stored time is -1, lies in the
     * future, or is more than altHour * 3600 seconds old. With 8 hours, the limit is 28800
     * seconds: 5 hours after the last show (18000 s) nothing is fetched, and after 9 hours (32400
     * s) it is.
     */
    override fun getHomeDialogAd() {
        val asBool = SpUtil.getAsBool(context, "config", "isCheckHomeItem")
        if (asBool && starPageAd == null) {
            val timeOfShowHomeAd = SpUtil.getAsLong(context, "config", "time");
            var altHour = SpUtil.getAsFloat(context, "config", "dailyAdAltHour")

            if (altHour == -1f) {
                altHour = 8f
            }
            val hour2mSecond = 60 * 60
            val betweenSeconds = DateUtil.getBetweenSeconds(DateUtil.getCalendar(timeOfShowHomeAd), DateUtil.getCalendar(System.currentTimeMillis()))

            if (betweenSeconds < 0 || betweenSeconds > altHour * hour2mSecond || timeOfShowHomeAd.toInt() == -1) {
                adDataSource.getHomeAdDialog(object : AdDataSource.LoadAdCallback {
                    override fun onDataNotAvailable() {
                        // Marking the time even when no ad exists keeps the app from asking again
                        // until the interval has passed.
                        SpUtil.put(context, "config", "time", System.currentTimeMillis())
                    }

                    override fun onAdsLoaded(homeDataAd: List<Ad>) {
                        if (homeDataAd.isNotEmpty()) {
                            val ad = homeDataAd[0]
                            view.showHomeDialogAd(ad)
                            SpUtil.put(context, "config", "time", System.currentTimeMillis())
                            // A valid alt value on the ad replaces the interval for the next
                            // check, and otherwise the current one is kept. For example, alt "0.2"
                            // is raised to 0.5 hours, and alt "3" is stored as 3.
                            var altHour = ad.alt?.toFloatOrNull() ?: altHour
                            //广告timer生效间隔最小为0.5小时
                            altHour = if (altHour < 0.5f) 0.5f else altHour
                            SpUtil.put(context, "config", "dailyAdAltHour", altHour)
                        }
                    }

                })
            }
        }
    }

    /**
     * Decides between the continue-search popup and the home dialog ad. An open update dialog
     * blocks both. A pending notification coupon opens its flight instead.
     */
    override fun loadSearchFlightDl() {
        if (isOpenUpdate) {
            return
        }
        if (checkIsNotificationCouponSend()) {
            return
        }
        val lastSearchDate: String = SpUtil.getAsString(context, "flightInfo",
                "lastSearchDate") ?: ""
        val lastDepartDate: String = SpUtil.getAsString(context, "flightInfo",
                "lastTripDepartDate") ?: ""
        val lastCancelSearchFlightDialogDate = SpUtil.getAsString(context,
                "flightInfo", "lastCancelSearchFlightDialogDate") ?: ""
        //上次搜索是否在当天
        var isLastSearchHalf6Hours = !lastSearchDate.isBlank() && DateUtil.isSameDay(
                DateUtil.str2Calendar(lastSearchDate,
                        "yyyy-MM-dd HH:mm:ss"), Calendar.getInstance())

        //搜索日期是否过去
        var isDepartPassed = !lastDepartDate.isBlank()
                && DateUtil.compare(DateUtil.str2Calendar(lastDepartDate,
                "yyyy-MM-dd HH:mm:ss"), Calendar.getInstance())

        //最后一次拒绝时间是否在七天以内
        var isLast7Day = !lastCancelSearchFlightDialogDate.isBlank()
                && DateUtil.is7Days(lastCancelSearchFlightDialogDate)
        // The popup is offered only when the last search was made today, its depart date has not
        // passed, the user has not declined the popup within seven days, and no start page ad is
        // pending. Otherwise the home dialog ad path runs.
        if (!isLastSearchHalf6Hours || isDepartPassed || isLast7Day || starPageAd != null) {
            isLoadHomeDialogAd = true
            getHomeDialogAd()
        } else {
            // After the config call succeeds, the popup shows only if "isStayHome" is set.
            // Clearing lastSearchDate afterwards stops the popup from showing again before the
            // next search. A config failure falls back to the dialog ad.
            configDataSource.getHomeSearchFlightConfigByType(object : ConfigDataSource.GetHomeSearchFlightConfigCallBack {
                override fun onSucc() {
                    try {
                        val isStayHomePage = SpUtil.getAsBool(context, "config", "isStayHome")
                        if (isStayHomePage) {
                            trackEvent("Home_Show_Continue_Search_Popup")
                            val param = SearchParam().lastSearchParam(context)
                            view.showSearchFlightDialog(param)
                            SpUtil.put(context, "flightInfo", "lastSearchDate", "");
                        }
                    } catch (e: Exception) {
                        if (BuildConfig.DEBUG_MODE) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFail() {
                    isLoadHomeDialogAd = true
                    getHomeDialogAd()
                }
            })
        }
    }


    //处理通知领取的优惠券
    private fun checkIsNotificationCouponSend(): Boolean {
        // When the start page ad carries a couponSend JSON, it is parsed into the last unpaid
        // flight. The "show order" flag and coupon code are stored and that flight's search opens,
        // and true is returned so loadSearchFlightDl() stops there. Any parse or conversion error
        // is printed and reported as false.
        try {
            val couponSend = starPageAd?.couponSend ?: ""
            if (!TextUtils.isEmpty(couponSend)) {
                val type = object : TypeToken<LastUnPaidFlightInfo>() {}.type
                val lastUnPaidFlightInfo =
                        Convert.fromJson(couponSend, type) as LastUnPaidFlightInfo?
                val searchParam = SearchParam().toSearchParam(lastUnPaidFlightInfo!!)
                SpUtil.put(FacebookSdk.getApplicationContext(), "config",
                        "showLastUnPaidOrder", true)
                SpUtil.put(FacebookSdk.getApplicationContext(), "config",
                        "lastUnPaidCouponCode", lastUnPaidFlightInfo.coupon)
                searchLastFlight(searchParam)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * After this, getHomeDialogAd() is no longer blocked, and loadSearchFlightDl() no longer takes
     * the dialog-ad path just because of this ad.
     */
    override fun resetStarPageAd() {
        this.starPageAd = null
    }

    /**
     * Refreshes the cached start page image URL. Which URL field is used depends on
     * Utils.use16To9Or19To9 for this screen. The new URL is cached and handed to the view only
     * when it is non-null, differs from the cached one and starPageAd.isWithInValid holds. An
     * empty reply or no data clears the cache to "", and an unchanged URL leaves it as it was.
     */
    override fun getSplashAD() {
        if (!Utils.isNetAvailable(context)) {
            return
        }
        val cacheAdUrl = SpUtil.getAsString(context, "config",
                "ad_img_url");
        adDataSource.getStartPageAd(object : AdDataSource.LoadAdCallback {
            override fun onDataNotAvailable() {
                SpUtil.put(context, "config", "ad_img_url", "")
            }

            override fun onAdsLoaded(adList: List<Ad>) {
                if (adList.isNotEmpty()) {
                    val starPageAd = adList[0];
                    //url有变化且广告在有效期内时才缓存
                    var netUrl: String? = null
                    netUrl = if (Utils.use16To9Or19To9(context)) {
                        starPageAd.url
                    } else {
                       starPageAd.landingPageUrl
                    }
                    if (netUrl != null && !netUrl.equals(cacheAdUrl) && starPageAd.isWithInValid) {
                        SpUtil.put(context, "config", "ad_img_url",
                                netUrl)
                       view.saveSplashAd(netUrl)
                    }
                } else {
                    SpUtil.put(context, "config", "ad_img_url", "")
                }
            }
        })
    }

    /**
     * Only the success callback opens the dialog, with the force flag and the text from the reply,
     * and marks it open; a failure leaves isOpenUpdate false.
     */
    override fun checkUpdate() {
        updateManager.checkUpdate(object : UpdateCallBack {
            override fun fail() {
            }

            override fun succ(isForce: Boolean, updateContent: String?) {
                view.showUpdateDialog(isForce, updateContent)
                isOpenUpdate = true
            }

        })
    }

    /**
     * Posts NotificationParams built from context as JSON. The URL comes from Utils.getNewUrl and
     * has its port rewritten in debug builds, and the response code is read but not used.
     */
    override fun addFireBaseTokenToServer() {
        val params = NotificationParams(context)
        var url = Utils.getNewUrl(context, Constants.Http.ADD_FAREBASE_TOKEN,
                "ADDSERVICENO");
        if (BuildConfig.DEBUG_MODE) {
            url = url.replace("8080", "3985")
        }
        HttpUtil.getInstance(context).doPostAddService(url, context,
                Convert.toJson(params), object : AbstractJsonCallback() {
            override fun onSuccess(bodyStr: String?, call: Call?, response: Response?) {
                var code = response?.code()
            }
        })
    }


    /**
     * The tip is shown only when notifications are off and the user has not chosen "doNotShow". A
     * stored display count of 1 or more is passed to the view as true.
     */
    override fun checkIsNotificationEnable() {
        val isNotificationEnable = NotificationUtils.isNotificationEnable(context)
        val disPlayCount = SpUtil.getAsInt(context, "config", "disPlayCount")
        val doNotShow = SpUtil.getAsBool(context, "config", "doNotShow")
        if (!isNotificationEnable && !doNotShow) {
            view.showOpenNotificationSettingsTips(disPlayCount >= 1)
        }
    }

    /**
     * For example, 2 adults, 1 child and 0 infants give "2ADT,1CHD". Segments with a count of 0
     * are left out, and the whole string is coloured black before the view gets it with the param.
     */
    private fun setTravellerAndCabinClzRichText(searchParam: SearchParam) {
        val adultNum = searchParam.adultNum
        val childNum = searchParam.childNum
        val infantNum = searchParam.infantNum

        val richText = SpannableStringBuilder()

        val black = ForegroundColorSpan(Color.BLACK)
        val adult = SpannableStringBuilder()
        val children = SpannableStringBuilder()
        val baby = SpannableStringBuilder()
        if (adultNum > 0) {
            adult.append(adultNum.toString())
            adult.append("ADT")
        }

        if (childNum > 0) {
            children.append(",")
            children.append(childNum.toString())
            children.append("CHD")
        }

        if (infantNum > 0) {
            baby.append(",")
            baby.append(infantNum.toString())
            baby.append("INF")
        }

        richText.append(adult)
        richText.append(children)
        richText.append(baby)

        richText.setSpan(black, 0, richText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.refreshTravellerAndCabinClz(richText, searchParam)
    }

    /**
     * The checks run in order and the first failure shows its toast and returns false. Adults plus
     * children must be at least 1, so infants alone fail. Then the depart day is compared with
     * now, then origin and destination codes must differ, and a round trip's return is compared
     * with its departure.
     */
    private fun checkSearchParam(searchParam: SearchParam): Boolean {
        if(searchParam.adultNum + searchParam.childNum < 1){
            view.toast(com.norteren.happyeasygo.R.string.tip_err_travellers)
           return false
        }
        if (DateUtil.compare(searchParam.departCalendar, Calendar.getInstance())) {
            view.toast(com.norteren.happyeasygo.R.string.tip_err_date);
            return false;
        }
        if(searchParam.from == searchParam.to){
            view.toast(com.norteren.happyeasygo.R.string.depart_city_not_equals)
            return false
        }
        if(TripFilterType.ROUND_TRIP == searchParam.tripType && DateUtil.compare(searchParam.returnCalendar,searchParam.departCalendar)){
            view.toast(com.norteren.happyeasygo.R.string.tip_err_date)
           return false
        }
        return true
    }

    override fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad) {
        view.startAdDetailFromHomeBot(hotelNewHomeAd)
    }

    /**
     * 点击通知之后,更新点击状态
     */
    override fun uploadUserClickNotEvent() {
        // Runs only when a notification id and a non-empty create time were stored, which the code
        // treats as a notification having been opened. Both keys are cleared right after the
        // upload starts, whatever its result, so the same click is sent at most once.
        val notificationId = SpUtil.getAsString(context, "user", "notificationId")
        val createTime = SpUtil.getAsString(context, "user", "createTime") ?: ""
        if (notificationId != null && createTime.isNotEmpty()) {
            val fireBaseToke = SpUtil.getAsString(context, "fireBase_token",
                    "deviceId")
            val posBySdkName = Utils.getPosBySdkName(Build.MANUFACTURER)
            // The push token depends on the manufacturer position from Utils.getPosBySdkName.
            // ANDROID_DEVICE (0) sends "", 1 sends the MiPush registration id or "", 2 sends the
            // stored "huaweiPushToken" value, and any other value sends "".
            val token = when (posBySdkName) {
                ANDROID_DEVICE -> ""
                1 ->
                    if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
                        MiPushClient.getRegId(context)
                    } else {
                        ""
                    }
                2 -> {
                    SpUtil.getAsString(context, "config",
                            "huaweiPushToken")
                }
                else -> ""
            }
            // The user id is sent only for a signed-in user, and a stored id that is not a number
            // gives null.
            var userId = if (User.isSignedIn(context)) {
                val loginUserId = SpUtil.getAsString(context, "user", "user_id")
                loginUserId.toLongOrNull()
            } else {
                null
            }
            var notificationRequestBody = NotificationRequestBody(0, userId,
                    notificationId, createTime, SysUtil.getDeviceId(context),
                    posBySdkName, fireBaseToke, token,
                    2);
            userDataSource.uploadUserClickNotificationEvent(notificationRequestBody,
                    object : UserDataSource.UploadUserClickNotificationCallBack {
                        override fun succ() {

                        }

                        override fun fail() {

                        }
                    })
            SpUtil.put(context, "user", "notificationId", "")
            SpUtil.put(context, "user", "createTime", "")
        }
    }


    /**
     * String event names go to TrackUtil.trackBranchNoEvent. The Int overload below maps the
     * companion constants to the event names held by the Adjust bean.
     */
    override fun trackEvent(eventName: String) {
        TrackUtil.trackBranchNoEvent(context, eventName)
    }

    /**
     * Values not listed here send nothing.
     */
    fun trackEvent(viewPosition: Int) {
        when (viewPosition) {
            ONE_WAY -> TrackUtil.trackNorEvent(context,
                    Adjust.getInstance().flight_query_oneway)
            ROUND_TRIP -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_roundtrip)
            }
            HAPPY_EASY_SEARCH -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_happyeasysearch)
            }
            CHECK_NO_STOP -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_nonstoponly)
            }
            SWITCH_CITY -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_swichcity)
            }
            QUERY_DEPART_CITY -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_departcity)
            }
            QUERY_ARRIVAL_CITY -> {
                TrackUtil.trackNorEvent(context,
                        Adjust.getInstance().flight_query_arrivalcity)
            }
        }
    }

    /**
     * Only HAPPY_EASY_SEARCH sends an event. It sends a "fb_mobile_search" event with yyyy-MM-dd
     * dates and the origin and destination codes, and the return date is added only when
     * returnCalendar is set, so one-way searches leave it out.
     */
    fun trackFBEvent(viewPosition: Int) {
        when (viewPosition) {
            HAPPY_EASY_SEARCH -> {
                val parameters = Bundle()
                parameters.putString("fb_content_type", "flight")
                parameters.putString("fb_departing_departure_date",
                        DateUtil.calendar2Str(searchParam.departCalendar,
                                "yyyy-MM-dd"))
                if (searchParam.returnCalendar != null) {
                    parameters.putString("fb_returning_departure_date",
                            DateUtil.calendar2Str(searchParam.returnCalendar,
                                    "yyyy-MM-dd"))
                }
                parameters.putString("fb_origin_airport", searchParam.from)
                parameters.putString("fb_destination_airport",
                        searchParam.to)
                TrackUtil.FB.trackEvent(context, "fb_mobile_search",
                        parameters)
            }
        }
    }

    /**
     * ONE_WAY through QUERY_ARRIVAL_CITY are the private codes used by trackEvent(Int) and
     * trackFBEvent. ANDROID_DEVICE is the manufacturer position that sends no push token,
     * TYPE_FLIGHT is the business type passed to the ad loaders, and SIGN_IN_BY_EMAIL is the type
     * passed to signIn.
     */
    companion object {
        private const val ONE_WAY = 0
        private const val ROUND_TRIP = 1
        private const val HAPPY_EASY_SEARCH = 2
        private const val CHECK_NO_STOP = 3 //nonStop only
        private const val SWITCH_CITY = 4 //切换城市
        private const val QUERY_DEPART_CITY = 5 //出发地
        private const val QUERY_ARRIVAL_CITY = 6 //到达地
        private const val ANDROID_DEVICE = 0 // android
        private const val TYPE_FLIGHT: Int = 1
        private const val SIGN_IN_BY_EMAIL: Int = 2 //区分是否是邮箱登录
    }

    /**
     * Registers this presenter with the view while the constructor runs, after all property
     * initializers above, searchParam among them.
     */
    init {
        view.setPresenter(this)
    }
}
