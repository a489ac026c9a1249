package com.norteren.happyeasygo.event;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span without the link underline and colour; the text keeps its own colour. */
public abstract class NoLineCllikcSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
