/*
 * Share sheet shown as a full-width PopupWindow. The constructor inflates popwindow_share, finds
 * four icon views and the title, and points every icon at the shared itemClick listener. itemClick
 * maps the clicked icon's id to one of the four ShareItemClick methods on the callback passed in,
 * so the caller decides what each share target does. setTitle and setImageViewResource let the
 * caller change the text and icons after construction.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.india.happyeasygo.R;

public class SharePopupWindow extends PopupWindow {

    private View mView;

    private ShareItemClick shareItemClick;

    private ImageView smsImg;
    private ImageView whatsAppImg;
    private ImageView messengerImg;
    private ImageView moreImg;

    private TextView cancelText;
    private TextView maleText;
    private TextView femaleText;
    private TextView titleText;

    public SharePopupWindow(Activity context, ShareItemClick shareItemClick) {
        super();
        this.shareItemClick = shareItemClick;
        // Inflated with a null parent, so layout params on the root of popwindow_share are not
        // applied; width and height come from the setWidth and setHeight calls below.
        mView = LayoutInflater.from(context).inflate(com.norteren.happyeasygo.R.layout.popwindow_share, null);

        smsImg = mView.findViewById(com.norteren.happyeasygo.R.id.smsImg);
        whatsAppImg = mView.findViewById(R.id.whatsappImg);
        messengerImg = mView.findViewById(R.id.messengerImg);
        moreImg = mView.findViewById(com.norteren.happyeasygo.R.id.moreImg);
        titleText = mView.findViewById(R.id.titleText);

        // itemClick is a field initializer, which runs before this constructor body, so it is
        // already set here.
        smsImg.setOnClickListener(itemClick);
        whatsAppImg.setOnClickListener(itemClick);
        messengerImg.setOnClickListener(itemClick);
        moreImg.setOnClickListener(itemClick);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input such as back.
        this.setFocusable(true);

        this.setAnimationStyle(com.norteren.happyeasygo.R.style.Animation);
        // ARGB colour with alpha 0x0B, a faint black tint behind the content.
        ColorDrawable colorDrawable = new ColorDrawable(0x0B000000);
        this.setBackgroundDrawable(colorDrawable);
    }

    public View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With a null callback, taps on the icons do nothing.
            if (shareItemClick != null){
                switch (view.getId()){
                    case com.norteren.happyeasygo.R.id.smsImg:
                        shareItemClick.shareBySms();
                        break;
                    case R.id.whatsappImg:
                        shareItemClick.shareByWhatsApp();
                        break;
                    case R.id.messengerImg:
                        shareItemClick.shareByMessenger();
                        break;
                    case com.norteren.happyeasygo.R.id.moreImg:
                        shareItemClick.shareByMore();
                        break;
                }
            }
        }
    };

    public void setTitle(String title){
        titleText.setText(title);
    }

    /**
     * Each argument is a drawable resource id that replaces the layout's icon, in the order sms,
     * WhatsApp, Messenger, more.
     */
    public void setImageViewResource(int smsResource, int whatsappResource, int messengerResource, int moreResource){
        smsImg.setImageResource(smsResource);
        whatsAppImg.setImageResource(whatsappResource);
        messengerImg.setImageResource(messengerResource);
        moreImg.setImageResource(moreResource);
    }

    public interface ShareItemClick{

        void shareBySms();

        void shareByWhatsApp();

        void shareByMessenger();

        void shareByMore();
    }
}
