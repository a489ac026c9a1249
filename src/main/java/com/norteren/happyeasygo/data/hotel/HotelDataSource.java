/*
 * Contract for hotel loads that answer asynchronously through callbacks: one loads hotels
 * suggested for a flight route and stay dates, the other the hotel home's default data.
 */
package com.norteren.happyeasygo.data.hotel;

import com.norteren.happyeasygo.data.hotel.flightforyou.FlightHomeForHotelDataBean;
import com.norteren.happyeasygo.index.home.hotel.HotelDefaultData;

import java.util.List;

public interface HotelDataSource {

    void getHomeFlightHotelForYou(String toCity, String fromCity, String checkIn, String checkOut,
                                  GetHomeFlightHotelForYouCallBack callBack);

    interface GetHomeFlightHotelForYouCallBack {
        void succ(List<FlightHomeForHotelDataBean> list);

        void fail();
    }

    void getHotelDefaultData(GetHotelDefaultDataCallBack callBack);

    interface GetHotelDefaultDataCallBack {
        void succ(HotelDefaultData hotelDefaultData);

        /**
         * In HotelRepository, error carries the server's message when a reply parsed but reported
         * no success, and fail covers network and parsing failures.
         */
        void error(String msg);

        void fail();
    }
}
