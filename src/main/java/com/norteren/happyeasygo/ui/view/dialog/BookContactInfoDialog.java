package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norteren.happyeasygo.R;

/**
 * BaseFragment only closes this dialog; nothing in the app opens it.
 */
public class BookContactInfoDialog extends Dialog {

    public BookContactInfoDialog(Context context) {
        super(context, R.style.DefaultDialog);
    }
}
