/*
 * Declares the contract for the flight search home screen. The Presenter receives user actions:
 * trip type, cities, dates, travellers and cabin, search, ads, blog, updates and permissions. The
 * View only renders results and opens other screens. The two sides are linked through
 * BaseView<Presenter>. SearchParam crosses both ways: the View receives it when opening the date,
 * traveller, list and last-search screens, and the Presenter gets it back through
 * onTravellerAndCabinClzSelected and searchLastFlight. The View takes ready-made strings and
 * spans, so formatting happens before View methods are called.
 */
package com.norteren.happyeasygo.index.home.flight

import android.text.SpannableStringBuilder

import androidx.annotation.StringRes

import com.norteren.happyeasygo.base.BasePresenter
import com.norteren.happyeasygo.base.BaseView
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.blog.Article
import com.norteren.happyeasygo.data.citypicker.City
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelListBean
import com.norteren.happyeasygo.data.search.SearchParam
import com.norteren.happyeasygo.event.CityEvent

import java.util.Calendar

/**
 * flight view and presenter contract
 */
interface FlightContract {

    /**
     * Every method here is a UI action; none returns a value, so results flow back only through
     * Presenter calls.
     */
    interface View : BaseView<Presenter> {
        //切换单程规划
        fun showOneWay()
        //切换往返规划
        fun showRoundTrip()
        //展示单程UI
        fun showDepartDate(dmy: String, week: String)
        //设置往返UI
        fun showDepartAndReturn(
            from: String?,
            to: String?,
            fromDetail: String?,
            toDetail: String?
        )
        //显示开启消息推送
        fun showOpenNotificationSettingsTips(doNotAskCheckboxIsVisible: Boolean)
        //显示返程日期
        fun showReturnDate(dmy: String, week: String)
        //设置index的搜索区域起点UI
        fun showFromArea(city: City)
        //设置index的搜索区域终点UI
        fun showToArea(city: City)
        //刷新乘客人数及舱位
        fun refreshTravellerAndCabinClz(ssb: SpannableStringBuilder, searchParam: SearchParam)
        //带动画交换Area View
        fun exchangeAreaView()
        //显示飞往搜索区域起点界面
        fun showSearchFromArea()
        //显示飞向搜索区域终点界面
        fun showSearchToArea()
        //显示日期选择页面
        fun showDatePickerUi(type: Int, searchParam: SearchParam)
        //展示行人号和即舱级页面
        fun showTravelerAndCabinClzPickerUi(searchParam: SearchParam)

        /**
         * Takes no argument, so any no-stop state the View renders must come from its own side.
         */
        fun checkNoStop()
        //显示flight列表页面
        fun showFlightListUi(searchParam: SearchParam)
        //显示 In app 列表页面
        fun showInFlightListUi(searchParam: SearchParam)
        //步骤交互出现提示
        fun showTips(msg: String)

        fun toast(@StringRes res: Int)

        fun toast(str: String)
        /**
         * hot HotelArea start
         */
        fun showHotelCityList(arrayList: List<String>)
        //只有一个酒店的时候显示
        fun showOneHotelCity(cityName: String)
        /**
         * hot HotelArea  end
         */
        fun saveSplashAd(imgUrl: String)
        //要显示的AD
        fun showHomeDialogAd(ad: Ad?)
        /**
         * The ad is nullable, so implementations must handle a missing ad.
         */
        fun startAd(homeReferAd: Ad?)
        //home bot Ad
        fun showHomeBotAds(adList: List<Ad>)
        //Health Ad
        fun showHealthAd(healthAd: Ad?)
        //设置参考要展示的AD
        fun showReferAd(ad: Ad)

        /**
         * Takes no data, so it can be called before or after the blog list is delivered.
         */
        fun addBlogViewPagerScroll()

        /**
         * Receives the same Article list type that BlogPageAdapter pages through.
         */
        fun showBlogData(articleList: List<Article>)

