package com.norteren.happyeasygo.data.wallet;

/** One entry of the user's cash-back history. */
public class CashBackCurrency extends SilverCurrency {
}
