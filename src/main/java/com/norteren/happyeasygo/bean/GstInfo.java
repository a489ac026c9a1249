/*
 * Holds a GST registration: the number, company name and address, e-mail, phone, country and
 * state. Only the number and the e-mail can be read back; isEmpty tells whether any registration
 * was entered.
 */
package com.norteren.happyeasygo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GstInfo implements Serializable {
    private String registrationNumber;
    private String registeredCompanyName;
    private String registeredCompanyAddress;
    private String email;
    private String phone;
    private String country;
    private String state;

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRegisteredCompanyName(String registeredCompanyName) {
        this.registeredCompanyName = registeredCompanyName;
    }

    public void setRegisteredCompanyAddress(String registeredCompanyAddress) {
        this.registeredCompanyAddress = registeredCompanyAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * True only when both the number and the company name are null or empty; for example, a number
     * of "" with a company name set gives false. Address, e-mail, phone, country and state are not
     * checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(registrationNumber) && TextUtils.isEmpty(registeredCompanyName);
    }
}
