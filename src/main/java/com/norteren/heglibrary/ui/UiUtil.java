/*
 * Static helpers for dp/px conversion, strike-through and underline paint flags, showing a toast
 * from any thread, and setting RecyclerView layout managers. The list helpers differ only in
 * orientation, span count, the divider, and whether the list scrolls by itself.
 */
package com.norteren.heglibrary.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UiUtil {

    /** dp to px by the system display metrics. */
    public static float dp2px(float dp) {
        // Returns an unrounded float; for example, 16dp at density 2.75 gives 44.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 11dp at density 1.5 gives 16.5 + 0.5 = 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(int px) {
        // The inverse of the float dp2px, using the same system density.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Strikes the text through (e.g. an old price). */
    public static void addTextLine(TextView textView) {
        // ORing keeps the existing paint flags, and ANTI_ALIAS_FLAG smooths the drawn line.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void cancelTextLine(TextView textView) {
        // Clears only the strike-through flag, and invalidate makes the view redraw without it.
        textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        textView.invalidate();
    }

    public static void addUnderlineTextLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void showToast(final Context context, final String msg) {
        // A toast must be shown from a looper thread, so calls made off the main thread are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /** Vertical list with dividers. */
    public static void initListView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each call adds another divider decoration, so calling it twice on one view draws two
        // dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    public static void initListViewWithoutDivider(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static void initHorListViewWithoutDivider(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Horizontal grid of spanCount rows. */
    public static void initHorGridView(Context context, RecyclerView recyclerView, int spanCount) {
        // With HORIZONTAL orientation, items fill spanCount rows and the grid scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false));
    }

    /** Vertical list inside a scroll view: the list does not scroll by itself. */
    public static void hanlderRvWithSv(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling by itself, so the enclosing scroll
                // view does the scrolling.
                return false;
            }
        });
        // Disabling nested scrolling keeps the list from taking flings away from the parent scroll
        // view.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static void handlerRvCos(Context context, RecyclerView recyclerView) {
        // Applies exactly the same setup as hanlderRvWithSv.
        hanlderRvWithSv(context, recyclerView);
    }
}
