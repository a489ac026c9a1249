/*
 * Builds one styled CharSequence from an ordered list of segments. Each segment is appended and
 * then spanned over its own character range only.
 */
package com.norteren.heglibrary.common;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.HashMap;
import java.util.List;

/** Joins text segments, each a map of "string", and optional "color" (int), "click" (ClickableSpan), "bold" (Boolean). */
public class RichTextUtil {

    public static CharSequence getSpannableStringFromList(List<HashMap<String, Object>> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty builder instead of throwing.
        if (list == null) {
            return builder;
        }
        for (HashMap<String, Object> map : list) {
            Object s = map.get("string");
            if (s == null) {
                // Segments without a "string" entry are skipped entirely, along with any styles
                // they carry.
                continue;
            }
            // start and end mark just this segment. For example, segments "Hi " and "there" get
            // the ranges 0–3 and 3–8.
            int start = builder.length();
            builder.append(s.toString());
            int end = builder.length();
            Object click = map.get("click");
            if (click instanceof ClickableSpan) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this span.
                builder.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Object color = map.get("color");
            // Only an Integer colour is applied; values of any other type are ignored.
            if (color instanceof Integer) {
                builder.setSpan(new ForegroundColorSpan((Integer) color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Bold is applied only for Boolean.TRUE; a missing or false value leaves the text
            // regular.
            if (Boolean.TRUE.equals(map.get("bold"))) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
