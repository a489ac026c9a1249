/*
 * Draws an image clipped to a rectangle whose four rounded corners can each have a different size.
 * Radii come from XML attributes in init or from setRadius. onLayout caches the view size, and
 * onDraw builds the clip path from those cached values. When the corners would not fit the view,
 * it draws the image without clipping.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norteren.happyeasygo.R;

public class TopLeftRightRoundImageView extends ImageView {

    /**
     * Cached in onLayout. Both stay 0 until the first layout, so a draw before that takes the
     * unclipped branch of onDraw.
     */
    float width;
    float height;
    private int radius;
    private int defaultRadius = 0;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    public TopLeftRightRoundImageView(Context context) {
        this(context, null);
    }

    public TopLeftRightRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The one-argument constructor also reaches init through this one, with null attrs. Only
        // the three-argument constructor skips init and leaves every radius at 0.
        init(context, attrs);

    }

    public TopLeftRightRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius,
                defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius,
                defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius,
                defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius,
                defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius,
                defaultRadius);

        // A corner left at 0 takes the shared radius. For example, radius 12px with only
        // right_top_radius 4px gives corners 12, 4, 12 and 12. An explicit 0 cannot be told apart
        // from an unset value, so it is replaced too.
        if (defaultRadius == leftTopRadius) leftTopRadius = radius;
        if (defaultRadius == rightTopRadius) rightTopRadius = radius;
        if (defaultRadius == rightBottomRadius) rightBottomRadius = radius;
        if (defaultRadius == leftBottomRadius) leftBottomRadius = radius;

        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    /**
     * Sets all four corners directly and ignores the shared radius. invalidate makes onDraw
     * rebuild the path with the new values.
     */
    public void setRadius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        this.leftTopRadius = leftTop;
        this.rightTopRadius = rightTop;
        this.rightBottomRadius = rightBottom;
        this.leftBottomRadius = leftBottom;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // This is the space the corners need along each axis. For example, left radii 10 and 20
        // with right radii 5 and 15 need 20 + 15 = 35px of width.
        int widthMax = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int heightMax = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        // A width equal to widthMax is still clipped, but a height equal to heightMax takes the
        // unclipped branch.
        if (width < widthMax || height <= heightMax) {
            super.onDraw(canvas);
        } else {
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve whose control point is the view's own corner.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            // The clip must be set before super.onDraw so that the image is drawn only inside the
            // path.
            canvas.clipPath(path);

            super.onDraw(canvas);
        }
    }
}
