/*
 * A focusable, full-width pop with a reward text and four share buttons that forward taps to a
 * ShareItemClick. Taps don't close the pop. Each setter finds its view in the content view on
 * every call, so it can change the pop whether or not it is showing.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/** Refer friends: the reward text and the share channels. */
public class ShareReferWindow extends PopupWindow {

    public interface ShareItemClick {
        void shareBySms();

        void shareByWhatsApp();

        void shareByMessenger();

        void shareByMore();
    }

    public ShareReferWindow(Context context, ShareItemClick click) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_share_refer, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        // click is used without a null check, so it must not be null.
        root.findViewById(R.id.referSmsImg).setOnClickListener(v -> click.shareBySms());
        root.findViewById(R.id.referWhatsAppImg).setOnClickListener(v -> click.shareByWhatsApp());
        root.findViewById(R.id.referMessengerImg).setOnClickListener(v -> click.shareByMessenger());
        root.findViewById(R.id.referMoreImg).setOnClickListener(v -> click.shareByMore());
    }

    public void hideShareLayout() {
        // GONE takes the share row out of the layout rather than only hiding it.
        getContentView().findViewById(R.id.referShareLayout).setVisibility(View.GONE);
    }

    public void setReferText(CharSequence text) {
        ((TextView) getContentView().findViewById(R.id.referText)).setText(text);
    }

    /**
     * Swaps the icon of the More button; its click handler stays the same.
     */
    public void setMoreImgResource(int res) {
        ((ImageView) getContentView().findViewById(R.id.referMoreImg)).setImageResource(res);
    }
}
