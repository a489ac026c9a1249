/*
 * Gives a ViewPager a gallery look. Pages shrink toward a 0.85 scale and turn around the Y axis by
 * 10 degrees per page of offset, positive for pages on the left and negative for pages on the
 * right.
 */
package com.norteren.happyeasygo.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GallyPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85F;

    @Override
    public void transformPage(View page, float position) {
        // The 0.85 floor is reached at an offset of 0.15. For example, offset 0.1 gives scale 0.9
        // and -1 degree, and offset -2 gives 0.85 and 20 degrees.
        float scale = Math.max(MIN_SCALE , 1 - Math.abs(position));
        float rotate = 10 * Math.abs(position);

        if(position <= -1F){
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotate);
        } else if(position < 0F){
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
        } else if( position >= 0F && position < 1F){
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        } else if(position >= 1F){
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        }
    }
}