        /**
         * Takes the same article list as showBlogData so the dot count can match the page count.
         */
        fun addBlogDotView(articleList:List<Article>)
        /**
         * 显示检测当前app版本的dialog
         */
        fun showUpdateDialog(isForce: Boolean, updateContent: String?)
        /**
         * Receives a display name only; no phone data is passed in.
         */
        fun showBindPhoneDialog(name: String)

        fun showSignInUi()

        fun showMaintainUI()

        fun showOfferUi()

        /**
         * Shows the previous search; confirming it goes back through Presenter.searchLastFlight
         * with the same SearchParam.
         */
        fun showSearchFlightDialog(lastSearchParam: SearchParam)

        fun showReadPhonePermission()

        fun showReqWrPermission()
        //处理需要在主页开启的Ad跳转
        fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad)
        //home aIR for you 数据
        fun showOneLineRecycleView(list:List<FlightHomeForHotelListBean>)
        //home aIR for you 数据
        fun showTwoLineRecycleView(list:List<FlightHomeForHotelListBean>)
        //点击ViewAll的跳转
        fun forYouHotelViewAll(viewAllPath:String)
    }

    /**
     * Each method is an input from the View or from screen lifecycle; results go out through View
     * methods.
     */
    interface Presenter : BasePresenter {
        //选择直飞
        fun selectNoStop(isNonStop: Boolean)
        //切换单程界面
        fun switchOneWay(isTrack: Boolean)
        //切换往返
        fun switchRoundTrip()

        /**
         * Receives the SearchParam after the traveller and cabin screen returns;
         * refreshTravellerAndCabinClz is the View-side method that shows such a value.
         */
        fun onTravellerAndCabinClzSelected(searchParam: SearchParam)

        fun resetStarPageAd()

        fun checkIsBinCellPhone()

        fun getHomeDialogAd()
        //底部广告
        fun getHomeBotAd(businessType: Int)
        //启动页广告
        fun getSplashAD()
        //加载首页弹窗广告
        fun loadHomeDialogAd()

        fun loadSearchFlightDl()
        //检测是否开启通知
        fun checkIsNotificationEnable()
        //检测更新
        fun checkUpdate()

        fun checkLoginIsValid()

        fun checkMaintain()

        fun addFireBaseTokenToServer()

        fun setArea(cityEvent: CityEvent)

        fun selectFromArea()

        fun selectToArea()
        //交换起飞点和目的地的数据
        fun exchangeArea()

        /**
         * The flag tells the Presenter which trip mode the date picker is opened for.
         */
        fun selectDate(isRoundTrip: Boolean)

        /**
         * Receives a raw Calendar, while showDepartDate expects already formatted day and week
         * strings.
         */
        fun onDepartDateSet(cld: Calendar)

        /**
         * Receives a raw Calendar; the View's showReturnDate takes only formatted strings.
         */
        fun onReturnDateSet(cld: Calendar)

        fun checkToken()

        fun openOffer()

        /**
         * Takes the SearchParam previously shown by showSearchFlightDialog.
         */
        fun searchLastFlight(lastSearchParam: SearchParam)

        fun selectTravellerAndCabinClz()

        /**
         * Has the same signature as the View method, so the View can hand the click back
         * unchanged.
         */
        fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad)

        /**
         * The ad is chosen by the id of the clicked view, not by an Ad object.
         */
        fun startAd(viewId: Int)

        fun search()

        fun uploadUserClickNotEvent()

        fun trackEvent(eventName: String)

        /**
         * Its matching View outputs are showBlogData and addBlogDotView.
         */
        fun getBlog()
        //处理HotelForYou数据
        fun loadHotelForYou()
        //处理HotelForYou列表页面数据
        fun loadHotelList(position:Int)

        /**
         * Takes no argument, while the View's forYouHotelViewAll takes the path to open.
         */
        fun forYouHotelViewAll()
    }
}
