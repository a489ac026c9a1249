/*
 * A RecyclerView that adds nothing of its own: both constructors pass their arguments straight to
 * RecyclerView.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
