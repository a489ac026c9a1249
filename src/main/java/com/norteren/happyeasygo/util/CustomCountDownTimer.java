/*
 * Turns a button into a countdown. The constructor saves the button's current label. Each tick
 * disables the button and shows the whole seconds left, and onFinish re-enables it and puts the
 * saved label back. With a null button every callback does nothing.
 */
package com.norteren.happyeasygo.util;

import android.os.CountDownTimer;
import android.widget.Button;

/** Counts down on a button: it shows the seconds left and is disabled until the end. */
public class CustomCountDownTimer extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The label is captured once here, so any text set on the button while the timer runs is
        // replaced by this saved label on finish.
        this.text = button == null ? "" : button.getText();
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, Button button, int type) {
        this(millisInFuture, countDownInterval, button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            // Integer division rounds down, so 59,800 ms left shows "59s" and the last tick under
            // a second shows "0s".
            button.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setEnabled(true);
            button.setText(text);
        }
    }
}
