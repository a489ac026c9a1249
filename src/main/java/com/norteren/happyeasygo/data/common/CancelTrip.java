/*
 * Write-only request body for cancelling a trip, carrying an OTP, a reason type as a string, a
 * version code, a stamp-copy URL and the travellers concerned; only setters exist, so nothing here
 * reads the fields back.
 */
package com.norteren.happyeasygo.data.common;

import java.util.List;

public class CancelTrip {
    private String otp;
    private String reasonType;
    private String versionCode;
    private String stampCopyUrl;
    /**
     * Each traveller is identified only by the pId string its PidBean carries.
     */
    private List<PidBean> travellers;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setStampCopyUrl(String stampCopyUrl) {
        this.stampCopyUrl = stampCopyUrl;
    }

    public void setTravellers(List<PidBean> travellers) {
        this.travellers = travellers;
    }
}
