/*
 * Carries the top-up settings that WalletRepository.getTopUpConfig converts from the reply's data
 * object and hands to TopUpConfigCallback.succ. Every field can only be read, and nothing here
 * checks that minAmount is at most maxAmount.
 */
package com.norteren.happyeasygo.data.wallet;

import com.norteren.happyeasygo.data.config.Country;

import java.io.Serializable;
import java.util.List;

/** Top-up limits, the reward for larger top-ups and the country codes of the mobile field. */
public class TopUpConfig implements Serializable {
    private int minAmount;
    private int maxAmount;
    private int dayAvailableAmount;
    private int rewardMinTopUpAmount;
    private int extraGold;
    /**
     * The getter returns this list itself rather than a copy, so all callers share one list.
     */
    private List<Country> countries;

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getDayAvailableAmount() {
        return dayAvailableAmount;
    }

    public int getRewardMinTopUpAmount() {
        return rewardMinTopUpAmount;
    }

    public int getExtraGold() {
        return extraGold;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
