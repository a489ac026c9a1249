/*
 * Returns Toast.makeText with the same arguments unchanged; the caller still has to show it.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
