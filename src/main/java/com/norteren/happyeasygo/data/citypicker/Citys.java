package com.norteren.happyeasygo.data.citypicker;

import java.io.Serializable;

/** A city found by a search (same fields as City). */
public class Citys extends City implements Serializable {
}
