/*
 * Lazily builds a single DisplayImageOptions and hands the same object to every caller. The
 * options cache images in memory and on disk and apply EXIF orientation.
 */
package com.norteren.heglibrary.img;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Universal-Image-Loader options shared by the app's image views. */
public class ImgLoaderManager {

    private static DisplayImageOptions defaultOptions;

    public static DisplayImageOptions getDefaultDisplayOptions() {
        // Created on the first call, and later calls reuse the same object.
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return defaultOptions;
    }
}
