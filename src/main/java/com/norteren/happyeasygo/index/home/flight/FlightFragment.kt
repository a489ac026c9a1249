/*
 * Runs the flight search tab of the home screen as the passive view half of a presenter pair. Taps
 * are forwarded to the presenter, which answers by calling the show and start methods that fill in
 * views or open other screens. Results from the city, date and traveller pickers come back as
 * EventBus events and are handed to the presenter. newInstance must run before onCreateView
 * because it stores the pager that onCreateView reads. EventBus registration lasts from
 * onCreateView to onDestroyView, and presenter calls only take effect once setPresenter has
 * supplied one.
 */
package com.norteren.happyeasygo.index.home.flight

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.finalteam.toolsfinal.ActivityManager

import com.bumptech.glide.Glide
import com.norteren.happyeasygo.BuildConfig
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.BlogPageAdapter
import com.norteren.happyeasygo.adapter.FlightHomeHotelForYouAdapter
import com.norteren.happyeasygo.adapter.FlightHomeHotelListForYouAdapter
import com.norteren.happyeasygo.adapter.HomeViewPagerAdapter
import com.norteren.happyeasygo.base.BaseFragment
import com.norteren.happyeasygo.bean.Adjust
import com.norteren.happyeasygo.bindphone.BindPhoneActivity
import com.norteren.happyeasygo.citypicker.CityPickerActivity
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.ad.AdItemClickListener
import com.norteren.happyeasygo.data.blog.Article
import com.norteren.happyeasygo.data.citypicker.City
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelListBean
import com.norteren.happyeasygo.data.search.SearchParam
import com.norteren.happyeasygo.datepicker.DatePickerActivity
import com.norteren.happyeasygo.event.CheckHomeAd
import com.norteren.happyeasygo.event.CheckItemEvent
import com.norteren.happyeasygo.event.CityEvent
import com.norteren.happyeasygo.event.DatePickerEvent
import com.norteren.happyeasygo.event.RequestLastUnpaidOrder
import com.norteren.happyeasygo.event.TravellerPickerEvent
import com.norteren.happyeasygo.flightlist.FlightListActivity
import com.norteren.happyeasygo.index.AreaType
import com.norteren.happyeasygo.index.IndexActivity
import com.norteren.happyeasygo.index.TripFilterType
import com.norteren.happyeasygo.index.home.HomeNewFragment
import com.norteren.happyeasygo.inflightlist.InFlightListActivity
import com.norteren.happyeasygo.maintain.MaintainActivity
import com.norteren.happyeasygo.offer.OfferActivity
import com.norteren.happyeasygo.platformpush.huawei.common.HuaweiPushUtils
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity
import com.norteren.happyeasygo.signin.SignInActivity
import com.norteren.happyeasygo.travellerpicker.TravellerPickerActivity
import com.norteren.happyeasygo.ui.view.HomeViewpager
import com.norteren.happyeasygo.ui.view.dialog.BindPhoneDialog
import com.norteren.happyeasygo.ui.view.dialog.HomeAdDialog
import com.norteren.happyeasygo.ui.view.dialog.MyDialog
import com.norteren.happyeasygo.ui.view.dialog.SearchFlightDialog
import com.norteren.happyeasygo.util.ClickUtil
import com.norteren.happyeasygo.util.NotificationUtils
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.SpUtil
import com.norteren.heglibrary.img.ImgLoaderManager
import com.norteren.heglibrary.ui.UiUtil
import com.nostra13.universalimageloader.core.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the view contract, the class implements several dialog and ad listener interfaces so it
 * can pass itself as the listener. cancel and sure serve the notification tips dialog, and dismiss
 * and loadHomeAdData serve the home ad dialog.
 */
class FlightFragment : BaseFragment(), FlightContract.View, HomeAdDialog.OnClickListener, AdItemClickListener, View.OnClickListener, MyDialog.OnClickListener, SearchFlightDialog.ItemClick {

    /**
     * Every use goes through a safe call, so anything that reaches the presenter before
     * setPresenter runs is silently skipped.
     */
    private var presenter: FlightContract.Presenter? = null
    /**
     * Created on first need and reused by later calls, so at most one bind phone dialog exists for
     * the fragment; onDestroyView dismisses it.
     */
    private var bindPhoneDialog: BindPhoneDialog? = null
    /**
     * One inflated page per bottom ad, in ad list order; each non-empty showHomeBotAds call
     * replaces the whole list.
     */
    private var aList: ArrayList<View>? = null
    private var mAdapter: HomeViewPagerAdapter? = null
    /**
     * The update dialog, created lazily and reused; its click listener is replaced on every
     * showUpdateDialog call.
     */
    private var myDialog: MyDialog? = null
    /**
     * Null means the blog pager has no adapter yet for the current view; onDestroyView resets it
     * so a recreated view builds a new one.
     */
    private var blogPageAdapter: BlogPageAdapter? = null
    /**
     * Holds one indicator dot per article, indexed like the pager positions. It starts empty, so
     * the page listener does nothing until addBlogDotView fills it.
     */
    private var dotViewArray = arrayOfNulls<AppCompatImageView>(0)

