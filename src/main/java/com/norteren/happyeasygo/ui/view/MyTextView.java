/*
 * TextView that appends a prefix, a drawable shown inline in place of the prefix's last character,
 * and then a suffix. setMyTextView stores the context and strings that insertDrawable later reads,
 * so it must be called first.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class MyTextView extends AppCompatTextView {

    private int img;
    private String prefixContent;
    private String suffixContent;
    private Context context;

    public void setMyTextView(Context context,String prefixContent,int img,String suffixContent){
        this.context = context;
        this.prefixContent = prefixContent;
        this.img = img;
        this.suffixContent = suffixContent;
    }

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }


    public void insertDrawable(int resId) {
        // For prefix "Rs" this builds "Rs " and the span covers index 1, so the view shows "R",
        // the image, then a space; the prefix needs at least one character for the span range to
        // be valid.
        SpannableString spannableString = new SpannableString(prefixContent + " ");
        // Loads the drawable with the context saved by setMyTextView, not the view's own context.
        Drawable drawable = ContextCompat.getDrawable(context,resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//这里设置图片的大小
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        //用图片替换前缀的最后一个字符
        spannableString.setSpan(span, prefixContent.length() - 1, prefixContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置到TextView上
        append(spannableString);
        // Each call appends to the current text rather than replacing it.
        append(suffixContent);
    }

}
