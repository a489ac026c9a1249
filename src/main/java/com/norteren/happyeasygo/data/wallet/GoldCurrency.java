package com.norteren.happyeasygo.data.wallet;

/** One entry of the user's gold history. */
public class GoldCurrency extends SilverCurrency {
}
