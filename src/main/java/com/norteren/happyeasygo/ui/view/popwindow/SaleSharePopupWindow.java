/*
 * Adapts SharePopupWindow's four share callbacks into one SaleShareItemClick, which receives a
 * channel number and the share info given to the constructor.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.share.ShareFullInfo;

/**
 * The share sheet for a sale page: a tap hands back the channel (0 SMS, 1 WhatsApp, 2 Messenger,
 * 3 more) with the page's share info.
 */
public class SaleSharePopupWindow extends SharePopupWindow {

    public SaleSharePopupWindow(Activity context, ShareFullInfo shareFullInfo, SaleShareItemClick click) {
        // Each callback forwards to click with no null check, so click must not be null. The
        // captured shareFullInfo is passed unchanged on every tap.
        super(context, new ShareItemClick() {
            @Override
            public void shareBySms() {
                click.share(0, shareFullInfo);
            }

            @Override
            public void shareByWhatsApp() {
                click.share(1, shareFullInfo);
            }

            @Override
            public void shareByMessenger() {
                click.share(2, shareFullInfo);
            }

            @Override
            public void shareByMore() {
                click.share(3, shareFullInfo);
            }
        });
        // Sets the sheet title and the four icons after the superclass constructor has run.
        setTitle("Share via");
        setImageViewResource(R.drawable.share_sms, R.drawable.share_whatsapp, R.drawable.share_messenger, R.drawable.share_more);
    }

    public interface SaleShareItemClick {
        void share(int channel, ShareFullInfo shareFullInfo);
    }
}
