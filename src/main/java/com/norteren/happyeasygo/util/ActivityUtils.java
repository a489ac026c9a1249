package com.norteren.happyeasygo.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {

    /** Puts fragment into containerId unless it is already added. */
    public static void showFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        if (fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Shows fragment in containerId, adding it under tag the first time. */
    public static void showFragmentByTag(Activity activity, FragmentManager fragmentManager, int containerId,
                                         String tag, Fragment fragment) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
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
            if (f != null && f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }
}
