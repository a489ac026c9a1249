/*
 * An edit text for a six-digit SMS code. It takes number input, drops anything beyond six
 * characters, and after every change tells an optional listener whether the code is complete,
 * along with the current text.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norteren.happyeasygo.smscodeinput.OnOtpCompletionListener;

/** Input for the SMS code: digits only, up to CODE_LENGTH; tells the listener on each change. */
public class SmsCodeInputView extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;
    private OnOtpCompletionListener otpCompletionListener;

    public SmsCodeInputView(Context context) {
        this(context, null);
    }

    public SmsCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TYPE_CLASS_NUMBER asks the keyboard for digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH, so typed or pasted text beyond that is
        // cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpCompletionListener != null) {
                    // Runs on every change, setText included; for example, "12345" reports false
                    // and "123456" reports true. Changes made before a listener is set are not
                    // reported.
                    otpCompletionListener.onChangeListener(s.length() == CODE_LENGTH, s.toString());
                }
            }
        });
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }
}
