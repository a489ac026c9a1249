/*
 * Clips the drawn image to a rounded rectangle the size of the view, with the radius read from the
 * cornerRadius layout attribute.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norteren.happyeasygo.R;

/** An ImageView clipped to rounded corners (cornerRadius). */
public class RoundedImageView extends AppCompatImageView {

    /**
     * In pixels, from getDimension. 0, the default when the attribute is absent, turns clipping
     * off.
     */
    private float cornerRadius;
    private final Path path = new Path();
    /**
     * The path and rect are reused and reset on every draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_cornerRadius, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            // Rebuilt on each draw from the current size, so a resized view stays rounded. The
            // clip must come before super.onDraw to affect the image.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
