/*
 * Declares the contract for the hotel search home screen. The Presenter takes the chosen city, a
 * date-picker event and a guests list, and sends the View ready-made SpannableStringBuilder text
 * for dates, travellers and rooms. Unlike the flight contract, its startAdDetailFromHomeBot also
 * takes a position.
 */
package com.norteren.happyeasygo.index.home.hotel

import android.text.SpannableStringBuilder

import com.norteren.happyeasygo.base.BasePresenter
import com.norteren.happyeasygo.base.BaseView
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.hotel.CityHotel
import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelListBean
import com.norteren.happyeasygo.event.HotelDatePickerEvent
import com.norteren.happyeasygo.hotelchoiceadult.HotelGuests

import java.util.Calendar

interface HotelContract {

    interface View : BaseView<Presenter> {

        fun showSelectDestinationUI()

        /**
         * Both calendars are nullable, so the picker must open without a preset range.
         */
        fun showSelectDateUI(checkInCalendar: Calendar?, checkOutCalendar: Calendar?)

        /**
         * Receives a mutable ArrayList, while setTravellerAndRoom gives back a read-only List.
         */
        fun showSelectGuestsAndRoomsUI(hotelGuestsList: ArrayList<HotelGuests>, maxAdult: Int, maxChild: Int)

        /**
         * Both url and title are nullable, so the screen must cope with either missing.
         */
        fun showSearchHotelUI(url: String?, title: String?)

        fun showTravellerAndRoom(travellerNumSb: SpannableStringBuilder, roomNumberSb: SpannableStringBuilder)

        /**
         * A null CityHotel must still render defaults.
         */
        fun showDefaultData(cityHotel: CityHotel?)

        /**
         * Every part is nullable, so any of the three texts may be absent.
         */
        fun showCheckDate(checkInDateStr: SpannableStringBuilder?, stayNightsStr: String?, checkOutDateStr: SpannableStringBuilder?)

        /**
         * hot HotelArea start
         */
        fun showHotelCityList(arrayList: List<String>)

        //只有一个酒店的时候显示
        fun showOneHotelCity(cityName:String)

        /**
         * hot HotelArea end
         */
        fun showHotelHomeAd(hotelNewHomeAd: List<Ad>)

        fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad)

        fun forYouHotelViewAll(viewAllPath:String)

        //home aIR for you 数据
        fun showOneLineRecycleView(list:List<FlightHomeForHotelListBean>)
        //home aIR for you 数据
        fun showTwoLineRecycleView(list:List<FlightHomeForHotelListBean>)

        fun showOfferUI()
    }

    /**
     * Each method here is an input to the Presenter, and results go out through View methods.
     */
    interface Presenter : BasePresenter {

        fun loadSelectDestination()

        fun loadSelectDate()

        fun loadChoicePeopleAndRoom()

        fun loadSearchHotel()

        fun setCityHotel(cityHotel: CityHotel?)

        /**
         * Dates arrive wrapped in a picker event rather than as raw Calendars.
         */
        fun setCheckDate(hotelDatePickerEvent: HotelDatePickerEvent)

        /**
         * The list may hold several HotelGuests; the View turns the result into traveller and room
         * text.
         */
        fun setTravellerAndRoom(hotelGuestsList: List<HotelGuests>)
        //处理需要在主页开启的Ad跳转
        fun startAdDetailFromHomeBot(hotelNewHomeAd: Ad,position:Int)
        //处理HotelForYou数据
        fun loadHotelForYou()
        //处理HotelForYou列表页面数据
        fun loadHotelList(position:Int)
        //统计点击事件
        fun trackEvent(eventName: String)

        /**
         * Takes no argument, while the View's forYouHotelViewAll takes the path to open.
         */
        fun forYouHotelViewAll()

        /**
         * The View side of this call is showOfferUI.
         */
        fun loadOffer()
    }
}
