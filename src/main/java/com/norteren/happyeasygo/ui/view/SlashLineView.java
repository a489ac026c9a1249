/*
 * Draws one anti-aliased white line, one pixel wide, that slants from right of the horizontal
 * center at the top to left of it at the bottom, forming a slash across the view's full height.
 * The paint is created once in init, which all three constructors call.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.heglibrary.ui.UiUtil;

public class SlashLineView extends View {

    private Paint linePaint;

    public SlashLineView(Context context) {
        super(context);
        init();
    }

    public SlashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();//new一个画笔用于画线
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setColor(ContextCompat.getColor(getContext(),R.color.colorWhite));//画笔颜色
        // Stroke width 1 is in pixels, not dp.
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Integer division: a width of 101 gives a center of 50.
        int xCenter = width / 2;

        //获得上面的像素大小
        int firstPadding = UiUtil.dp2px(getContext(),10);
        //获得下面的像素大小
        int secondPadding = UiUtil.dp2px(getContext(),10);

        //上面的像素大小
        int firstSize = UiUtil.dp2px(getContext(),5);
        //下面的像素大小
        int secondSize = UiUtil.dp2px(getContext(),5);

        // Both ends sit 10 dp from the center: e.g. width 100 with dp2px returning 20 draws from
        // (70, 0) to (30, height).
        canvas.drawLine(xCenter+ firstPadding, 0, xCenter - secondPadding, height, linePaint);
    }
}
