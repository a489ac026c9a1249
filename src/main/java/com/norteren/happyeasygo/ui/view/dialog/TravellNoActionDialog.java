package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The idle tip on the traveller step: a title, a text and one button that closes it. */
public class TravellNoActionDialog extends AlertDialog {

    public TravellNoActionDialog(Activity activity, String title, String msg, String button) {
        super(activity);
        setTitle(title);
        setMessage(msg);
        setButton(DialogInterface.BUTTON_POSITIVE, button, (dialog, which) -> dialog.dismiss());
    }
}
