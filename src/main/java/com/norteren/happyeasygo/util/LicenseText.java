/*
 * Builds a two-part rich text for a TextView: a grey lead-in string followed by a green clickable
 * link. Each part is passed to RichTextUtil.getSpannableStringFromList as a map with "string",
 * "color" and optionally "click" entries. setTc makes the lead-in toggle an optional checkbox and
 * leaves the link inert. addText leaves the lead-in plain and makes the link open a PDF screen.
 * Both then set up the TextView the same way so the spans can take taps.
 */
package com.norteren.happyeasygo.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.event.NoLineCllikcSpan;
import com.norteren.heglibrary.common.RichTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LicenseText {

    public static void setTc(Context context,TextView textView,String string,CheckBox checkBox){

        HashMap<String,Object> map = new HashMap<>();
        map.put("string",string);
        map.put("color", ContextCompat.getColor(context, R.color.colorContentTextLight));
        // The lead-in gets a click span only when a checkbox is given; with null it is plain
        // coloured text.
        if(checkBox!=null){
            map.put("click", new NoLineCllikcSpan() {
                @Override
                public void onClick(View widget) {
                    // Flips rather than sets, so each tap on the text toggles the box just as
                    // tapping the box would.
                    checkBox.setChecked(!checkBox.isChecked());
                }});
        }

        HashMap<String,Object> privacyMap = new HashMap<>();
        privacyMap.put("string","T&C.");
        privacyMap.put("color", ContextCompat.getColor(context, R.color.colorGreen));
        privacyMap.put("click", new NoLineCllikcSpan() {
            @Override
            public void onClick(View view) {
                // The T&C link is styled as clickable but does nothing here
            }
        });

        // List order is display order: lead-in first, link second.
        List<HashMap<String,Object>> data = new ArrayList<>();
        data.add(map);
        data.add(privacyMap);

        // Returning true consumes every long press on the text, so no further long-click handling
        // runs.
        textView.setOnLongClickListener(v -> true);
        // Without LinkMovementMethod a TextView does not deliver taps to its clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.getPaint().setUnderlineText(false);
        textView.setText(RichTextUtil.getSpannableStringFromList(data));
    }

    public static void addText(final Context context, TextView textView, String string,String link){

        HashMap<String,Object> map = new HashMap<>();
        map.put("string",string);
        map.put("color", ContextCompat.getColor(context, R.color.colorContentTextLight));

        HashMap<String,Object> privacyMap = new HashMap<>();
        privacyMap.put("string",link);
        privacyMap.put("color", ContextCompat.getColor(context, R.color.colorGreen));
        privacyMap.put("click", new NoLineCllikcSpan() {
            @Override
            public void onClick(View view) {
                // The target is named by a string, so renaming that activity class is not caught
                // at compile time.
                Intent intent = new Intent().setClassName(context, "com.norteren.happyeasygo.pdf.PDFActivity");
                Bundle bundle = new Bundle();
                bundle.putString("title", "Terms & Conditions");
                bundle.putString("fileName", "international_terms");
                bundle.putString("downloadUrl", Utils.getNewUrl(context, Constants.WebUrl.INSURANCE_INTERNATIONAL_TERM_CONDITION,"H5SECURETERMSPDF_INTERNATIONAL"));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        List<HashMap<String,Object>> data = new ArrayList<>();
        data.add(map);
        data.add(privacyMap);

        textView.setOnLongClickListener(v -> true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.getPaint().setUnderlineText(false);
        textView.setText(RichTextUtil.getSpannableStringFromList(data));
    }
}
