package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field of the GST form. */
public class AnimationEdit extends AppCompatEditText {

    public AnimationEdit(Context context) {
        super(context);
    }

    public AnimationEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
