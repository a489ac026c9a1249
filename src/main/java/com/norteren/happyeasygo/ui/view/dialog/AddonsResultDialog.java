/*
 * A dialog built from fixed values given to the constructor and laid out in onCreate: title,
 * message and two buttons. On success the reselect button is hidden, and the other button reads
 * Skip or OK depending on isSkip. Each button closes the dialog first and then calls the listener,
 * which may be null.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norteren.happyeasygo.R;

/**
 * The outcome of choosing add-ons (meals, seats, baggage). On failure the user may reselect; the
 * other button goes on (labelled Skip when the add-ons were skipped).
 */
public class AddonsResultDialog extends Dialog {

    private final String title;
    private final boolean isSuccess;
    private final boolean isSkip;
    private final String content;
    private final AddOnsResultItemClick itemClick;

    public AddonsResultDialog(Activity context, String title, boolean isSuccess, boolean isSkip, String content, AddOnsResultItemClick itemClick) {
        super(context, R.style.DefaultDialog);
        this.title = title;
        this.isSuccess = isSuccess;
        this.isSkip = isSkip;
        this.content = content;
        this.itemClick = itemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addons_skip);
        ((TextView) findViewById(R.id.titleText)).setText(title);
        ((TextView) findViewById(R.id.msgText)).setText(content);
        TextView reselect = findViewById(R.id.reselectText);
        TextView proceed = findViewById(R.id.proceedText);
        // For example, isSuccess false with isSkip true shows both buttons, the second labelled
        // Skip, while isSuccess true shows only the proceed button.
        reselect.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        proceed.setText(isSkip ? "Skip" : "OK");
        reselect.setOnClickListener(v -> {
            // In both handlers, dismiss runs before the callback, so the dialog is already closing
            // when the listener acts.
            dismiss();
            if (itemClick != null) itemClick.reselect();
        });
        proceed.setOnClickListener(v -> {
            dismiss();
            if (itemClick != null) itemClick.proceed();
        });
    }

    public interface AddOnsResultItemClick {
        void reselect();

        void proceed();
    }
}
