package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

/** What a transfer to a bank may take today and what it costs: a fee in percent above Rs.1000, a flat fee from Rs.100. */
public class CashConfig implements Serializable {
    private double balance;
    private int perDayLimit;
    private String charge;
    private String convenienceFee;

    public double getBalance() {
        return balance;
    }

    public int getPerDayLimit() {
        return perDayLimit;
    }

    public String getCharge() {
        return charge;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }
}
