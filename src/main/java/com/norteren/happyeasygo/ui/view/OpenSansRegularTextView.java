package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text in the regular weight; the system sans-serif stands for Open Sans (no font files are shipped). */
public class OpenSansRegularTextView extends AppCompatTextView {

    public OpenSansRegularTextView(Context context) {
        this(context, null);
    }

    public OpenSansRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
