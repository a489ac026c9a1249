/*
 * Builds one styled text from fragments. Each append adds text to a shared SpannableStringBuilder
 * and sets spans covering exactly that fragment's range. parse then puts the accumulated text into
 * a TextView. Call append as often as needed, then parse. Taps work only because parse also
 * installs a movement method.
 */
package com.norteren.happyeasygo.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Builds one text from parts, each with its own size (px), colour and optional click. */
public class TextParser {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public void append(String text, int sizePx, int color) {
        append(text, sizePx, color, null);
    }

    public void append(String text, int sizePx, int color, View.OnClickListener listener) {
        // start and end bracket only the new text: with "Hi " already in the builder, appending
        // "there" gives start 3 and end 8.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later, so each
        // fragment keeps only its own size and colour.
        builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the link colour is not applied and the
                    // ForegroundColorSpan colour shows; only the underline is turned off.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void parse(TextView textView) {
        textView.setText(builder);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
