package com.norteren.happyeasygo.util;

/** Told when a Glide load has finished (loaded or failed). */
public interface LoadImgByGlideCallBack {
    void onResourceReady();
}
