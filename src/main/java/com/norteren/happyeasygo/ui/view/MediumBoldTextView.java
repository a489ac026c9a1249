/*
 * Makes TextView glyphs look heavier by painting them with fill plus an outline stroke whose width
 * comes from the stroke_width attribute when the view is inflated from XML.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norteren.happyeasygo.R;

public class MediumBoldTextView extends  AppCompatTextView{

    /**
     * Stroke width in pixels applied to the text paint; stays 2 unless the attribute overrides it.
     */
    private int strokeWidth = 2;

    public MediumBoldTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView);
            // Read as a plain integer, so the attribute value is used as pixels with no dp
            // conversion.
            strokeWidth = typedArray.getInt(R.styleable.MediumBoldTextView_stroke_width, strokeWidth);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint=getPaint();
        // Set on every draw before the superclass paints the text, so any other stroke width or
        // style put on the shared paint is overwritten each time.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
