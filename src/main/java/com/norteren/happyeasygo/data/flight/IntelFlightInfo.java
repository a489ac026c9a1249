/*
 * Holds an international search reply: pairs of depart and optional return legs, status and
 * message, the shared XBean, a token and the polling fields. toFlightInfo reshapes it into a
 * FlightInfo, copying every scalar field unchanged and splitting the pairs into two lists.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntelFlightInfo implements Serializable {
    private boolean success;
    private String msg;
    private XBean x;
    private List<IntelFlight> intlFlightArray;
    private String token;
    private boolean isIntl;
    /**
     * These polling fields, together with updatetoken, match the four NeedUpdateParams constructor
     * arguments.
     */
    private int isneedupdatenum;
    private boolean isneedupdate;
    private String updatetoken;
    private int isneedupdatetime;
    private int cpatime;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public XBean getX() {
        return x;
    }

    public List<IntelFlight> getIntlFlightArray() {
        return intlFlightArray;
    }

    public String getToken() {
        return token;
    }

    /**
     * isIsIntl and isIntl both return the same isIntl field.
     */
    public boolean isIsIntl() {
        return isIntl;
    }

    public void setIsIntl(boolean isIntl) {
        this.isIntl = isIntl;
    }

    public int getIsneedupdatenum() {
        return isneedupdatenum;
    }

    public void setIsneedupdatenum(int isneedupdatenum) {
        this.isneedupdatenum = isneedupdatenum;
    }

    public boolean isIsneedupdate() {
        return isneedupdate;
    }

    public void setIsneedupdate(boolean isneedupdate) {
        this.isneedupdate = isneedupdate;
    }

    public String getUpdatetoken() {
        return updatetoken;
    }

    public void setUpdatetoken(String updatetoken) {
        this.updatetoken = updatetoken;
    }

    public int getIsneedupdatetime() {
        return isneedupdatetime;
    }

    public void setIsneedupdatetime(int isneedupdatetime) {
        this.isneedupdatetime = isneedupdatetime;
    }

    public int getCpatime() {
        return cpatime;
    }

    public void setCpatime(int cpatime) {
        this.cpatime = cpatime;
    }

    public boolean isIntl() {
        return isIntl;
    }

    /** The pairs split into depart and return lists, as a domestic search reply would hold them. */
    public FlightInfo toFlightInfo() {
        FlightInfo flightInfo = new FlightInfo();
        List<DepartFlight> departs = new ArrayList<>();
        List<ReturnFlight> returns = new ArrayList<>();
        // A null pair array gives an empty depart list and a null return list.
        if (intlFlightArray != null) {
            for (IntelFlight flight : intlFlightArray) {
                departs.add(flight.getDepartFlight());
                // Return legs are added only when present, so the two lists can differ in length.
                // For example, three pairs with the second one-way give three departs and two
                // returns, and return index 1 then belongs to the third pair.
                if (flight.getReturnFlight() != null) {
                    returns.add(flight.getReturnFlight());
                }
            }
        }
        flightInfo.setSuccess(success);
        flightInfo.setMsg(msg);
        flightInfo.setX(x);
        flightInfo.setToken(token);
        flightInfo.setIntl(isIntl);
        flightInfo.setDepartFlightArray(departs);
        // An empty return list is stored as null, so a reply with no return legs has a null return
        // array, never an empty one.
        flightInfo.setEturnFlightArray(returns.isEmpty() ? null : returns);
        flightInfo.setIsneedupdate(isneedupdate);
        flightInfo.setIsneedupdatenum(isneedupdatenum);
        flightInfo.setIsneedupdatetime(isneedupdatetime);
        flightInfo.setUpdatetoken(updatetoken);
        flightInfo.setCpatime(cpatime);
        return flightInfo;
    }
}
