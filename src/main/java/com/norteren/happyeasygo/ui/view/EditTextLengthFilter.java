/*
 * Limits an EditText by a weighted length in which each character in U+4E00 to U+9FA5 counts as
 * two and every other character as one. An insertion that would push the total past MAX_EN is
 * dropped whole, and a toast may be shown.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextLengthFilter implements InputFilter {

    public EditTextLengthFilter(Context context, int MAX_EN) {
        this.context = context;
        this.MAX_EN = MAX_EN;
    }

    public EditTextLengthFilter(int MAX_EN) {
        this.MAX_EN = MAX_EN;
    }

    private Context context;
    private int MAX_EN;
    String regEx = "[\\u4e00-\\u9fa5]";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destStr = dest.toString();
        String sourceStr = source.toString();
        // This is the weight of the text that remains after removing the range being replaced,
        // e.g. dest "ab中" with nothing replaced weighs 3 + 1 = 4.
        int destCount = destStr.length() - (dend - dstart) + getChineseCount(destStr) - getChineseCount(destStr.substring(dstart, dend));
        int sourceCount = sourceStr.length() + getChineseCount(sourceStr);

        //判断字数是否超过限制，超过限制就把source替换为空字符串，即表示达到字数限制
        if(( destCount + sourceCount ) > MAX_EN){
            if(Utils.isFastClick()) UiUtil.showToast(context,"Input exceeds limit");
            source = "";
        }

        return source;
    }

    /**
     * Each regex match is one character, and the pattern has no groups, so the inner loop adds
     * exactly one per match.
     */
    private int getChineseCount(String str){
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }
}
