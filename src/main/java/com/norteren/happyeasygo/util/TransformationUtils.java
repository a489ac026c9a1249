/*
 * A Glide view target. When a bitmap arrives, setResource puts it in the ImageView and, if the
 * view has been laid out, sets the view's height so the bitmap keeps its aspect ratio at the
 * view's current width.
 */
package com.norteren.happyeasygo.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/** Shows a loaded bitmap at the image view's width, keeping its aspect ratio. */
public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            return;
        }
        view.setImageBitmap(resource);
        int width = view.getWidth();
        // A width of 0 means the view is not measured yet; the bitmap is still shown but the
        // height is left alone.
        if (width > 0 && resource.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view 1080 px wide with a 600×400 bitmap gets 1080·400/600 = 720 px height.
            params.height = width * resource.getHeight() / resource.getWidth();
            view.setLayoutParams(params);
        }
    }
}
