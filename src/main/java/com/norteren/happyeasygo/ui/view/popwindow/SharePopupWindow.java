/*
 * Shows a share sheet whose constructor inflates the share layout, wires four icon views to one
 * shared click listener and sets the window to full width, focusable, animated and with a faint
 * translucent background. A tap is routed by view id to the matching ShareItemClick callback.
 * Callers may change the title or the icons after construction.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

public class SharePopupWindow extends PopupWindow {
    private View mView;
    private TextView maleText,femaleText,titleText,cancelText;
    private ImageView smsImg,whatsAppImg,messengerImg,moreImg;


    private ShareItemClick shareItemClick;
    public SharePopupWindow(final Activity context, ShareItemClick shareItemClick){
        super();
        this.shareItemClick=shareItemClick;
        mView= LayoutInflater.from(context).inflate(R.layout.popwindow_share,null);
        smsImg= (ImageView) mView.findViewById(R.id.smsImg);
        whatsAppImg= (ImageView) mView.findViewById(R.id.whatsappImg);
        messengerImg= (ImageView) mView.findViewById(R.id.messengerImg);
        moreImg= (ImageView) mView.findViewById(R.id.moreImg);
        titleText= (TextView) mView.findViewById(R.id.titleText);
        // itemClick is a field initializer, so it runs right after super() and before this body,
        // and is already non-null here.
        smsImg.setOnClickListener(itemClick);
        whatsAppImg.setOnClickListener(itemClick);
        messengerImg.setOnClickListener(itemClick);
        moreImg.setOnClickListener(itemClick);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PushUpAnimation);
        ColorDrawable dw=new ColorDrawable(0x0B000000);
        // A non-null background drawable lets the focusable popup close on outside touches or the
        // back key on platform versions that need one.
        this.setBackgroundDrawable(dw);

    }
    /**
     * 设置title 的显示内容
     *
     * */
    public void setTitle(String title){
        titleText.setText(title);
    }

    /**
     * Arguments are drawable resource ids applied in the order SMS, WhatsApp, Messenger, more; the
     * order must match the parameters.
     */
    public void setImageViewResource(int sms,int whatsApp,int messenger,int more){
        smsImg.setImageResource(sms);
        whatsAppImg.setImageResource(whatsApp);
        messengerImg.setImageResource(messenger);
        moreImg.setImageResource(more);
    }
    public View.OnClickListener itemClick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // With a null callback every tap is ignored; an id not matched below also does
            // nothing.
            if(shareItemClick!=null){
                switch (v.getId()){
                    case R.id.smsImg:shareItemClick.shareBySms();break;
                    case R.id.whatsappImg:shareItemClick.shareByWhatsApp();break;
                    case R.id.messengerImg:shareItemClick.shareByMessenger();break;
                    case R.id.moreImg:shareItemClick.shareByMore();break;

                }

            }
        }
    };
    public interface ShareItemClick{
        public void shareBySms();
        public void shareByWhatsApp();
        public void shareByMessenger();
        public void shareByMore();

    }
}
