/*
 * Feeds a ViewPager with banner images that loop without end. The page count is reported as
 * Integer.MAX_VALUE, and each page position is wrapped onto the ad list. Every page is a new
 * ImageView that loads the ad's URL through the shared image loader and reports taps to the
 * listener with the ad it shows. replaceData swaps the list and refreshes the pager.
 */
package com.norteren.happyeasygo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.heglibrary.img.ImgLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignInBannerAdapter extends PagerAdapter {
    private List<Ad> data;

    private OnPagerListener onPagerListener;

    public interface OnPagerListener {
        void onPagerClick(Ad ad);
    }

    public SignInBannerAdapter(List<Ad> list, OnPagerListener onPagerListener) {
        data = list;
        this.onPagerListener = onPagerListener;
    }

    public void replaceData(List<Ad> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, which is what instantiateItem returns.
        return view == object;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // Reported as effectively unbounded so swiping never reaches an end; instantiateItem maps
        // each position back into the list.
        return Integer.MAX_VALUE;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        // With no ads, an empty string is returned and no view is added, so isViewFromObject
        // matches no view.
        if (data.size() == 0) {
            return "";
        }
        /*
         * The pager position can exceed the number of banner items, so it is wrapped into range
         */
        position %= data.size();
        // Java's remainder keeps the sign of the dividend, so a negative position is shifted into
        // the range 0 to size-1.
        if (position < 0) {
            position += data.size();
        }
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The ad at the wrapped index is copied into a final local so the click lambda opens the
        // same ad the page shows.
        final Ad clickAd = data.get(position);
        imageView.setOnClickListener(v -> {
            if (onPagerListener != null) {
                onPagerListener.onPagerClick(clickAd);
            }
        });
        // A failure to load the image is swallowed, and its stack trace prints only in debug
        // builds.
        try {
            ImageLoader.getInstance().displayImage(data.get(position).getUrl(), imageView, ImgLoaderManager.getDefaultDisplayOptions());
        } catch (Exception e) {
            if (BuildConfig.DEBUG_MODE) {
                e.printStackTrace();
            }
        }
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The type check skips the empty-string placeholder that is returned when there are no
        // ads.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
