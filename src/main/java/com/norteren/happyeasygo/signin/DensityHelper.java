package com.norteren.happyeasygo.signin;

import android.content.Context;

public class DensityHelper {

    public static float spToPx(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
