package com.norteren.happyeasygo.data.addons;

import java.io.Serializable;

public class AddOnsAvRspInfo implements Serializable {
}
