package com.norteren.happyeasygo.data.redeemgift;

import java.io.Serializable;

public class RedeemGiftResult implements Serializable {
}
