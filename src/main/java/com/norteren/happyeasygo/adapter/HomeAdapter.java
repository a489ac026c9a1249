/*
 * Holds only nested types: a callback that opens a page for an ad, and a view holder for a
 * two-item zero-buy row whose views are public fields.
 */
package com.norteren.happyeasygo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.data.ad.Ad;

/** The home page's list types that the zero-buy carousel (util/Common.kt) works on. */
public class HomeAdapter {

    public interface HomeItemClick {
        void startPageUIByAd(Ad ad);
    }

    public static class ZeroBuyHolder extends RecyclerView.ViewHolder {
        public View leftLayout, rightLayout, image;
        public TextView leftPrice, leftzero, rightPrice, rightZero;
        public ImageView leftImage, rightImage;

        public ZeroBuyHolder(View itemView) {
            // The super call only stores itemView. The public view fields stay null until code
            // outside this holder assigns them.
            super(itemView);
        }
    }
}
