/*
 * Fills a tab-shaped background as a closed path. It rises by a cubic curve from bottom-left to
 * the top edge, runs straight across, and falls by a second cubic curve to the bottom-right at the
 * menu item width. The fill colour comes from XML or setPaintColor. All points are computed once
 * by initData during construction, from getX/getY, the item width and the check-view height, and
 * are not recomputed on layout or resize.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

public class HomeMainMenuBgView extends View {

    private float startPoint1X;
    private float startPoint1Y;
    private float endPoint1X;
    private float endPoint1Y;
    private float control1PointX;
    private float control1PointY;
    private float control2PointX;
    private float control2PointY;
    /**
     * How far the second control point is pulled left of the top-left corner.
     */
    private float controlDistance = UiUtil.dp2px(20f);

    private Paint besselPaint;
    private Paint controlPaint;
    private Paint textPaint;
    private Paint pointPaint;

    private Context mContext;

    private Path mPath = new Path();

    private boolean isFlightMenu;
    private boolean isHotelMenu;
    private boolean isCheckedHotelMenu;

    public HomeMainMenuBgView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeMainMenuBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeMainMenuBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 页面初始化
    private void init(Context context, AttributeSet attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mContext = context;
        // 获取自定义属性
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.HomeMainMenuBgView);
        // 设置填充颜色
        int menuBgFillColor = attributesArray.getColor(R.styleable.HomeMainMenuBgView_menuBgFillColor, ContextCompat.getColor(context, R.color.colorWhite));
        // The flight variant is the default. The hotel variant widens the left slope by 5dp and
        // shapes both curves differently.
        isFlightMenu = attributesArray.getBoolean(R.styleable.HomeMainMenuBgView_isFlightMenu, true);
        isHotelMenu = !isFlightMenu;
        isCheckedHotelMenu = attributesArray.getBoolean(R.styleable.HomeMainMenuBgView_isCheckedHotelMenu, false);
        attributesArray.recycle();
        besselPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        besselPaint.setStyle(Paint.Style.FILL);
        besselPaint.setColor(menuBgFillColor);

        initData(context);
    }

    private void initData(Context context){
        // 起始点设置
        int viewItemWidth = Utils.getCheckMenuViewItemWidth(isFlightMenu, context);

        // Bottom-left start point. The top edge is at getY(), and the bottom lies one check-view
        // height below it.
        startPoint1X = getX();
        startPoint1Y = getY() + context.getResources().getDimensionPixelSize(R.dimen.home_main_menu_check_view_height);
        // 结束点设置
        endPoint1X = getX() + UiUtil.dp2px(20f);
        endPoint1Y = getY();
        if (isFlightMenu) {
            endPoint1X = endPoint1X;
        } else {
            endPoint1X = endPoint1X + UiUtil.dp2px(5f);
        }
        // 第二个开始/结束点设置
        startPoint2X = viewItemWidth - (endPoint1X - startPoint1X) - UiUtil.dp2px(5f);
        startPoint2Y = endPoint1Y;
        endPoint2X = startPoint2X + (endPoint1X - startPoint1X) + UiUtil.dp2px(5f);
        endPoint2Y = startPoint1Y;
        // 第一个控制点
        control1PointX = startPoint1X + (endPoint1X - startPoint1X);
        // For flight, the first control point sits 15dp above the bottom, directly under the
        // top-left corner, giving a rounded rise. For hotel, the next step puts it back on the
        // bottom line.
        control1PointY = startPoint1Y - UiUtil.dp2px(15f);
        if (!isFlightMenu) {
            control1PointY += UiUtil.dp2px(15f);
        }
        // 第二个控制点
        control2PointX = endPoint1X - controlDistance;
        control2PointY = endPoint1Y;
        // 第三个控制点
        control3PointX = startPoint2X + (endPoint1X - startPoint1X) + UiUtil.dp2px(5f);
        control3PointY = control2PointY;
        // 第四个控制点
        control4PointX = endPoint2X - (endPoint1X - startPoint1X);
        control4PointY = control1PointY;
        control4PointX = isFlightMenu ? control4PointX - UiUtil.dp2px(5) : control4PointX;
        // For flight, the fourth control point moves 5dp left and back down to the bottom line,
        // mirroring the left curve. For hotel, it ends 20dp above the bottom.
        control4PointY = isFlightMenu ? control4PointY + UiUtil.dp2px(15f) : control4PointY - UiUtil.dp2px(20f);
    }

    float control3PointX;
    float control3PointY;
    float control4PointX;
    float control4PointY;

    float startPoint2X;
    float startPoint2Y;
    float endPoint2X;
    float endPoint2Y;

    /**
     * 设置填充色
     *
     * @param color 颜色
     */
    public void setPaintColor(int color) {
        besselPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the stored points, and close() adds the bottom
        // edge from endPoint2 back to startPoint1.
        mPath.reset();
        mPath.moveTo(startPoint1X, startPoint1Y);
        mPath.cubicTo(control1PointX, control1PointY, control2PointX, control2PointY, endPoint1X, endPoint1Y);
        mPath.lineTo(startPoint2X, startPoint2Y);
        mPath.cubicTo(control3PointX, control3PointY, control4PointX, control4PointY, endPoint2X, endPoint2Y);
        mPath.close();
        canvas.drawPath(mPath, besselPaint);
    }
}
