/*
 * Binds ReferCodeDialog's text field and two buttons to their views and routes both button clicks
 * to the dialog's onViewClicked through debouncing listeners. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every bound field and may run only once per
 * binding.
 */
package com.norteren.happyeasygo.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norteren.happyeasygo.R;

public class ReferCodeDialog_ViewBinding implements Unbinder {
    private ReferCodeDialog target;

    private View view2131232131;
    private View view2131231087;

    @UiThread
    public ReferCodeDialog_ViewBinding(ReferCodeDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set,
        // as ReferCodeDialog does in onCreate before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReferCodeDialog_ViewBinding(final ReferCodeDialog target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail with the given description when an id is missing from the
        // layout, rather than leaving a null field.
        target.referralCodeEt = Utils.findRequiredViewAsType(source, R.id.referralCodeEt, "field 'referralCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.skipBtn, "field 'skipBtn' and method 'onViewClicked'");
        target.skipBtn = Utils.castView(view, R.id.skipBtn, "field 'skipBtn'", Button.class);
        view2131232131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.india.happyeasygo.R.id.continueBtn, "field 'continueBtn' and method 'onViewClicked'");
        target.continueBtn = Utils.castView(view, com.india.happyeasygo.R.id.continueBtn, "field 'continueBtn'", Button.class);
        view2131231087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferCodeDialog target = this.target;
        // A second call finds target already null and throws, which is why ReferCodeDialog drops
        // its unbinder reference after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.referralCodeEt = null;
        target.skipBtn = null;
        target.continueBtn = null;

        view2131232131.setOnClickListener(null);
        view2131232131 = null;
        view2131231087.setOnClickListener(null);
        view2131231087 = null;
    }
}
