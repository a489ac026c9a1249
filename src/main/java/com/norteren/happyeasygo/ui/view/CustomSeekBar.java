/*
 * Draws a horizontal track made of a start dot, a dashed gray line, an end dot, a dashed green
 * line up to the current progress, and an airplane bitmap centred on the progress point. Progress
 * is used directly as a dp offset from the start dot, so 0 to 100 covers the line. setProgress
 * stores the value and redraws. updateProgress swaps the thumb to the moving bitmap and animates
 * the "progress" property, which ObjectAnimator drives by calling setProgress on each frame.
 */
package com.norteren.happyeasygo.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

public class CustomSeekBar extends View {
    private Paint mCirclePaint;
    private Paint mBackgroundPaint;
    private Paint mProgressPaint;
    private Paint mThumbPaint;
    private int mProgress = 0;
    private Path mPath;
    /**
     * Radius of both end dots, 1.5dp.
     */
    private float mRadius = UiUtil.dp2px(1.5f);

    /**
     * One dash effect, 3px on and 3px off, shared by the background and progress paints.
     */
    private DashPathEffect dashPathEffect;

    private int moveColor;
    private int defaultColor;
    private Path movePath;

    /**
     * Bitmap currently drawn as the thumb. updateProgress replaces it with moveFlyBitmap, so after
     * the first animation the thumb keeps the moving look.
     */
    private Bitmap flyBitmap;
    private Bitmap moveFlyBitmap;

    public CustomSeekBar(Context context) {
        super(context);
        flyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gray_airplane_icon);
        moveFlyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_airplane_icon);
        init(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs){
        super(context, attrs);
        // Drawables set in XML take precedence, and each missing attribute falls back to the
        // built-in airplane resource. The TypedArray is recycled once both are read, before init
        // runs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        Drawable defaultDrawable = typedArray.getDrawable(R.styleable.CustomSeekBar_defaultThumb);
        Drawable moveDrawable = typedArray.getDrawable(R.styleable.CustomSeekBar_moveThumb);
        if(defaultDrawable != null){
            flyBitmap = Utils.drawableToBitmap(defaultDrawable);
        }else {
            flyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.gray_airplane_icon);
        }
        if(moveDrawable != null){
            moveFlyBitmap = Utils.drawableToBitmap(moveDrawable);
        }else {
            moveFlyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.green_airplane_icon);
        }
        typedArray.recycle();
        init(context);


    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Progress is not clamped, and it maps one-to-one onto dp, so a value above 100 draws the
     * thumb past the end dot.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    private void init(Context context) {
        defaultColor = ContextCompat.getColor(context, R.color.gray_circle);
        moveColor = ContextCompat.getColor(context, R.color.colorGreen);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setStrokeWidth(UiUtil.dp2px(1f));
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(defaultColor);

        mPath = new Path();
        movePath = new Path();

        float[] dashIntervals = new float[]{3f, 3f};
        dashPathEffect = new DashPathEffect(dashIntervals, 0);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setDither(true);
        mBackgroundPaint.setStrokeWidth(UiUtil.dp2px(1f));
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(defaultColor);
        mBackgroundPaint.setPathEffect(dashPathEffect);

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStrokeWidth(UiUtil.dp2px(1f));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(moveColor);
        mProgressPaint.setPathEffect(dashPathEffect);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setDither(true);
        mThumbPaint.setColor(moveColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 开始位置的点
        float startPointX = UiUtil.dp2px(15f);
        // Every part sits on the vertical centre line. Along x, the start dot is at 15dp, the
        // track runs from 18dp to 115dp, and the end dot is at 118dp.
        float startPointY = getHeight() >> 1;
        float startLineX = startPointX + UiUtil.dp2px(3f);
        float startLineY = startPointY;
        // 结束位置的点
        float endPointX = startPointX + UiUtil.dp2px(100f);
        float endPointY = startPointY;
        float endLineX = endPointX;
        float endLineY = startPointY;

        // 开始点圆的填充颜色
        mCirclePaint.setColor(mProgress > 0 ? moveColor : defaultColor);
        canvas.drawCircle(startPointX, startPointY, mRadius, mCirclePaint);
        // 画半径为之前开始起点到结束点的线
        mPath.reset();
        mPath.moveTo(startLineX, startLineY);
        mPath.lineTo(endLineX, endLineY);
        canvas.drawPath(mPath, mBackgroundPaint);

        // 结束位置的点
        mCirclePaint.setColor(mProgress == 100 ? moveColor : defaultColor);
        canvas.drawCircle(endPointX + UiUtil.dp2px(3f), endPointY, mRadius, mCirclePaint);
        // 移动的点后面的线
        movePath.reset();
        movePath.moveTo(startLineX, startLineY);
        // The progress line ends at 15dp plus progress dp. For progress 40 it runs from 18dp to
        // 55dp, and the thumb below is centred on that same 55dp point by subtracting half the
        // bitmap width and height.
        movePath.lineTo(startPointX + UiUtil.dp2px(mProgress), startPointY);
        canvas.drawPath(movePath, mProgressPaint);

        // 画飞机
        canvas.drawBitmap(flyBitmap, startPointX + UiUtil.dp2px(mProgress) - (flyBitmap.getWidth() >> 1), startPointY - (flyBitmap.getHeight() >> 1), mThumbPaint);
    }

    public void updateProgress(int progress){
        flyBitmap = moveFlyBitmap;
        // ofInt with a single value reads the start value through getProgress(), so repeated calls
        // continue from wherever the last animation stopped.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", progress);
        // Targets of 50 or more animate over 3000 ms and lower ones over 2000 ms, e.g. 80 takes 3
        // s.
        int duration = progress >= 50 ? 3000 : 2000;
        animator.setDuration(duration);
        animator.start();
    }
}