    override fun setPresenter(presenter: FlightContract.Presenter?) {
        this.presenter = presenter
    }

    /**
     * true shows the base loading dialog and false hides it.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (active) {
            showLoadingDl()
        } else {
            dismissLoadingDl()
        }
    }

    /**
     * Each time this page becomes visible inside a parent, the parent is scrolled to the top. The
     * cast expects a HomeNewFragment parent; any other parent type throws ClassCastException.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && parentFragment != null) {
            (parentFragment as HomeNewFragment).scrollToTop()
        }
    }

    companion object {

        /**
         * Bundle keys shared with the screens this fragment opens; the area key's string is
         * "type".
         */
        const val FLIGHT_TYPE = "flightType"

        const val TO_CITY = "toCity"
        const val FROM_CITY = "fromCity"
        const val SEARCH_PARAMS = "searchParams"
        const val DATE_TYPE = "dateType"
        const val AREA_TYPE = "type"
        const val PAGE_TYPE = "pageType"
        /**
         * Both fields are static and shared by all instances; rootView holds the root of the
         * most recently created view until that view is destroyed.
         */
        private var rootView: View? = null
        /**
         * Static and assigned only in newInstance, so every instance uses the pager from the most
         * recent newInstance call. If newInstance has never run, onCreateView throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var homeViewPager2: HomeViewpager
        /**
         * Bottom ad page indexes used by trackEvent; index 0 maps to promlist1 and index 9 to
         * promlist10.
         */
        const val AD_PROM_LIST_0 = 0
        const val AD_PROM_LIST_1 = 1
        const val AD_PROM_LIST_2 = 2
        const val AD_PROM_LIST_3 = 3
        const val AD_PROM_LIST_4 = 4
        const val AD_PROM_LIST_5 = 5
        const val AD_PROM_LIST_6 = 6
        const val AD_PROM_LIST_7 = 7
        const val AD_PROM_LIST_8 = 8
        const val AD_PROM_LIST_9 = 9

