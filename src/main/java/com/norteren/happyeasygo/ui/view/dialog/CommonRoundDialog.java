/*
 * Shows a one-button notice. The constructor stores three strings, and onCreate puts them on the
 * views when the dialog is first shown. The button closes the dialog before an optional ItemClick
 * callback runs.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * Rounded notice with a title, a message and one button; the button closes it, then tells the
 * listener.
 */
public class CommonRoundDialog extends Dialog {

    private final String title;
    private final String message;
    private final String buttonName;
    private final ItemClick itemClick;

    public CommonRoundDialog(Activity context, String title, String message, String buttonName, ItemClick itemClick) {
        super(context, R.style.DefaultDialog);
        this.title = title;
        this.message = message;
        this.buttonName = buttonName;
        this.itemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_round);
        ((TextView) findViewById(R.id.titleText)).setText(title);
        ((TextView) findViewById(R.id.msgText)).setText(message);
        TextView button = findViewById(R.id.roundBtn);
        button.setText(buttonName);
        // Dismissing before the callback means the listener runs with this dialog already closed,
        // so it can open another screen or dialog without this one staying on top. A null
        // itemClick only closes the dialog.
        button.setOnClickListener(v -> {
            dismiss();
            if (itemClick != null) itemClick.btnClick();
        });
    }

    public interface ItemClick {
        void btnClick();
    }
}
