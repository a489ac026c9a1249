/*
 * Holds one wallet-history entry as three strings that can only be read. The gold and cash-back
 * entry types extend it without adding fields.
 */
package com.norteren.happyeasygo.data.wallet;

import java.io.Serializable;

/** One entry of the user's wallet history. */
public class SilverCurrency implements Serializable {
    private String title;
    /**
     * Kept as text exactly as the reply gives it; nothing here parses it as a number.
     */
    private String amount;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
