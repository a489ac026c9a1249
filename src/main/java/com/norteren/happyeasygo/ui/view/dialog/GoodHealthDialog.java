/*
 * Builds a platform AlertDialog from a title and a text, with one "OK" button that closes it.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The good-health declaration text. */
public class GoodHealthDialog extends AlertDialog {

    public interface ItemClick {
    }

    public GoodHealthDialog(Activity activity, String title, String text, ItemClick click) {
        super(activity);
        setTitle(title);
        setMessage(text);
        // The button label is fixed English text and is not taken from the arguments.
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
    }
}
