/*
 * A ScrollView that passes every new vertical offset to a scroll listener and fires a second
 * listener once, the first time the offset goes above zero. smoothScrollTo animates the scrollY
 * property, so each animated frame also reaches both listeners through onScrollChanged.
 */
package com.norteren.happyeasygo.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its scroll position and its first scroll step. */
public class OneStepScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public interface OnOneStepScrollListener {
        void onOneStep();
    }

    private OnScrollListener onScrollListener;
    private OnOneStepScrollListener oneStepListener;
    /**
     * Set on the first offset above zero seen while a one-step listener is present. It is never
     * cleared, so onOneStep fires at most once per view.
     */
    private boolean stepped;

    public OneStepScrollView(Context context) {
        super(context);
    }

    public OneStepScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnOneStepScrollView(OnOneStepScrollListener listener) {
        oneStepListener = listener;
    }

    public void smoothScrollTo(int x, int y, int duration) {
        // Animates from the current offset to y over duration milliseconds by calling setScrollY
        // on each frame.
        ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(duration).start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        if (!stepped && t > 0 && oneStepListener != null) {
            stepped = true;
            oneStepListener.onOneStep();
        }
    }
}
