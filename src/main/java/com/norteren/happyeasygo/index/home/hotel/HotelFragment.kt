/*
 * Hotel search tab of the home screen: it wires the page's tappable rows to a
 * HotelContract.Presenter and draws whatever the presenter sends back through the View callbacks,
 * such as destination, dates, guests, the ad pager and the "for you" hotel lists. The presenter
 * must be set through setPresenter before onActivityCreated, because every call goes through a
 * nullable reference and is dropped silently while it is missing. Picked dates and guests come
 * back as EventBus events filtered by pageType 0. The picked destination comes back through
 * onActivityResult with request code 1. The pager passed to newInstance lives in the companion
 * object and is read in onCreateView.
 */
package com.norteren.happyeasygo.index.home.hotel

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.FlightHomeHotelForYouAdapter
import com.norteren.happyeasygo.adapter.FlightHomeHotelListForYouAdapter
import com.norteren.happyeasygo.adapter.HomeViewPagerAdapter
import com.norteren.happyeasygo.androidsqlite.DBManager
import com.norteren.happyeasygo.base.BaseFragment
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.ad.AdItemClickListener
import com.norteren.happyeasygo.data.hotel.CityHotel
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelListBean
import com.norteren.happyeasygo.datepicker.hotel.HotelDatePickerActivity
import com.norteren.happyeasygo.event.CheckItemEvent
import com.norteren.happyeasygo.event.HotelDatePickerEvent
import com.norteren.happyeasygo.hotelchoiceadult.HotelChoiceAdultActivity
import com.norteren.happyeasygo.hotelchoiceadult.HotelGuests
import com.norteren.happyeasygo.index.IndexActivity
import com.norteren.happyeasygo.index.home.HomeNewFragment
import com.norteren.happyeasygo.offer.OfferActivity
import com.norteren.happyeasygo.selectdestination.SelectDestinationActivity
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity
import com.norteren.happyeasygo.ui.HybridWebActivity
import com.norteren.happyeasygo.ui.view.HomeViewpager
import com.norteren.heglibrary.ui.UiUtil

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HotelFragment : BaseFragment(), HotelContract.View, View.OnClickListener, AdItemClickListener {
    companion object {
        /**
         * Static and lateinit, so it is shared by every instance and the last newInstance call
         * wins; onCreateView throws UninitializedPropertyAccessException if the fragment was
         * created without newInstance.
         */
        private lateinit var homeViewPager2: HomeViewpager
        fun newInstance(homeViewPager1: HomeViewpager): HotelFragment {
            homeViewPager2 = homeViewPager1
            return HotelFragment()
        }
        /**
         * Extra keys for the picker screens; TYPE is the value stored under DATE_TYPE when the
         * date picker opens.
         */
        const val DATE_TYPE = "dateType"
        const val TYPE = 2
        const val CITY_HOTEL = "cityHotel"
        const val CHOICE_GUEST = "choiceGuest"
        const val MAX_ADULT = "max_adult"
        const val MAX_CHILD = "max_child"
    }

    /**
     * Every use is a safe call, so actions taken before setPresenter, such as clicks or resume
     * loads, do nothing.
     */
    private var presenter: HotelContract.Presenter? = null
    override fun setPresenter(presenter: HotelContract.Presenter) {
        this.presenter = presenter
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active) showLoadingDl() else dismissLoadingDl()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When this page becomes visible inside the parent's pager, the parent is scrolled back to
        // the top; the cast throws ClassCastException if the parent is any other fragment type.
        if (parentFragment != null && isVisibleToUser) {
            (parentFragment as HomeNewFragment).scrollToTop()
        }
    }

    private var rootView: View?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_home_hotel, container, false)
        // Registered here and unregistered in onDestroyView, so subscriptions follow the view's
        // lifetime and a recreated view registers again without being registered twice.
        EventBus.getDefault().register(this)
        // Hands this root view to the shared pager under position 1.
        homeViewPager2.setObjectForPosition(rootView, 1)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding waits until now because requireView() only works after onCreateView has returned
        // the root view.
        initAdapterAndBindView()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the "for you" section reloads after returning from any picker
        // or detail screen.
        presenter?.loadHotelForYou()
    }

    @Subscribe
    fun receiveHotelDate(hotelDatePickerEvent: HotelDatePickerEvent) {
        // Date events with any other pageType are ignored by this page.
        if (hotelDatePickerEvent.pageType == 0) presenter?.setCheckDate(hotelDatePickerEvent)
    }

    @Subscribe
    fun setTravellerAndRoom(hotelGuestsList: List<HotelGuests>) {
        // Only the first entry's pageType is checked, so the posted list must not be empty.
        if (hotelGuestsList[0].pageType == 0) presenter?.setTravellerAndRoom(hotelGuestsList)
    }


    /**
     * All seven clickable views share this fragment's onClick. presenter.start() runs last, so the
     * listeners are in place before the presenter pushes its first data.
     */
    private fun initAdapterAndBindView() {

        requireView().findViewById<LinearLayout>(R.id.checkInDateLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.checkOutDateDetilLinear)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.hotelLinear).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.hotellerAndRoomLinear).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.searchBtn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.viewAllRelative).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.forYouHotelViewAllRelative)
            .setOnClickListener(this)

        presenter?.start()
    }

    override fun showDefaultData(cityHotel: CityHotel?) {
        if (isAdded && cityHotel != null) {
            // Names longer than 15 characters get 20sp, others 25sp; for example, a 16-character
            // name shows at 20sp and a 15-character one at 25sp. The !! throws if name is null.
            requireView().findViewById<TextView>(R.id.hotelText).textSize =
                if (cityHotel.name!!.length > 15) 20f else 25F
            requireView().findViewById<TextView>(R.id.hotelText).text = cityHotel.name

            var cityHotelStr = ""
            // A city entry, or a hotel with a blank cityName, shows the placeholder
            // "City/Area/Hotel"; otherwise the hotel's city name is shown.
            if ("city" == cityHotel.flag) {
                cityHotelStr = "City/Area/Hotel"
            } else {
                if (cityHotel.cityName.isNullOrBlank()) {
                    cityHotelStr = "City/Area/Hotel"
                } else {
                    cityHotelStr = cityHotel.cityName!!
                }

            }

            requireView().findViewById<TextView>(R.id.hotelDetailText).text = cityHotelStr
        }
    }


    override fun showCheckDate(
        checkInDateStr: SpannableStringBuilder?,
        stayNightsStr: String?,
        checkOutDateStr: SpannableStringBuilder?
    ) {
        // The three texts arrive already formatted by the presenter and are set without any
        // changes.
        requireView().findViewById<TextView>(R.id.checkInDateText).text = checkInDateStr
        requireView().findViewById<TextView>(R.id.checkOutDateText).text = checkOutDateStr
        requireView().findViewById<TextView>(R.id.nightHotelTextView).text = stayNightsStr
    }

    override fun showSelectDestinationUI() {
        if (isAdded && activity != null) {
            val intent = Intent(requireActivity(), SelectDestinationActivity::class.java)
            // Request code 1 is the only code that onActivityResult acts on.
            startActivityForResult(intent, 1)
        }

    }

    /**
     * Both calendars travel as Serializable extras. The chosen range does not return as an
     * activity result; it comes back as a HotelDatePickerEvent handled by receiveHotelDate.
     */
    override fun showSelectDateUI(checkInCalendar: Calendar?, checkOutCalendar: Calendar?) {
        val bundle = Bundle()
        bundle.putInt(DATE_TYPE, TYPE)
        bundle.putSerializable(HotelDatePickerActivity.START_DATE, checkInCalendar)
        bundle.putSerializable(HotelDatePickerActivity.END_DATE, checkOutCalendar)
        mStartActivity(HotelDatePickerActivity::class.java, bundle)
    }

    override fun showTravellerAndRoom(
        travellerNumSb: SpannableStringBuilder,
        roomNumberSb: SpannableStringBuilder
    ) {
        requireView().findViewById<TextView>(R.id.hotelAdultTextView).text = travellerNumSb
        requireView().findViewById<TextView>(R.id.hotelRoomTextView).text = roomNumberSb
    }

    override fun showSelectGuestsAndRoomsUI(
        hotelGuestsList: java.util.ArrayList<HotelGuests>,
        maxAdult: Int, maxChild: Int
    ) {
        // Started without a result code; the chosen guests return as a List<HotelGuests> event
        // handled by setTravellerAndRoom.
        val intent = Intent(requireActivity(), HotelChoiceAdultActivity::class.java)
        intent.putExtra(CHOICE_GUEST, hotelGuestsList)
        intent.putExtra(MAX_ADULT, maxAdult)
        intent.putExtra(MAX_CHILD, maxChild)
        startActivity(intent)
    }

    override fun showOfferUI() {
        mStartActivity(OfferActivity::class.java)
    }

    private var mAdapter: HomeViewPagerAdapter? = null
    private var aList: java.util.ArrayList<View>? = null

    /**
     * Inflates one page per ad and builds a new adapter on each call, replacing the previous
     * pages. Each click handler keeps its own ad and index i, so tapping page 2 reports
     * hotelNewHomeAd[2] with index 2.
     */
    override fun showHotelHomeAd(hotelNewHomeAd: List<Ad>) {
        aList = java.util.ArrayList()
        val mInflater = layoutInflater
        for (i in hotelNewHomeAd.indices) {
            val view = mInflater.inflate(R.layout.home_viewpage_item, null, false)
            val imgView = view.findViewById<ImageView>(R.id.home_viewpage_item_img)
            // The default image is used while loading, on error and for a null URL; context!!
            // throws if the fragment is detached.
            Glide.with(context!!).load(hotelNewHomeAd[i].url).error(R.drawable.default_ad_image)
                    .fallback(R.drawable.default_ad_image)
                    .placeholder(R.drawable.default_ad_image).into(imgView)
            imgView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter?.startAdDetailFromHomeBot(hotelNewHomeAd.get(i), i)
                }


            })
            aList?.add(view)
        }
        mAdapter = HomeViewPagerAdapter(aList)
        // pageMargin is in pixels, and offscreenPageLimit 3 keeps up to three pages on each side
        // of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewPager).pageMargin = 20
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .adapter = mAdapter

        // An empty ad list hides both the pager and its "view all" row, so no blank carousel is
        // shown.
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .visibility = if (hotelNewHomeAd.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.viewAllRelative)
            .visibility = if (hotelNewHomeAd.isEmpty()) View.GONE else View.VISIBLE

    }

    override fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad) {
        // Passes the ad and this fragment, as the AdItemClickListener, to Ad.isJumpNativePage.
        Ad.isJumpNativePage(hotelNewHomeAd, this)
    }

    override fun showSearchHotelUI(url: String?, title: String?) {

        // Opens the search results in the hybrid web screen with its toolbar hidden.
        val intent = Intent(requireActivity(), HybridWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("isHideToolBar", true)
        startActivity(intent)
    }

    override fun startH5Page(url: String?, title: String?) {
        startWebView(url, title)
    }

    override fun startNativeShakePage() {
        mStartActivity(ShakeAndWinActivity::class.java)
    }

    override fun startNativePageByClassPath(classPath: Class<*>?, isJumpNativeHotelPage: Boolean) {
        // Does nothing while the fragment is detached or when no class is given.
        if (isAdded && classPath != null) {
            val intent = Intent(requireActivity(), classPath)
            startActivity(intent)
        }
    }

    override fun startHomePageByStr(path: String, homePageIndex: Int) {
        // -1 is treated as "no target tab", and nothing is posted.
        if (homePageIndex == -1) return
        // The hotel flag is set only for the Home tab when the path is "homehotel", ignoring case.
        val isHomeHotelPage = homePageIndex == IndexActivity.HOME && "homehotel".equals(path, true)
        // For example, path "HomeHotel" with IndexActivity.HOME posts the flag as true, while the
        // same path with another tab index posts false.
        EventBus.getDefault().post(CheckItemEvent(homePageIndex, isHomeHotelPage))
    }

    override fun startHowToEarnPage() {
        startReferAndEarnPage()
    }

    /**
     * This view and showHotelHotelCityList switch opposite visibilities, so only one of the
     * single-city label and the city list is shown at a time.
     */
    override fun showOneHotelCity(cityName: String) {
        requireView().findViewById<LinearLayout>(R.id.forYouHotelAllLinear).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.oneCityLinear).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.oneCityText).text = cityName
    }

    /**
     * A tap on a city reloads the hotel list for that position and records the tap as a tracking
     * event.
     */
    override fun showHotelCityList(arrayList: List<String>) {
        requireView().findViewById<LinearLayout>(R.id.forYouHotelAllLinear).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.oneCityLinear).visibility = View.GONE
        UiUtil.initHorListViewWithoutDivider(context, requireView().findViewById<RecyclerView>(R.id.cityRecyclerView))
        val adapter: FlightHomeHotelForYouAdapter = FlightHomeHotelForYouAdapter(arrayList, object : FlightHomeHotelForYouAdapter.ItemClick {
            override fun itemClick(position: Int, name: String) {
                presenter?.loadHotelList(position)
                presenter?.trackEvent("HFY_Select_City")
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityRecyclerView).adapter = adapter
    }

    override fun showOneLineRecycleView(list: List<FlightHomeForHotelListBean>) {
        // The cast needs the RecyclerView's parent to be a LinearLayout. A height of 220dp holds
        // one row; on a screen with density 2 it becomes 440px.
        val linearList = requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams as LinearLayout.LayoutParams
        linearList.height = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220F, resources.displayMetrics).toInt()
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams = linearList
        // A horizontal grid with span 1 lays the hotels out in one row.
        UiUtil.initHorGridView(context, requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView), 1)
        var adapter = FlightHomeHotelListForYouAdapter(list, object : FlightHomeHotelListForYouAdapter.ItemClick {
            override fun itemClick(position: Int, url: String) {
                presenter?.trackEvent("HFY_Select Hotel")
                // Each hotel tap is recorded as a tracking event and then opens the item's URL
                // titled "Detail".
                startH5Page(url, "Detail", true)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).adapter = adapter
    }

    override fun showTwoLineRecycleView(list: List<FlightHomeForHotelListBean>) {
        // Twice the one-row height, 440dp, to fit the two rows set by span 2 below; the parent
        // still has to be a LinearLayout.
        val linearList = requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams as LinearLayout.LayoutParams
        linearList.height = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 440F, resources.displayMetrics).toInt()
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).layoutParams = linearList
        UiUtil.initHorGridView(context, requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView), 2)
        var adapter = FlightHomeHotelListForYouAdapter(list, object : FlightHomeHotelListForYouAdapter.ItemClick {
            override fun itemClick(position: Int, url: String) {
                presenter?.trackEvent("HFY_Select Hotel")
                startH5Page(url, "Detail", true)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.cityItemRecyclerView).adapter = adapter
    }

    override fun forYouHotelViewAll(viewAllPath: String) {
        // Records the tap before opening the presenter-supplied path titled "All".
        presenter?.trackEvent("HFY_View_All_Click")
        startH5Page(viewAllPath, "All", true)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Both date rows open the same picker, which gets both dates at once.
            R.id.checkInDateLinear, R.id.checkOutDateDetilLinear -> presenter?.loadSelectDate()
            R.id.hotelLinear -> presenter?.loadSelectDestination()
            R.id.hotellerAndRoomLinear -> presenter?.loadChoicePeopleAndRoom()
            R.id.searchBtn -> presenter?.loadSearchHotel()
            R.id.viewAllRelative -> presenter?.loadOffer()
            R.id.forYouHotelViewAllRelative -> presenter?.forYouHotelViewAll()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering with the view stops later date or guest events from reaching requireView()
        // after the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only destination results with request code 1 and RESULT_OK are handled; cancelled
        // results and a missing or non-CityHotel extra leave the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val cityHotel = data?.extras?.getSerializable("cityHotel") as? CityHotel
            if (cityHotel != null) {
                // Uses the same rules as showDefaultData: 20sp above 15 characters, and the
                // placeholder for city entries or a blank cityName.
                requireView().findViewById<TextView>(R.id.hotelText).textSize = if (cityHotel.name!!.length > 15) 20f else 25F
                requireView().findViewById<TextView>(R.id.hotelText).text = cityHotel.name
                requireView().findViewById<TextView>(R.id.hotelDetailText).text =
                    if ("city" == cityHotel.flag || cityHotel.cityName.isNullOrBlank()) "City/Area/Hotel" else cityHotel.cityName.toString()

                //set hotel
                presenter?.setCityHotel(cityHotel)
                // requireContext() throws when detached, so saving is skipped if there is no
                // context.
                if (context != null) {
                    val dbManager = DBManager(requireContext())
                    // Saves the chosen destination through DBManager after the presenter has been
                    // updated.
                    dbManager.getInstance(requireContext()).insertData(cityHotel)
                }
            }
        }
    }

    override fun startTripDetailPage(classPath: Class<*>?, orderId: String?, orderType: Int) {}
}
