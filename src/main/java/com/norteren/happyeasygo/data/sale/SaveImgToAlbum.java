/*
 * Bundles what is needed to save one bitmap as a PNG image: the content resolver, the bitmap, a
 * generated display name, the MIME type, the Pictures folder and the compress format. Each of
 * these is read back through a getter.
 */
package com.norteren.happyeasygo.data.sale;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.InputStream;

/** A picture to put into the phone's album: a bitmap saved as PNG under Pictures. */
public class SaveImgToAlbum {

    private final ContentResolver contentResolver;
    private final Bitmap bitmap;
    /**
     * Fixed from the clock once, when the object is created, so every call to getDisplayName on
     * the same object returns the same name.
     */
    private final String displayName = "IMG_" + System.currentTimeMillis() + ".png";
    private InputStream inputStream;

    public SaveImgToAlbum(ContentResolver contentResolver, Bitmap bitmap) {
        this.contentResolver = contentResolver;
        this.bitmap = bitmap;
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return "image/png";
    }

    public String getSavePath() {
        return Environment.DIRECTORY_PICTURES;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return Bitmap.CompressFormat.PNG;
    }
}
