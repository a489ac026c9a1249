/*
 * Pages over a fixed list of ready-made views. A view is added to the container when the pager
 * needs that page and removed when the pager drops it. The view itself is the key for its page,
 * and a null list counts as empty.
 */
package com.norteren.happyeasygo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** Pages that are ready-made views. */
public class HomeViewPagerAdapter extends PagerAdapter {

    private final ArrayList<View> views;

    public HomeViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so destroyItem must remove it before the pager asks for
        // the same page again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
