/*
 * Holds one SweetSnackBar behind a weak reference and offers chainable setters that style, place
 * and animate it before show. The reference is a static field, so each new SnackBarUtils replaces
 * the snack bar seen by every instance. Every method checks it again and does nothing once it is
 * gone.
 */
package com.norteren.happyeasygo.util;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.AnimRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.norteren.dswlibrary.ui.StatusBarUtil;
import com.norteren.dswlibrary.ui.UiUtil;
import com.norteren.happyeasygo.snackbar.SweetSnackBar;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class SnackBarUtils {

    private static WeakReference<SweetSnackBar> snackBarWeakReference;

    public static SnackBarUtils Long(View v, String text) {
        return new SnackBarUtils(new WeakReference<SweetSnackBar>(SweetSnackBar
                .make(v, text, 0)));
    }

    public SnackBarUtils(@Nullable WeakReference<SweetSnackBar> contentHolder) {
        SnackBarUtils.snackBarWeakReference = contentHolder;
    }

    public SweetSnackBar getSnackBar(){
        // Returns null both when no reference was set and when the snack bar has been collected.
        return (snackBarWeakReference != null && snackBarWeakReference.get() != null) ? snackBarWeakReference.get() : null;
    }

    public SnackBarUtils backColor(@ColorInt int colorId){
        SweetSnackBar snackBar = getSnackBar();
        if(snackBar != null){
            snackBar.getView().setBackgroundColor(colorId);
        }
        return this;
    }

    public SnackBarUtils gravityFrameLayout(int gravity, Activity a){
        if(getSnackBar() != null){
            // Copies the current width and height so the size stays the same while gravity and top
            // margin are replaced.
            FrameLayout.LayoutParams sdParams = new FrameLayout.LayoutParams(getSnackBar().getView().getLayoutParams().width,getSnackBar().getView().getLayoutParams().height);
            sdParams.gravity =  gravity;
            Context context = a.getApplicationContext();
            // For example, an action bar of 56 px, a status bar of 24 px and a dp2px result of 21
            // px give a top margin of 101 px.
            int statusHeight = StatusBarUtil.getActionBarHeight(a) + StatusBarUtil.getStatusHeight(context) + UiUtil.dp2px(context, 7);
            sdParams.topMargin = statusHeight;
            getSnackBar().getView().setLayoutParams(sdParams);
        }
        return this;
    }

    public SnackBarUtils anim(@AnimRes int a, @AnimRes int b){
        if(getSnackBar() != null){
            getSnackBar().setAnimations(a, b);
        }
        return this;
    }

    public void show(){
        if(getSnackBar() != null){
            getSnackBar().show();
        } else {
            // Reached when the reference is unset or collected, so the snack bar is not shown.
            Logger.e("已经被回收");
        }
    }
}
