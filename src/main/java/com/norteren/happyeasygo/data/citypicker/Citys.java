package com.norteren.happyeasygo.data.citypicker;

import java.io.Serializable;

public class Citys implements Serializable {
}