        /**
         * Stores the pager in the companion before creating the fragment, so a later call replaces
         * the pager for all instances.
         */
        fun newInstance(homeViewPager1: HomeViewpager): FlightFragment {
            homeViewPager2 = homeViewPager1
            return FlightFragment()
        }
    }

    /**
     * The inflated root is also stored in the static rootView and passed to the pager as the
     * object for position 0. EventBus registration here is matched by unregister in onDestroyView;
     * registering the same subscriber twice would make EventBus throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_home_flight, container, false)
        EventBus.getDefault().register(this)
        homeViewPager2.setObjectForPosition(rootView, 0)
        return rootView
    }

    /**
     * Listeners are attached here because requireView needs the view from onCreateView.
     * presenter.start runs after them, so any view updates it triggers find the views already
     * wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
        presenter?.start()
    }

    /**
     * Every resume reloads the splash ad, the home dialog ad and the hotels-for-you section, so
     * coming back to the tab refreshes them.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getSplashAD()
        presenter?.loadHomeDialogAd()
        presenter?.loadHotelForYou()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the splash ad load in onResume; the presenter resets that state whenever the
        // page stops being active.
        presenter?.resetStarPageAd()
    }

    override fun onDestroyView() {
        // Both dialogs are closed before the view goes. The static root and the blog adapter are
        // cleared after unregistering, so a later view starts with a fresh blog setup.
        if (null != myDialog) {
            myDialog?.dismiss()
        }
        if (null != bindPhoneDialog) {
            bindPhoneDialog?.dismiss()
        }
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        rootView = null
        blogPageAdapter = null
    }

    /**
     * Handlers below are delivered by EventBus on the main thread, so they can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkHomeAd(event: CheckHomeAd) {
        presenter?.loadHomeDialogAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatePickerEvent(event: DatePickerEvent) {
        // Only events from the home date picker are handled. Depart and return dates are applied
        // separately and only when present, so an event that carries only a depart date leaves the
        // return date unchanged.
        if (DatePickerEvent.HOME == event.getPageType()) {
            if (event.departCalendar != null) {
                presenter?.onDepartDateSet(event.departCalendar)
            }
            if (event.returnCalendar != null) {
                presenter?.onReturnDateSet(event.returnCalendar)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestLastUnPaidOrder(event: RequestLastUnpaidOrder) {
        // Passes the event's search parameters on to the presenter.
        presenter?.searchLastFlight(event.getSearchParam())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityChoiced(cityEvent: CityEvent) {
        // Page type 0 is the value showSearchCityUi puts under PAGE_TYPE; city events with any
        // other page type are ignored here.
        if (cityEvent.pageType == 0) {
            presenter?.setArea(cityEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTravellerPickeEvent(event: TravellerPickerEvent) {
        // No page filter applies, so every TravellerPickerEvent updates this screen's passengers
        // and cabin class.
        presenter?.onTravellerAndCabinClzSelected(event.searchParam)
    }

    /**
     * Most controls go to this fragment's onClick. The two ad views instead call presenter.startAd
     * with their own view id, which tells the presenter which ad was tapped.
     */
    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.fromLinear).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.switchAreaImg).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.toLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.departDateLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.travellerAndCabinClzLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.nonStopFrame).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.searchBtn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.viewAllRelative).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.returnDateLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.returnDateLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.oneWayLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.roundTripLinear).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.forYouHotelViewAllRelative).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.homeAdImage).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter?.startAd(R.id.homeAdImage)
                    }
                })
        requireView().findViewById<RelativeLayout>(R.id.healthAdRelative).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter?.startAd(R.id.healthAdRelative)
                    }
                })
    }

    /**
     * Short codes go in the large texts and the fuller names in the detail texts, for both ends of
     * the trip.
     */
    override fun showDepartAndReturn(from: String?, to: String?, fromDetail: String?, toDetail: String?) {
        requireView().findViewById<TextView>(R.id.fromShortText).setText(from)
        requireView().findViewById<TextView>(R.id.fromText).setText(fromDetail)
        requireView().findViewById<TextView>(R.id.toShortText).setText(to)
        requireView().findViewById<TextView>(R.id.toText).setText(toDetail)
    }

    override fun showSearchFromArea() {
        showSearchCityUi(AreaType.FROM)
    }

    override fun showSearchToArea() {
        showSearchCityUi(AreaType.TO)
    }

    /**
     * The area is sent as its enum ordinal, so the picker must read it back with the same AreaType
     * order. Page type 0 marks the pick as coming from this screen.
     */
    private fun showSearchCityUi(areaType: AreaType) {
        val bundle = Bundle()
        bundle.putInt(AREA_TYPE, areaType.ordinal)
        bundle.putInt(PAGE_TYPE, 0)
        mStartActivity(CityPickerActivity::class.java, bundle)
        activity?.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)
    }

    override fun exchangeAreaView() {
        // Swaps the short codes and then the detail names through a temporary string. Only the
        // displayed text changes here.
        val fromShort = requireView().findViewById<TextView>(R.id.fromShortText).text.toString()
        requireView().findViewById<TextView>(R.id.fromShortText).text = requireView().findViewById<TextView>(R.id.toShortText).text
        requireView().findViewById<TextView>(R.id.toShortText).text = fromShort

        val fromDetailArea = requireView().findViewById<TextView>(R.id.fromText).text.toString()
        requireView().findViewById<TextView>(R.id.fromText).text = requireView().findViewById<TextView>(R.id.toText).text
        requireView().findViewById<TextView>(R.id.toText).text = fromDetailArea
    }

    /**
     * For a one-way type the end date is sent as null, so the picker gets only a start date. Page
     * type HOME makes the resulting DatePickerEvent pass the filter in onDatePickerEvent.
     */
    override fun showDatePickerUi(type: Int, searchParam: SearchParam) {
        val bundle = Bundle()
        bundle.putInt(DATE_TYPE, type)
        // City codes are read from what is currently displayed, not from searchParam.
        bundle.putString(FROM_CITY, requireView().findViewById<TextView>(R.id.fromShortText).text.toString())
        bundle.putString(TO_CITY, requireView().findViewById<TextView>(R.id.toShortText).text.toString())
        bundle.putInt(DatePickerActivity.PAGE_TYPE, DatePickerEvent.HOME)
        bundle.putBoolean(DatePickerActivity.IS_DEAL_SPECIAL_DATE, true)
        bundle.putSerializable(DatePickerActivity.START_DATE, searchParam.departCalendar)
        bundle.putSerializable(DatePickerActivity.END_DATE,
                if (TripFilterType.ONE_WAY.ordinal == type) null else searchParam.returnCalendar)
        mStartActivity(DatePickerActivity::class.java, bundle)
    }

    override fun showTravelerAndCabinClzPickerUi(searchParam: SearchParam) {
        val bundle = Bundle()
        bundle.putSerializable(SEARCH_PARAMS, searchParam)
        mStartActivity(TravellerPickerActivity::class.java, bundle)
    }

    override fun showSignInUi() {
        mStartActivity(SignInActivity::class.java)
    }

    /**
     * Opened with request code 53 and flight type 0; onActivityResult watches for this code.
     */
    override fun showFlightListUi(searchParam: SearchParam) {
        val bundle = Bundle()
        val intent = Intent(activity, FlightListActivity::class.java)
        bundle.putSerializable(SEARCH_PARAMS, searchParam)
        bundle.putInt(FLIGHT_TYPE, 0)
        intent.putExtras(bundle)
        startActivityForResult(intent, 53)
    }

    /**
     * Opened with request code 54, which onActivityResult handles the same way as 53.
     */
    override fun showInFlightListUi(searchParam: SearchParam) {
        val bundle = Bundle()
        val intent = Intent(activity, InFlightListActivity::class.java)
        bundle.putSerializable(SEARCH_PARAMS, searchParam)
        intent.putExtras(bundle)
        startActivityForResult(intent, 54)
    }

    /**
     * Full city name goes in the detail text and the IATA code in the short text; showToArea does
     * the same for the destination.
     */
    override fun showFromArea(city: City) {
        requireView().findViewById<TextView>(R.id.fromText).text = city.city
        requireView().findViewById<TextView>(R.id.fromShortText).text = city.iata
    }

    override fun showToArea(city: City) {
        requireView().findViewById<TextView>(R.id.toText).text = city.city
        requireView().findViewById<TextView>(R.id.toShortText).text = city.iata
    }

    @SuppressLint("SetTextI18n")
    override fun showDepartDate(dmy: String, week: String) {
        val builder = SpannableStringBuilder()
        builder.append(week)
        builder.append(",")
        builder.append(dmy.replace("-", ""))
        requireView().findViewById<TextView>(R.id.departDateText).text = builder
    }

    @SuppressLint("SetTextI18n")
    override fun showReturnDate(dmy: String, week: String) {
        // Switching to round trip first means showing any return date also makes the return row
        // visible and highlighted.
        this.showRoundTrip()
        val builder = SpannableStringBuilder()
        builder.append(week)
        builder.append(",")
        builder.append(dmy.replace("-", ""))
        requireView().findViewById<TextView>(R.id.returnDateText).text = builder
    }

    /**
     * Hides the return date row and gives one way the selected colour and icon while round trip
     * gets the unselected ones; showRoundTrip does the reverse.
     */
    override fun showOneWay() {
        requireView().findViewById<LinearLayout>(R.id.returnDateLinear).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.oneWayText).setTextColor(Color.parseColor("#ffed8649"))
        requireView().findViewById<ImageView>(R.id.oneWayImage).setImageResource(R.drawable.yes_select)
        requireView().findViewById<TextView>(R.id.roundTripText).setTextColor(Color.parseColor("#ff999999"))
        requireView().findViewById<ImageView>(R.id.roundTripImage).setImageResource(R.drawable.no_select)
    }

    override fun showRoundTrip() {
        requireView().findViewById<LinearLayout>(R.id.returnDateLinear).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.roundTripText).setTextColor(Color.parseColor("#ffed8649"))
        requireView().findViewById<ImageView>(R.id.roundTripImage).setImageResource(R.drawable.yes_select)
        requireView().findViewById<TextView>(R.id.oneWayText).setTextColor(Color.parseColor("#ff999999"))
        requireView().findViewById<ImageView>(R.id.oneWayImage).setImageResource(R.drawable.no_select)
    }

    override fun refreshTravellerAndCabinClz(ssb: SpannableStringBuilder, searchParam: SearchParam) {
        // The passenger summary arrives already formatted, while the cabin text is taken straight
        // from searchParam.cabinClz.
        requireView().findViewById<TextView>(R.id.trallerTextView).text = ssb
        requireView().findViewById<TextView>(R.id.ticketTypeTextView).text = searchParam.cabinClz
    }

    override fun checkNoStop() {
        // The box is flipped first and its new state is then read back, so the presenter receives
        // the value after the toggle.
        requireView().findViewById<CheckBox>(R.id.nonStopCheckbox).isChecked = !requireView().findViewById<CheckBox>(R.id.nonStopCheckbox).isChecked
        presenter?.selectNoStop(requireView().findViewById<CheckBox>(R.id.nonStopCheckbox).isChecked)
    }

    override fun showUpdateDialog(isForce: Boolean, updateContent: String?) {
        // Skipped when the fragment is detached, since the dialog needs a live activity.
        if (!isAdded || activity == null) return
        if (myDialog == null) myDialog = MyDialog(requireActivity())
        // A forced update cannot be cancelled: cancel closes the whole app, and sure opens the
        // store page but leaves the dialog open. A normal update is dismissed by either button.
        myDialog?.setOnClickListener(object : MyDialog.OnClickListener {
            override fun cancel(dialog: DialogInterface?, isCheckDoNotAskCheckbox: Boolean) {
                dialog?.dismiss()
                if (isForce) {
                    // 关闭app
                    ActivityManager.getActivityManager().appExit(context)
                }
            }

            override fun sure(dialog: DialogInterface?) {
                if (!isForce) dialog?.dismiss()
                if (context != null) {
                    jumpAppMarketHegAppDetail(context?.packageName, Utils.getMarketPkg())
                }
            }
        })
        // Cancelable is the opposite of isForce, so back or an outside tap cannot close a forced
        // update dialog.
        myDialog?.setCancelable(!isForce)
        myDialog?.show()
        if (isForce) myDialog?.hideView()
        // The message, title and button text are set after show on every call, so a reused dialog
        // always shows the latest content.
        myDialog?.setMsgText(updateContent)
        myDialog?.setTitleText("Version Features")
        myDialog?.setSureText("UPDATE")
    }

    override fun showSearchFlightDialog(lastSearchParam: SearchParam) {
        showSearchFlightDl(lastSearchParam, this)
    }

    override fun showReferAd(ad: Ad) {
        // A null or empty url is replaced by an empty string before loading; the placeholder
        // drawable shows while loading.
        requireView().findViewById<ImageView>(R.id.homeAdImage).visibility = View.VISIBLE
        Glide.with(context)
                .load(if (TextUtils.isEmpty(ad.url)) "" else ad.url)
                .placeholder(R.drawable.default_ad_image)
                .into(requireView().findViewById<ImageView>(R.id.homeAdImage))
    }

    override fun startAd(homeReferAd: Ad?) {
        Ad.isJumpNativePage(homeReferAd, this)
    }

    override fun showHealthAd(healthAd: Ad?) {
        // The section is made visible on each call, and its close icon hides it again. The close
        // listener is set anew each time.
        requireView().findViewById<RelativeLayout>(R.id.healthAdRelative).visibility = View.VISIBLE
        Glide.with(context)
                .load(healthAd?.url ?: "")
                .placeholder(R.drawable.default_ad_image)
                .into(requireView().findViewById<ImageView>(R.id.healthAdImage))
        requireView().findViewById<TextView>(R.id.healthAdText).text = healthAd?.title ?: ""
        requireView().findViewById<ImageView>(R.id.cancelHealthAd).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        requireView().findViewById<RelativeLayout>(R.id.healthAdRelative).visibility = View.GONE
                    }
                })
    }

    override fun showBlogData(articleList: List<Article>) {
        if (!isAdded) return
        if (activity == null || activity!!.isFinishing) return
        // The adapter is built only on the first call for each view. Later lists are ignored, and blogLayout
        // visibility is decided only from that first list: an empty first list hides the section.
        if (null == blogPageAdapter) {
            // Article taps open the article URL in a web view titled "Blog".
            blogPageAdapter = BlogPageAdapter(requireContext(), articleList,
                    object : BlogPageAdapter.ClickArticle {
                        override fun loadArticleDetail(articleDetailUrl: String) {
                            startBlogWebView(articleDetailUrl, "Blog")
                        }
                    })
            requireView().findViewById<ViewPager>(R.id.blogViewPager).adapter = blogPageAdapter
            // The page gap is 10dp converted to pixels, unlike the bottom ad pager, which uses a
            // raw pixel value.
            requireView().findViewById<ViewPager>(R.id.blogViewPager).pageMargin = UiUtil.dp2px(10f).toInt()
            requireView().findViewById<ConstraintLayout>(R.id.blogLayout).visibility = if (articleList.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun addBlogDotView(articleList: List<Article>) {
        // Rebuilds the dots from scratch, one per article, with only the first selected; three
        // articles give three dots with dot 0 lit.
        dotViewArray = arrayOfNulls(articleList.size)
        requireView().findViewById<LinearLayout>(R.id.dotViewLayout)!!.removeAllViews()
        for (i in articleList.indices) {
            val dotView = View.inflate(context, R.layout.add_dot_view, null)
            dotViewArray[i] = dotView.findViewById(R.id.dotView)
            dotViewArray[i]?.isSelected = i == 0
            requireView().findViewById<LinearLayout>(R.id.dotViewLayout)!!.addView(dotView)
        }
    }

    override fun addBlogViewPagerScroll() {
        if (!isAdded) return
        if (activity == null || activity!!.isFinishing) return
        // A listener is added on every call rather than replaced.
        requireView().findViewById<ViewPager>(R.id.blogViewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Only the dot whose index equals the selected page is lit; selecting page 2 of 4
            // lights only dot 2.
            override fun onPageSelected(pos: Int) {
                if (dotViewArray.isNotEmpty()) {
                    for (i in dotViewArray.indices) {
                        dotViewArray[i]?.isSelected = i == pos
                    }
                }
            }
        })
    }

    override fun showOpenNotificationSettingsTips(doNotAskCheckboxIsVisible: Boolean) {
        showNotificationSettingsTipsDialog(doNotAskCheckboxIsVisible, this)
    }

    override fun showTips(msg: String) {
        showTipDialog(msg)
    }

    override fun toast(str: String) {
        showToast(str)
    }

    override fun toast(res: Int) {
        showToast(res)
    }

    /**
     * Asks for storage write access under request code 23; the result continues in
     * onRequestPermissionsResult.
     */
    override fun showReqWrPermission() {
        if (!isAdded) {
            return
        }
        try {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 23)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun showReadPhonePermission() {
        if (!isAdded || activity == null) return
        try {
            // Only manufacturer positions 1 and 2 go on; every other value returns without asking.
            val sdkPos = Utils.getPosBySdkName(Build.MANUFACTURER)
            if (sdkPos != 1 && sdkPos != 2) {
                return
            }
            if (sdkPos == 2) {
                // 华为手机 判断版本号是否支持
                val hwServiceVersion = Utils.compareAppVersion(HuaweiPushUtils.getEmuiVersion(), "5.0.0")
                // An EMUI version below "5.0.0" compares lower and stops here.
                if (hwServiceVersion < 0) {
                    return
                }
                val serviceVersion = HuaweiPushUtils.getHuaweiMoibleServiceVersion(context)
                // A mobile services version below this fixed minimum also stops without asking.
                if (serviceVersion < 20503300) {
                    return
                }
            }
            // The request is made whenever READ_PHONE_STATE is not yet granted.
            val requestPermissions = ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            if (requestPermissions) {
                requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 29)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Whatever the storage result, the notification check runs and then the phone state
        // request follows, so the two permission prompts appear one after the other.
        if (23 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter?.checkIsNotificationEnable()
            } else {
                presenter?.checkIsNotificationEnable()
            }
            showReadPhonePermission()
        } else if (29 == requestCode) {
            // Only an explicit denial shows the toast; an empty result array, as from an
            // interrupted request, shows nothing.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                try {
                    showToast("In order to receive notifications normally, You still need to allow this permission.")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun showHomeBotAds(adList: List<Ad>) {
        // An empty list leaves any earlier pager and the offer section as they were.
        if (adList.isNotEmpty()) {
            aList = ArrayList()
            val inflater = this.layoutInflater
            for (i in adList.indices) {
                val view = inflater.inflate(R.layout.home_viewpage_item, null, false)

                val img = view.findViewById<ImageView>(R.id.home_viewpage_item_img)
                // The default ad image covers loading, load errors and a null url.
                Glide.with(context)
                        .load(adList[i].url)
                        .error(R.drawable.default_ad_image)
                        .fallback(R.drawable.default_ad_image)
                        .placeholder(R.drawable.default_ad_image)
                        .into(img)

                view.findViewById<ImageView>(R.id.home_viewpage_item_img).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // The page index is captured per page, so each tap tracks its own
                                // position before the presenter opens that ad.
                                trackEvent(i)
                                presenter?.startAdDetailFromHomeBot(adList[i])
                            }
                        })
                aList?.add(view)
            }
            mAdapter = HomeViewPagerAdapter(aList)
            // ViewPager takes its margin in pixels, so this gap is 20 pixels on every screen
            // density.
            requireView().findViewById<ViewPager>(R.id.viewPager).pageMargin = 20
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
            // The offer section is shown only once the pager has a non-empty adapter.
            requireView().findViewById<LinearLayout>(R.id.offerLayout).visibility = View.VISIBLE
        }
    }

    override fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad) {
        Ad.isJumpNativePage(hotelNewHomeAd, this)
    }

    override fun showMaintainUI() {
        // The maintain screen is opened before finish runs.
        mStartActivity(MaintainActivity::class.java)
        finish()
    }

    override fun showAdUi(url: String, title: String) {
        startWebView(url, title)
    }

    override fun showBindPhoneDialog(name: String) {
        if (!isAdded || activity == null) return
        // A single dialog is reused. Its listener is replaced each call, but show and the name
        // update happen only when it is not already on screen.
        if (bindPhoneDialog == null){
            bindPhoneDialog = BindPhoneDialog(requireActivity())
        }
        bindPhoneDialog?.setOnClickListener(object : BindPhoneDialog.OnClickListener {
            override fun ok(dialog: DialogInterface?) {
                dialog?.dismiss()
                mStartActivity(BindPhoneActivity::class.java)
            }
        })
        if (bindPhoneDialog != null && !bindPhoneDialog!!.isShowing) {
            bindPhoneDialog?.show()
            bindPhoneDialog?.setNameText(name)
        }
    }

    override fun showOfferUi() {
        mStartActivity(OfferActivity::class.java)
    }

    override fun showHomeDialogAd(ad: Ad?) {
        // Skipped when detached; otherwise the fragment and its activity go to the base helper as
        // listener and host.
        if (!isAdded) return
        showHomeAdDialog(this, activity, ad)
    }

    override fun saveSplashAd(imgUrl: String) {
        if (!isAdded) return
        // Load failures are caught and printed only when the debug flag is on.
        if (requireView().findViewById<AppCompatImageView>(R.id.splashImg) != null) {
            try {
                ImageLoader.getInstance().displayImage(imgUrl, requireView().findViewById<AppCompatImageView>(R.id.splashImg), ImgLoaderManager.getDefaultDisplayOptions())
            } catch (e: Exception) {
                if (BuildConfig.DEBUG_MODE) e.printStackTrace()
            }
        }
    }

    override fun startH5Page(url: String?, title: String?) {
        startWebView(url, title)
    }

    override fun startNativeShakePage() {
        mStartActivity(ShakeAndWinActivity::class.java)
    }

    override fun startNativePageByClassPath(classPath: Class<*>?, isJumpNativeHotelPage: Boolean) {
        // A null class does nothing, and so does the index screen, matched by its fully qualified
        // name. Every other class is started as a plain Intent with no extras.
        if (null == classPath) return
        if ("com.norteren.happyeasygo.index.IndexActivity" == classPath.name) return
        startActivity(Intent(activity, classPath))
    }

    override fun startHomePageByStr(path: String, homePageIndex: Int) {
        if (homePageIndex == -1) return
        // The hotel flag is set only for the Home tab with path "homehotel", compared without
        // regard to case. Index -1 means no tab, and nothing is posted.
        val isHomeHotelPage = homePageIndex == IndexActivity.HOME && "homehotel".equals(path, ignoreCase = true)
        EventBus.getDefault().post(CheckItemEvent(homePageIndex, isHomeHotelPage))
    }

    override fun loadHomeAdData(dialog: DialogInterface?, ad: Ad) {
        // Taps on the home dialog ad go through the same page routing as other ads and then record
        // a tracking event.
        Ad.isJumpNativePage(ad, this)
        TrackUtil.trackBranchNoEvent(context, "Ac_App_1stanniversary_lotterybutton")
    }

    override fun dismiss() {
        // Records that the home popup was closed.
        TrackUtil.trackNorEvent(activity, Adjust.getInstance().ad_App_homepopupoff)
    }


    /*ask notification*/
    override fun cancel(dialog: DialogInterface?, isCheckDoNotAskCheckbox: Boolean) {
        // Each answer increases the saved ask count. doNotShow is written only when the box is
        // ticked, so leaving it unticked never clears an earlier true.
        dialog?.dismiss()
        SpUtil.saveAskNotiPermissionsCount(context)
        if (isCheckDoNotAskCheckbox) // 记录当前是否需要再次询问了
            SpUtil.put(context, "config", "doNotShow", isCheckDoNotAskCheckbox)
    }

    override fun sure(dialog: DialogInterface?) {
        // The dialog is dismissed before the attach check, so it closes even if the fragment has
        // left its activity.
        dialog?.dismiss()
        if (!isAdded || activity == null) return
        NotificationUtils.startNotificationSettingsPage(activity?.applicationContext)
    }

    override fun startTripDetailPage(classPath: Class<*>?, orderId: String?, orderType: Int) {}

    override fun onClick(v: View?) {
        // Non-stop, one way, round trip and swap bypass ClickUtil.isNotFastClick and respond to
        // every tap. Every other control, including the ones that open new screens, only acts when
        // ClickUtil.isNotFastClick allows it; because of short-circuiting it is not even called
        // for those four.
        if (v?.id == R.id.nonStopFrame
                || (v?.id == R.id.oneWayLinear) || (v?.id == R.id.roundTripLinear)
                || (v?.id == R.id.switchAreaImg) || ClickUtil.isNotFastClick()) {
            when (v?.id) {
                R.id.fromLinear -> { // 出发
                    presenter?.selectFromArea()
                }
                R.id.switchAreaImg -> { // 切换地点
                    presenter?.exchangeArea()
                }
                R.id.toLinear -> { // 目的地
                    presenter?.selectToArea()
                }
                R.id.departDateLinear -> { // 出发日期
                    // false picks the depart date and true the return date.
                    presenter?.selectDate(false)
                }
                R.id.returnDateLinear -> {
                    presenter?.selectDate(true)
                }
                R.id.nonStopFrame -> { // 直飞
                    checkNoStop()
                }
                R.id.searchBtn -> { // 查询
                    presenter?.search()
                }
                R.id.viewAllRelative -> { // 优惠力度
                    presenter?.openOffer()
                }
                R.id.travellerAndCabinClzLinear -> { // 乘客
                    presenter?.selectTravellerAndCabinClz()
                }
                R.id.oneWayLinear -> {
                    // One way passes true, while round trip has its own presenter method.
                    presenter?.switchOneWay(true)
                }
                R.id.roundTripLinear -> {
                    presenter?.switchRoundTrip()
                }
                R.id.forYouHotelViewAllRelative -> {
                    presenter?.forYouHotelViewAll()
                }
            }
        }
    }

    fun trackEvent(key: Int){
        // Maps page index k to event promlist(k+1), so index 3 records promlist4. Indexes outside
        // 0 to 9 record nothing.
        when(key){
            AD_PROM_LIST_0 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist1)
            }
            AD_PROM_LIST_1 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist2)
            }
            AD_PROM_LIST_2 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist3)
            }
            AD_PROM_LIST_3 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist4)
            }
            AD_PROM_LIST_4 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist5)
            }
            AD_PROM_LIST_5 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist6)
            }
            AD_PROM_LIST_6 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist7)
            }
            AD_PROM_LIST_7 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist8)
            }
            AD_PROM_LIST_8 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist9)
            }
            AD_PROM_LIST_9 -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().flight_query_promlist10)
            }
        }
    }

    override fun cancelSearchFlightDialog() {
        try {
            // Stores the current time as text under "flightInfo"; formatting or storage errors are
            // caught and printed.
            SpUtil.put(context, "flightInfo", "lastCancelSearchFlightDialogDate", DateUtil.stamp2Str(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun searchLastFlight(lastSearchParam: SearchParam) {
        presenter?.searchLastFlight(lastSearchParam)
    }

    override fun startHowToEarnPage() {
        startReferAndEarnPage()
    }

    override fun showOneHotelCity(cityName: String) {
        // The single city view and the city list are mutually exclusive: this shows the single
        // name, and showHotelCityList hides it again.
        requireView().findViewById<LinearLayout>(R.id.forYouHotelAllLinear).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.oneCityLinear).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.oneCityText).text = cityName
    }

    override fun showHotelCityList(arrayList: List<String>) {
        requireView().findViewById<LinearLayout>(R.id.forYouHotelAllLinear).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.oneCityLinear).visibility = View.GONE
        // Prepared as a horizontal list without dividers. Tapping a city loads hotels for its
        // position and records a tracking event.
        UiUtil.initHorListViewWithoutDivider(context, requireView().findViewById<RecyclerView>(R.id.cityRecyclerView))
        val adapter = FlightHomeHotelForYouAdapter(arrayList,
         object : FlightHomeHotelForYouAdapter.ItemClick{
            override fun itemClick(position: Int, name: String) {
                presenter?.loadHotelList(position)
                presenter?.trackEvent("HFY_Select_City")
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).adapter = adapter
    }

    override fun showOneLineRecycleView(list: List<FlightHomeForHotelListBean>) {
        // The list is forced to 220dp as one grid row. On a 2.625 density screen 220 × 2.625 =
        // 577.5 is truncated to 577 px. The cast needs the list's parent to be a LinearLayout.
        var params =  requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams as LinearLayout.LayoutParams // 获取高度
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220.0f, resources.displayMetrics).toInt()
        params.height = px
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams = params
        UiUtil.initHorGridView(context, requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView), 1)

        val adapter = FlightHomeHotelListForYouAdapter(list, object : FlightHomeHotelListForYouAdapter.ItemClick{
            override fun itemClick(position: Int, url: String) {
                presenter?.trackEvent("HFY_Select Hotel")
                startH5Page(url, "Detail", true)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).adapter = adapter
    }

    override fun showTwoLineRecycleView(list: List<FlightHomeForHotelListBean>) {
        // Same as the one-row layout but 440dp tall with two grid rows; at density 2.0 that is 880
        // px.
        var params =  requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams as LinearLayout.LayoutParams // 获取高度
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 440.0f, resources.displayMetrics).toInt()
        params.height = px
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams = params
        UiUtil.initHorGridView(context, requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView), 2)

        val adapter = FlightHomeHotelListForYouAdapter(list, object : FlightHomeHotelListForYouAdapter.ItemClick{
            override fun itemClick(position: Int, url: String) {
                presenter?.trackEvent("HFY_Select Hotel")
                startH5Page(url, "Detail", true)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).adapter = adapter
    }

    override fun forYouHotelViewAll(viewAllPath: String) {
        // Records the tap, then opens the all hotels page in a web view titled "All".
        presenter?.trackEvent("HFY_View_All_Click")
        startH5Page(viewAllPath, "All", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from either flight list with RESULT_OK reopens the depart date choice; any
        // other result or request code is ignored.
        if (requestCode == 53 || requestCode == 54) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.selectDate(false)
            }
        }
    }
}
