/*
 * Pages through a list of fragments. The constructor copies the given list, so the caller's later
 * edits don't change the pages; replaceData swaps in a new set and refreshes.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen is resumed, and the pages
 * beside it stay started.
 */
package com.norteren.happyeasygo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norteren.happyeasygo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** One page per flash sale slot; new data replaces every page. */
public class FlashSalePagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments;

    public FlashSalePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList<>(fragments);
    }

    public void replaceData(List<BaseFragment> list) {
        fragments.clear();
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed after
        // notifyDataSetChanged. Because of this, replaceData rebuilds all pages instead of keeping
        // fragments from the old list.
        return POSITION_NONE;
    }
}
