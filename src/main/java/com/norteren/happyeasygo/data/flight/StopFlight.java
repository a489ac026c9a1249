/*
 * Holds one segment's codes and times as received and turns it into a Voyage, copying the codes,
 * reformatting the two times and filling airport details from the reply's XBean.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.AirPort;
import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.heglibrary.common.DateUtil;

import java.io.Serializable;
import java.util.Map;

/** One segment of a flight: a flight number flown between two airports. */
public class StopFlight implements Serializable {
    private String fn;
    private String al;
    private String co;
    private String ds;
    private String dt;
    private String as;
    private String at;
    private String wdt;
    private Baggage baggageinfo;

    public String getFn() {
        return fn;
    }

    public String getDt() {
        return dt;
    }

    public Baggage getBaggageinfo() {
        return baggageinfo;
    }

    /** Airport names and cities come from the reply's airport map; dates as DateUtil.getMDYStr. */
    public Voyage toVoyage(XBean xBean) {
        Voyage voyage = new Voyage();
        voyage.setAl(al);
        voyage.setFn(fn);
        voyage.setCo(co);
        // wdt goes across as received, while dt and at below are reformatted.
        voyage.setWdt(wdt);
        voyage.setDs(ds);
        voyage.setAs(as);
        voyage.setDt(DateUtil.getMDYStr(dt));
        voyage.setAt(DateUtil.getMDYStr(at));
        // A null XBean, a null airport map or a code missing from the map all give empty strings,
        // never null, in the Voyage's airport fields.
        Map<String, AirPort> airports = xBean == null ? null : xBean.getAirports();
        AirPort depart = airports == null ? null : airports.get(ds);
        AirPort arrive = airports == null ? null : airports.get(as);
        // The depart airport fills dc and da, and the arrive airport fills ac and aa.
        voyage.setDc(depart == null ? "" : depart.getL());
        voyage.setDa(depart == null ? "" : depart.getN());
        voyage.setAc(arrive == null ? "" : arrive.getL());
        voyage.setAa(arrive == null ? "" : arrive.getN());
        return voyage;
    }
}
