/*
 * Wires the errorTipText view of a HybridWebActivity so that a debounced tap calls toNetSetting on
 * the activity. unbind undoes that wiring. The constructor must run before unbind, and unbind
 * works only once because it clears the target it checks.
 */
package com.norteren.happyeasygo.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.india.happyeasygo.R;

public class HybridWebActivity_ViewBinding<T extends HybridWebActivity> implements Unbinder {
    protected T target;

    private View view2131296805;

    @UiThread
    public HybridWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout has no errorTipText; the string names the method for
        // that failure message.
        view = Utils.findRequiredView(source, R.id.errorTipText, "method 'toNetSetting'");
        view2131296805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNetSetting();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131296805.setOnClickListener(null);
        view2131296805 = null;

        this.target = null;
    }
}
