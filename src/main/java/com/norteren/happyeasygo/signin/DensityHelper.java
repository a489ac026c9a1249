/*
 * Converts sp to pixels by multiplying by the display's scaledDensity, which includes the font
 * scale; 14 sp at 2.0 gives 28 px.
 */
package com.norteren.happyeasygo.signin;

import android.content.Context;

public class DensityHelper {

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
