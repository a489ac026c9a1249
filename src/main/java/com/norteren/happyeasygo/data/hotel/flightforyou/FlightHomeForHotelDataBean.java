package com.norteren.happyeasygo.data.hotel.flightforyou;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** One city of "hotels for you": its hotels, their page urls by id and the city's list path. */
public class FlightHomeForHotelDataBean implements Serializable {
    private String city;
    private String path;
    private List<FlightHomeForHotelListBean> list;
    private Map<String, String> url;

    public String getCity() {
        return city;
    }

    public String getPath() {
        return path;
    }

    public List<FlightHomeForHotelListBean> getList() {
        return list;
    }

    public Map<String, String> getUrl() {
        return url;
    }
}
