/*
 * Shows a loading spinner in the LoadingDialog theme. The layout is only inflated in onCreate, so
 * its views exist once the dialog is first shown.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norteren.happyeasygo.R;

/**
 * A spinner with no text.
 */
public class NewSpinLoadingDialog extends Dialog {

    public NewSpinLoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_spin_loading_dialog);
    }
}
