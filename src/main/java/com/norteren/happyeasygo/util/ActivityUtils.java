/*
 * Helpers for fragment transactions and a country-code dropdown. Each fragment helper commits with
 * commitAllowingStateLoss, so it does not throw after the host has saved its state, though the
 * change may be lost if that state is restored.
 */
package com.norteren.happyeasygo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.List;

public class ActivityUtils {

    /** Puts fragment into containerId unless it is already added. */
    public static void showFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        if (fragment.isAdded()) {
            return;
        }
        // Replace removes any other fragment in the container before adding this one.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Shows fragment in containerId, adding it under tag the first time. */
    public static void showFragmentByTag(Activity activity, FragmentManager fragmentManager, int containerId,
                                         String tag, Fragment fragment) {
        // A null or finishing activity skips the transaction entirely.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A fragment that is already added is only shown, so a second call does not add a
        // duplicate under the same tag.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, tag);
        }
        ft.commitAllowingStateLoss();
    }

    public static void hideFragments(Activity activity, FragmentManager fragmentManager, Fragment... fragments) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            // Null or unadded fragments are skipped, and all the hides go into one transaction.
            if (f != null && f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Drops a list of country codes below anchor; a tap goes to the listener. */
    public static PopupWindow showCountryCode(Context context, TextView anchor, List<Country> countries,
                                              CountryAdapter.ItemListener listener) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        UiUtil.initListViewWithoutDivider(context, recyclerView);
        recyclerView.setAdapter(new CountryAdapter(countries, listener));
        // Height is fixed at 150 dp, converted by UiUtil.dp2px; width follows the rows.
        PopupWindow popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dp2px(context, 150));
        // Outside touches close the pop; a background drawable is also set because PopupWindow
        // relies on one for outside-touch dismissal on older platform versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(anchor);
        // The list is shown at once, and the pop is returned so the caller can dismiss it.
        return popupWindow;
    }
}
