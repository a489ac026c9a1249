/*
 * A reusable two-button dialog: every text comes from the constructor and is set in onCreate. The
 * left and right buttons each close the dialog and then call leftClick or rightClick; with a null
 * listener they only close.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Title, message and two buttons; a button closes the dialog, then tells the listener.
 */
public class CommonDialog extends Dialog {

    private final String title;
    private final String msg;
    private final String leftText;
    private final String rightText;
    private final ItemClick itemClick;

    public CommonDialog(Activity context, String title, String msg, String leftText, String rightText, ItemClick itemClick) {
        super(context, R.style.DefaultDialog);
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
        this.itemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Texts are applied only here, from final fields, so they stay fixed for the dialog's
        // life.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.titleText)).setText(title);
        ((TextView) findViewById(R.id.msgText)).setText(msg);
        TextView left = findViewById(R.id.leftText);
        TextView right = findViewById(R.id.rightText);
        left.setText(leftText);
        right.setText(rightText);
        // Left maps to leftClick and right to rightClick, whatever texts they carry.
        left.setOnClickListener(v -> {
            dismiss();
            if (itemClick != null) itemClick.leftClick();
        });
        right.setOnClickListener(v -> {
            dismiss();
            if (itemClick != null) itemClick.rightClick();
        });
    }

    public interface ItemClick {
        void rightClick();

        void leftClick();
    }
}
