package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

/** How the search reply asks to be polled: whether, with which token, how often and how many times. */
public class NeedUpdateParams implements Serializable {
    private boolean isneedupdate;
    private String updatetoken;
    private int isneedupdatetime;
    private int isneedupdatenum;

    public NeedUpdateParams(boolean isneedupdate, String updatetoken, int isneedupdatetime, int isneedupdatenum) {
        this.isneedupdate = isneedupdate;
        this.updatetoken = updatetoken;
        this.isneedupdatetime = isneedupdatetime;
        this.isneedupdatenum = isneedupdatenum;
    }

    public boolean getIsneedupdate() {
        return isneedupdate;
    }

    public String getUpdatetoken() {
        return updatetoken;
    }

    public int getIsneedupdatetime() {
        return isneedupdatetime;
    }

    public int getIsneedupdatenum() {
        return isneedupdatenum;
    }
}
