/*
 * Sizes the pager to the height of the page currently shown, using root views registered per
 * position, and re-measures when another page is selected. A position with no registered view
 * falls back to the pager's normal measuring.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/** A pager as tall as the page it shows; each page hands in its root view by position. */
public class HomeViewpager extends ViewPager {

    /**
     * Maps each position to its page root; registering a position again replaces the earlier view.
     */
    private final Map<Integer, View> pages = new HashMap<>();

    public HomeViewpager(Context context) {
        super(context);
    }

    public HomeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructor that takes attributes adds this listener, so only pagers inflated
        // from layout re-measure on a page change.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(getCurrentItem());
        if (page != null) {
            // UNSPECIFIED lets the page report its full natural height, which then becomes the
            // pager's EXACTLY height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
