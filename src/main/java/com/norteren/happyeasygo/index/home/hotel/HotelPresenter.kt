/*
 * Drives the hotel search home screen: it seeds a default destination, a check-in of today with
 * check-out tomorrow, and one room with two adults, then pushes each to the view as formatted
 * text. start() shows these local defaults first and then asks HotelDataSource for server
 * defaults, which replace them when the call succeeds. The dates live both in the two calendar
 * fields and in hotelDatePickerEvent, and setCheckDate keeps them in step; hotelGuestsList holds
 * one entry per room and is replaced through setTravellerAndRoom. loadSearchHotel turns that
 * shared state into a JSON query on a list URL, and the "for you" section needs loadHotelForYou to
 * fill forHotelList before loadHotelList or forYouHotelViewAll can show anything.
 */
package com.norteren.happyeasygo.index.home.hotel

import android.content.Context
import android.text.SpannableStringBuilder
import com.google.gson.Gson
import com.norteren.happyeasygo.bean.Adjust
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.ad.AdDataSource
import com.norteren.happyeasygo.data.hotel.CityHotel
import com.norteren.happyeasygo.data.hotel.HotelDataSource
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelDataBean
import com.norteren.happyeasygo.event.HotelDatePickerEvent
import com.norteren.happyeasygo.hotelchoiceadult.HotelGuests
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.SpUtil
import java.util.ArrayList
import java.util.Calendar

/**
 * Registers itself with the view as soon as it is built, so the view can call back before start()
 * runs.
 */
