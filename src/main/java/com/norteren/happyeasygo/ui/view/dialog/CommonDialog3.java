/*
 * An AlertDialog with a title, a message and one positive button that closes it and then calls
 * topClick.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** A notice with one button. */
public class CommonDialog3 extends AlertDialog {

    public interface ItemClick {
        void topClick();
    }

    public CommonDialog3(Activity activity, String title, String msg, String btn, ItemClick click) {
        super(activity);
        setTitle(title);
        setMessage(msg);
        // click has no null check, so it must be given.
        setButton(DialogInterface.BUTTON_POSITIVE, btn, (dialog, which) -> {
            dialog.dismiss();
            click.topClick();
        });
    }
}
