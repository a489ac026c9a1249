/*
 * A focusable, full-width pop whose four text views forward taps to the matching listener method.
 * Taps don't close the pop, so the listener has to call dismiss.
 */
package com.norteren.happyeasygo.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norteren.happyeasygo.R;

/** A bottom pop-up with three options (camera, gallery, files) and cancel. */
public class OptionBoxWindow extends PopupWindow {

    public interface OptionBoxListener {
        void selectOne();

        void selectSecond();

        void selectThird();

        void selectCancel();
    }

    public OptionBoxWindow(Activity activity, OptionBoxListener listener) {
        // The four-argument super sets the content, width MATCH_PARENT, height WRAP_CONTENT and
        // focusable true in one call.
        super(activity.getLayoutInflater().inflate(R.layout.pop_option_box, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // listener is used without a null check, so it must not be null.
        view.findViewById(R.id.optionOneText).setOnClickListener(v -> listener.selectOne());
        view.findViewById(R.id.optionSecondText).setOnClickListener(v -> listener.selectSecond());
        view.findViewById(R.id.optionThirdText).setOnClickListener(v -> listener.selectThird());
        view.findViewById(R.id.cancelText).setOnClickListener(v -> listener.selectCancel());
    }
}
