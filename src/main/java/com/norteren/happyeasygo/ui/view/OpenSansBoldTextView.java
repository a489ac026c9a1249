package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text in the bold weight; the system sans-serif stands for Open Sans (no font files are shipped). */
public class OpenSansBoldTextView extends AppCompatTextView {

    public OpenSansBoldTextView(Context context) {
        this(context, null);
    }

    public OpenSansBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
