/*
 * Shows a home-screen ad image with a close button. The caller passes the listener and the Ad
 * together through setOnClickListener. loadImg draws into the image view that onCreate binds, so
 * it has a target only after the dialog has been created, for example after show(). Tapping the
 * image hands the dialog and the ad to the listener and then dismisses the dialog. Tapping close
 * calls the listener's dismiss and then dismisses the dialog.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norteren.heglibrary.img.ImgLoaderManager;
import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.ad.Ad;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeAdDialog extends Dialog {

    private Context context;

    private ImageView closeImg;
    private ImageView adImg;

    private OnClickListener onClickListener;
    private Ad ad;

    /**
     * If the ad is null, loadImg does nothing and taps on the image are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener, Ad ad) {
        this.onClickListener = onClickListener;
        this.ad = ad;
    }

    public HomeAdDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_ad);

        closeImg = (ImageView) findViewById(R.id.closeImg);
        adImg = (ImageView) findViewById(com.india.happyeasygo.R.id.adImg);

        closeImg.setOnClickListener(new MyOnClickListener());
        adImg.setOnClickListener(new MyOnClickListener());
    }

    /**
     * 加载主页广告图
     */
    public void loadImg() {
        if (ad != null) {
            String url = ad.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The image is handed to the Universal Image Loader singleton with the shared
                // default display options; a null or empty url leaves the image view as the layout
                // set it.
                ImageLoader.getInstance().displayImage(url, adImg, ImgLoaderManager.getDefaultDisplayOptions());
            }
        }

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.india.happyeasygo.R.id.adImg:
                    // If either the listener or the ad is missing, the tap is ignored and the
                    // dialog stays open.
                    if (onClickListener != null && ad != null) {
                        onClickListener.loadHomeAdData(HomeAdDialog.this, ad);
                        dismiss();
                    }
                    break;

                case R.id.closeImg:
                    // With no listener set, the close tap does nothing and the dialog stays open.
                    if (onClickListener != null) {
                        if (onClickListener != null) {
                            onClickListener.dismiss();
                            dismiss();
                        }
                    }
                    break;

            }
        }
    }

    public interface OnClickListener {
        void loadHomeAdData(DialogInterface dialog, Ad ad);

        void dismiss();
    }

    public void show() {
        super.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The context must be an Activity; the width becomes the display width minus
        // UiUtil.dp2px(context, 60) pixels, and it is set only when a window exists.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = display.getWidth() - UiUtil.dp2px(context, 60);
            getWindow().setAttributes(params);
        }
    }

    public void dismiss() {
        super.dismiss();
    }
}
