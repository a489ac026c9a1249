/*
 * A dialog whose whole content is one padded TextView. The nested Builder collects the context and
 * message, and create() builds the view and the dialog. create() returns the dialog without
 * showing it, so the caller must call show().
 */
package com.norteren.happyeasygo.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A short message shown while something is being added or removed. */
public class LoadingDialogView extends Dialog {

    public LoadingDialogView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialogView create() {
            LoadingDialogView dialog = new LoadingDialogView(context);
            TextView text = new TextView(context);
            // The padding is raw pixels, not dp, so it looks smaller on denser screens.
            text.setPadding(48, 48, 48, 48);
            text.setText(message);
            dialog.setContentView(text);
            return dialog;
        }
    }
}