class HotelPresenter(val context: Context?, val view: HotelFragment, private val hotelDataSource: HotelDataSource,
                     private val adDataSource: AdDataSource) : HotelContract.Presenter {

    /**
     * Mirror the calendars inside hotelDatePickerEvent; after initDate they change only through
     * setCheckDate.
     */
    private var checkInCalendar: Calendar? = null
    private var checkOutCalendar: Calendar? = null
    private var cityHotel: CityHotel? = null
    /**
     * Filled by loadHotelForYou from stored data and indexed by loadHotelList.
     */
    private var forHotelList: List<FlightHomeForHotelDataBean>? = null
    /**
     * One entry per room, so its size is the room count shown and the number of guest groups sent
     * in a search.
     */
    private var hotelGuestsList: ArrayList<HotelGuests> = ArrayList()
    private var hotelDatePickerEvent: HotelDatePickerEvent = HotelDatePickerEvent()
    /**
     * Caps handed to the guest picker; they stay 3 adults and 2 children unless getHotelData
     * succeeds.
     */
    private var maxAdult: Int = 3
    private var maxChild: Int = 2
    /**
     * Stays empty until loadHotelList runs, so forYouHotelViewAll called earlier passes an empty
     * path.
     */
    private var viewAllPath: String = ""

    companion object {
        /**
         * Flag values compared in loadSearchHotel to pick the city or the hotel list URL template.
         */
        const val CITY = "city"
        const val AREA = "area"
        const val HOTEL = "hotel"
        const val DEFAULT_CITY = "Goa"

        const val TYPE_HOTEL = 2
        /**
         * Bottom ad positions 0 to 9 double as tracking codes; the screen actions use 13 to 17, so
         * the two ranges never overlap in trackEvent.
         */
        const val BOTTOM_AD1 = 0
        const val BOTTOM_AD2 = 1
        const val BOTTOM_AD3 = 2
        const val BOTTOM_AD4 = 3
        const val BOTTOM_AD5 = 4
        const val BOTTOM_AD6 = 5
        const val BOTTOM_AD7 = 6
        const val BOTTOM_AD8 = 7
        const val BOTTOM_AD9 = 8
        const val BOTTOM_AD10 = 9
    }

    init {
        view.setPresenter(this)
    }

    /**
     * Local defaults are shown first, so the screen has values even when getHotelData ends in
     * error or fail, both of which do nothing.
     */
    override fun start() {
        initCityHotel()
        initDate()
        initTravellerNum()
        getHomeBotAd(TYPE_HOTEL)
        getHotelData()
    }

    private fun initCityHotel() {
        // Flag CITY means a search made before server data arrives builds the city list URL.
        cityHotel = CityHotel("579", "Goa", CITY, "579", "Goa", 0, false)
    }

    /**
     * Gives a one-night stay starting now, pushed through setCheckDate so the labels appear at
     * once.
     */
    private fun initDate() {
        checkInCalendar = Calendar.getInstance()
        hotelDatePickerEvent.checkInCalendar = checkInCalendar!!
        val tmpCalendar: Calendar = Calendar.getInstance()
        tmpCalendar.add(Calendar.DAY_OF_MONTH, 1)
        checkOutCalendar = tmpCalendar
        hotelDatePickerEvent.checkOutCalendar = checkOutCalendar!!

        setCheckDate(hotelDatePickerEvent)
    }

    /**
     * Default room: 2 adults, 0 children and an empty age list.
     */
    private fun initTravellerNum() {
        val hotelGuests = HotelGuests()

        val adultBean = HotelGuests.AdultBean()
        val childBean = HotelGuests.ChildBean()
        adultBean.number = 2
        childBean.number = 0
        val ages= ArrayList<String>()
        hotelGuests.adult = adultBean
        hotelGuests.child = childBean
        hotelGuests.child.data = ages
        hotelGuestsList.add(hotelGuests)

        setTravellerAndRoom(hotelGuestsList)
    }

    override fun loadSelectDestination() {
        // Each load* action opens its screen and then sends its own tracking code (13 destination,
        // 14 dates, 15 guests).
        view.showSelectDestinationUI()
        trackEvent(13)
    }

    override fun loadSelectDate() {
        view.showSelectDateUI(checkInCalendar, checkOutCalendar)
        trackEvent(14)
    }

    override fun loadChoicePeopleAndRoom() {
        view.showSelectGuestsAndRoomsUI(hotelGuestsList, maxAdult, maxChild)
        trackEvent(15)
    }

    /**
     * Only stores the city; the view is not refreshed from here.
     */
    override fun setCityHotel(cityHotel: CityHotel?) {
        this.cityHotel = cityHotel
    }

    private fun getHomeBotAd(businessType: Int) {
        adDataSource.getHomeBotAds(businessType, object : AdDataSource.LoadAdCallback {
            override fun onAdsLoaded(adList: List<Ad>) {
                filterAdList(adList)
            }

            // With no ads the ad area is left as it is.
            override fun onDataNotAvailable() {}
        })
    }

    private fun getHotelData() {
        hotelDataSource.getHotelDefaultData(object: HotelDataSource.GetHotelDefaultDataCallBack {
            override fun succ(hotelDefaultData: HotelDefaultData) {
                maxAdult = hotelDefaultData.maxAdult
                maxChild = hotelDefaultData.maxChild
                // A blank name falls back to DEFAULT_CITY; cityName is passed on unchanged.
                var cityName = hotelDefaultData.name
                if (cityName.isNullOrBlank()) {
                    cityName = DEFAULT_CITY
                }
                cityHotel = CityHotel(hotelDefaultData.code, cityName, hotelDefaultData.flag,
                        hotelDefaultData.cityId.toString(), hotelDefaultData.cityName, 0, false)
                view.showDefaultData(cityHotel)

                // The stored event takes the server dates only when both parse, so
                // loadSearchHotel keeps sending the dates that are on screen.
                val serverCheckIn = DateUtil.str2Calendar(hotelDefaultData.checkIn,
                        "yyyy-MM-dd")
                val serverCheckOut = DateUtil.str2Calendar(hotelDefaultData.checkOut,
                        "yyyy-MM-dd")
                if (serverCheckIn != null && serverCheckOut != null) {
                    hotelDatePickerEvent.checkInCalendar = serverCheckIn
                    hotelDatePickerEvent.checkOutCalendar = serverCheckOut
                }
                // When parsing fails the event still holds the dates from initDate, and this call
                // just redraws them.
                setCheckDate(hotelDatePickerEvent)

                val hotelGuests = HotelGuests()

                val adultBean = HotelGuests.AdultBean()
                val childBean = HotelGuests.ChildBean()
                val ages: ArrayList<String> = ArrayList()
                // Only the first server guest entry is read, so the server defaults always give
                // one room; the list must hold at least one entry or indexing throws.
                adultBean.number = hotelDefaultData.guests[0].adult
                childBean.number = hotelDefaultData.guests[0].child
                ages.addAll(hotelDefaultData.guests[0].age)
                hotelGuests.adult = adultBean
                hotelGuests.child = childBean
                hotelGuests.child.data = ages
                // Clearing first makes the server room replace the default room instead of adding
                // a second one.
                hotelGuestsList.clear()
                hotelGuestsList.add(hotelGuests)

                setTravellerAndRoom(hotelGuestsList)
            }

            override fun error(msg: String?) {}

            override fun fail() {}
        })
    }

    /**
     * Copies every ad in order into a new list; nothing is dropped.
     */
    private fun filterAdList(adList: List<Ad>) {
        val filterAdList = ArrayList<Ad>()
        for (i in adList.indices) {
            filterAdList.add(adList[i])
        }
        view.showHotelHomeAd(filterAdList)
    }

    /**
     * Stores the event itself, not a copy, so later changes to that object reach loadSearchHotel;
     * if either calendar is null nothing changes.
     */
    override fun setCheckDate(hotelDatePickerEvent: HotelDatePickerEvent) {
        if (hotelDatePickerEvent.checkInCalendar != null && hotelDatePickerEvent.checkOutCalendar != null) {
            checkInCalendar = hotelDatePickerEvent.checkInCalendar
            checkOutCalendar = hotelDatePickerEvent.checkOutCalendar
            this.hotelDatePickerEvent = hotelDatePickerEvent
            val checkInDate: String = DateUtil.getYYYYMMDD(checkInCalendar)
            val checkOutDate: String = DateUtil.getYYYYMMDD(hotelDatePickerEvent.checkOutCalendar)
            val checkInWeek: String = DateUtil.getWeekOfDate(hotelDatePickerEvent.checkInCalendar)
            val checkOutWeek: String = DateUtil.getWeekOfDate(hotelDatePickerEvent.checkOutCalendar)

            val checkInDateBuilder = SpannableStringBuilder()
            checkInDateBuilder.append(checkInWeek).append(",")
            // Assumes the formatted date has at least three dash-separated parts, taking index 2
            // as the day and index 1 as the month number given to monthNumberToEng.
            checkInDateBuilder.append(checkInDate.split("-")[2])
            checkInDateBuilder.append(DateUtil.monthNumberToEng(checkInDate.split("-")[1]))
            val checkOutDateBuilder = SpannableStringBuilder()
            checkOutDateBuilder.append(checkOutWeek).append(",")
            checkOutDateBuilder.append(checkOutDate.split("-")[2])
            checkOutDateBuilder.append(DateUtil.monthNumberToEng(checkOutDate.split("-")[1]))

            // The label is singular for one night or fewer: 1 gives "1 Night", 3 gives "3 Nights",
            // 0 gives "0 Night".
            val nightCountNum = DateUtil.getStayDays(checkInCalendar, checkOutCalendar)
            var nightCount = "$nightCountNum "
            nightCount+= if(nightCountNum > 1) "Nights" else "Night"
            view.showCheckDate(checkInDateBuilder, nightCount,checkOutDateBuilder)
        }
    }

    override fun setTravellerAndRoom(hotelGuestsList: List<HotelGuests>) {
        // The cast needs an ArrayList at runtime; a different List type throws ClassCastException.
        this.hotelGuestsList = hotelGuestsList as ArrayList<HotelGuests>

        var adultCount = 0
        var childCount = 0
        // Totals are summed across all rooms: rooms of 2 adults with 1 child and 1 adult alone
        // give "3ADT,1CHD", and the room label is "2".
        for (i in hotelGuestsList.indices) {
            val child = hotelGuestsList[i].child
            val adult = hotelGuestsList[i].adult
            childCount += child.number
            adultCount += adult.number
        }
        val traveller = SpannableStringBuilder()
        traveller.append(adultCount.toString())
                .append("ADT")
        // The child part is left out when there are no children, giving just "2ADT".
        if(childCount != 0){
            traveller.append(",")
                    .append(childCount.toString())
                    .append("CHD")
        }

        val room = SpannableStringBuilder()
        val roomNum = SpannableStringBuilder()
        roomNum.append(hotelGuestsList.size.toString())
        room.append(roomNum)

        view.showTravellerAndRoom(traveller, room)
    }

    override fun loadSearchHotel() {
        // Each room becomes a GuestsBean with a 1-based id, and only the first is marked active.
        val searchHotel = SearchHotel.newInstance(cityHotel, hotelDatePickerEvent)
        val guestsBeans = ArrayList<SearchHotel.GuestsBean>()
        for ((index, guest) in hotelGuestsList.withIndex()) {
            val guestsBean = SearchHotel.GuestsBean()
            guestsBean.id = index + 1
            guestsBean.adult = guest.adult.number
            guestsBean.child = guest.child.number
            guestsBean.age = guest.child.data
            guestsBean.isActive = index == 0
            guestsBeans.add(guestsBean)
        }
        searchHotel.guests = guestsBeans
        val g = Gson()
        // The whole search object is serialised and appended as the p query value without URL
        // encoding.
        val data = g.toJson(searchHotel)
        val listUrlCity = Utils.getNewUrl(context, Constants.Http.SEARCH_HOTEL_LIST_CITYS, "H5SEARCHHOTELBYCITY")
        val listUrlHotel = Utils.getNewUrl(context, Constants.Http.SEARCH_HOTEL_LIST_HOTELS, "H5SEARCHHOTELBYCODE")
        // CITY and AREA both put cityId into the {0} slot of the city template; HOTEL puts code
        // into the hotel template; any other or null flag gives an empty URL, so the view gets
        // only the utm suffix.
        val url: String = when (cityHotel?.flag) {
            CITY -> "${listUrlCity?.replace("{0}", cityHotel?.cityId.toString())}?p=$data"
            AREA -> "${listUrlCity?.replace("{0}", cityHotel?.cityId.toString())}?p=$data"
            HOTEL -> "${listUrlHotel?.replace("{0}", cityHotel?.code.toString())}?p=$data"
            else -> ""
        }

        // Starts with & because the URL already has the ?p= parameter.
        val utm = "&utm_source=app&utm_medium=app_search&utm_campaign=app_search"
        view.showSearchHotelUI(url + utm, "")
        trackEvent(16)
    }

    override fun loadOffer() {
        view.showOfferUI()
        trackEvent(17)
    }

    /**
     * The ad position is used as the tracking code, so only positions 0 to 9 map to promotion
     * events.
     */
    override fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad, position:Int) {
        trackEvent(position)
        view.startAdDetailFromHomeBot(hotelNewHomeAd)
    }

    override fun loadHotelForYou() {
        // Unchecked cast of a stored object; null becomes an empty list.
        val list = SpUtil.readObject(context,"user","hotelRecommend") as List<FlightHomeForHotelDataBean>?
        forHotelList = list ?: ArrayList()
        val citys = ArrayList<String>()
        forHotelList?.forEach{
            citys.add(it.city)
        }
        // No cities means the section is left as it is and no hotels are loaded; one city shows a
        // single label, more show a list, then the first city's hotels are loaded.
        if (citys.isEmpty()) return
        if (citys.isNotEmpty() && citys.size == 1 ){
            view.showOneHotelCity(citys[0])
        }else{
            view.showHotelCityList(citys)
        }

        loadHotelList(0)
    }

    /**
     * position must lie within forHotelList or indexing throws; a null or empty list returns
     * early.
     */
    override fun loadHotelList(position: Int) {
        forHotelList ?: return
        if (forHotelList!!.isEmpty()) return
        val bean = forHotelList!![position]
        val path = bean.path
        viewAllPath = "${Constants.HOTEL_BASE_URL}$path"
        val hotelForYouList = bean.list
        val priceMap = bean.url
        if (hotelForYouList != null) {
            hotelForYouList.forEach {
                // Each hotel's url is looked up in the price map by idString; a null or empty map
                // gives "", and a missing key gives null.
                it.url = if (priceMap.isNullOrEmpty())
                    ""
                else
                    priceMap[it.idString]
            }
            // Up to 8 hotels use one row; 9 or more use two.
            if (hotelForYouList.size <= 8){
                view.showOneLineRecycleView(hotelForYouList)
            }else{
                view.showTwoLineRecycleView(hotelForYouList)
            }
        }
    }

    override fun forYouHotelViewAll() {
        view.forYouHotelViewAll(viewAllPath)
    }

    /**
     * Overload resolution sends String names here and Int codes to the private trackEvent below.
     */
    override fun trackEvent(eventName: String) {
        TrackUtil.trackBranchNoEvent(context, eventName)
    }

    /**
     * Codes not listed here, such as 10 to 12, send no event.
     */
    private fun trackEvent(viewPos: Int) {
        when(viewPos){
            //首页下方广告位
            BOTTOM_AD1 -> {
                val value = Adjust.getInstance().getHotel_query_promlist1()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD2 -> {
                val value = Adjust.getInstance().getHotel_query_promlist2()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD3 -> {
                val value = Adjust.getInstance().getHotel_query_promlist3()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD4 -> {
                val value = Adjust.getInstance().getHotel_query_promlist4()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD5 -> {
                val value = Adjust.getInstance().getHotel_query_promlist5()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD6 -> {
                val value = Adjust.getInstance().getHotel_query_promlist6()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD7 -> {
                val value = Adjust.getInstance().getHotel_query_promlist7()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD8 -> {
                val value = Adjust.getInstance().getHotel_query_promlist8()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD9 -> {
                val value = Adjust.getInstance().getHotel_query_promlist9()
                TrackUtil.trackNorEvent(context, value)
            }
            BOTTOM_AD10 -> {
                val value = Adjust.getInstance().getHotel_query_promlist10()
                TrackUtil.trackNorEvent(context, value)
            }
            13 -> {
                val value = Adjust.getInstance().getHotel_query_destination()
                TrackUtil.trackNorEvent(context, value)
            }
            14 -> {
                val value = Adjust.getInstance().getHotel_query_checkdate()
                TrackUtil.trackNorEvent(context, value)
            }
            15 -> {
                val value = Adjust.getInstance().getHotel_query_room()
                TrackUtil.trackNorEvent(context, value)
            }
            16 -> {
                val value = Adjust.getInstance().getHotel_query_search()
                TrackUtil.trackNorEvent(context, value)
            }
            17 -> {
                val value = Adjust.getInstance().getHotel_query_listviewall()
                TrackUtil.trackNorEvent(context, value)
            }
        }
    }
}
