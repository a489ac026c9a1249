/*
 * Shows one center-cropped banner per ad in a ViewPager and hands the tapped ad to the ImgClick
 * callback given at construction. The pager builds and drops pages on demand through
 * instantiateItem and destroyItem, and each image is loaded by URL through Universal Image Loader.
 * The ImageView itself serves as the page key.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norteren.happyeasygo.data.ad.Ad;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** One banner image per ad; a tap goes to imgClick. */
public class MyOfferViewPagerAdapter extends PagerAdapter {

    public interface ImgClick {
        void imgClick(Ad ad);
    }

    private final Context context;
    private final List<Ad> ads;
    private final ImgClick imgClick;

    public MyOfferViewPagerAdapter(Context context, List<Ad> ads, ImgClick imgClick) {
        this.context = context;
        this.ads = ads;
        this.imgClick = imgClick;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView as the page object, so a page matches its key by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Ad ad = ads.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(ad.getTitle());
        ImageLoader.getInstance().displayImage(ad.getUrl(), imageView);
        // The lambda captures the ad for this position, so a tap reports the ad the page was built
        // for.
        imageView.setOnClickListener(v -> imgClick.imgClick(ad));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
