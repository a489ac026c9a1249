/*
 * Static helpers for files and bitmaps: making directories, reading a text asset, turning a bitmap
 * into an in-memory stream, downscaling a picture into a JPEG, and saving a bitmap to the shared
 * Pictures directory. saveImageToGallery relies on createDir and then asks the media scanner to
 * index the new file. Failures print a stack trace and return a fallback value instead of
 * throwing.
 */
package com.norteren.heglibrary.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class FileUtil {

    public static void createDir(String path) {
        File dir = new File(path);
        // Nothing happens when the path already exists; otherwise any missing parent directories
        // are created as well.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Before Android 10 files go to shared storage by path; from 10 on through MediaStore. */
    public static boolean isOldStorageMode() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static String parseStringFromAsset(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        // The asset is decoded as UTF-8, and try-with-resources closes the reader on every path.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (Exception e) {
            // On a missing asset or a read error, the text read so far is returned, which may be
            // empty.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static InputStream bitmapToInputStream(Bitmap bitmap, int quality, boolean isPng) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The PNG format is lossless and ignores quality; quality applies only to JPEG.
        bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    /** Re-encodes the picture at filePath as a JPEG of at most 1280 px into savePath; gives the path to use. */
    public static String getDealFilePath(String filePath, String savePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int sample = 1;
            // sample doubles until the longer side divided by it is at most 1280. For 4000x3000,
            // 4000/2 = 2000 and 4000/4 = 1000, so sample is 4 and the bitmap decodes at about
            // 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // A file that cannot be decoded is returned as-is, so callers use the original path.
            if (bitmap == null) {
                return filePath;
            }
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        createDir(dir.getPath());
        // The file name is the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // This broadcast is sent only after a successful compress. It makes the media scanner
        // index the file so that gallery apps show it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
