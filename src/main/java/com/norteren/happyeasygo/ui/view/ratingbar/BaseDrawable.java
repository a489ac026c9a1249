/*
 * Base for the rating bar drawables. It stores alpha and colour filter, invalidates on each
 * change, and shifts the canvas so that subclasses draw in local coordinates through onDraw.
 */
package com.norteren.happyeasygo.ui.view.ratingbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Keeps alpha and colour filter for subclasses and draws them into their bounds. */
abstract class BaseDrawable extends Drawable {
    protected int mAlpha = 255;
    private ColorFilter mColorFilter;

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    protected ColorFilter getColorFilterForDrawing() {
        return mColorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Zero-size bounds skip drawing entirely, so onDraw is only called with a non-zero width
        // and height.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        int saveCount = canvas.save();
        // With bounds (10, 20, 60, 70), onDraw gets 50 by 50 with its origin at that top-left
        // corner; restoreToCount undoes the shift afterwards.
        canvas.translate(bounds.left, bounds.top);
        onDraw(canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(saveCount);
    }

    protected abstract void onDraw(Canvas canvas, int width, int height);
}
