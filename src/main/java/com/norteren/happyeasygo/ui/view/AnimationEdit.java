/*
 * Wraps a single EditText built from the same XML attributes and passes text, input type and
 * watchers through to it.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** An input box: an EditText inside a layout. */
public class AnimationEdit extends LinearLayout {
    private final EditText editText;

    public AnimationEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sharing attrs lets layout attributes such as hint or inputType reach the inner field.
        editText = new EditText(context, attrs);
        // Clears the id the child picked up from attrs, so the layout id belongs only to this
        // wrapper.
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Editable getText() {
        return editText.getText();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
