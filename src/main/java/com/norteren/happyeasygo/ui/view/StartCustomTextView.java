/*
 * TextView that paints its own text one character at a time, wrapping at a newline or when the
 * next character won't fit in the padded width, and then sets its height from the number of lines
 * drawn. The text is re-read on every draw, while text size, padding and line spacing are captured
 * once in the constructor.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norteren.happyeasygo.R;

public class StartCustomTextView extends AppCompatTextView {
    private Paint textPaint;

    private String text;
    private int textColor;
    private float textSize,paddingLeft,paddingRight,paddingTop,paddingBottom,textShowWidth;
    private int lineSpace;

    public StartCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();//新建一个画笔

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.StartCustomTextView);
        // Colour comes from the text_Color attribute, with an opaque default when it is absent.
        textColor = typedArray.getColor(R.styleable.StartCustomTextView_text_Color, 0xff333333);
        text = getText().toString();
        textSize = getTextSize();

        paddingLeft = (float)getPaddingLeft();
        paddingRight = (float)getPaddingRight();
        paddingTop = (float)getPaddingTop();
        paddingBottom = (float)getPaddingBottom();

        // The gap between lines is half the top padding, e.g. 20 px top padding gives 10 px.
        lineSpace = (int)paddingTop/2;

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        typedArray.recycle();
    }

    public void setPaintColor(int paintColor){
        textPaint.setColor(paintColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this manual drawing appears on screen.
        textShowWidth = getMeasuredWidth() - paddingLeft - paddingRight;

        text = getText().toString();
        if (null == text)
            return;

        char[] textArray = text.toCharArray();
        int len = textArray.length;
        float width = 0;
        int lineNum = 0;

        for (int i = 0; i < len; i++) {
            float charWsdth = textPaint.measureText(textArray, i, 1);
            // Newlines are measured but never drawn; they only start a new line.
            if (textArray[i] == '\n') {//遇到换行符时换行
                lineNum++;
                width = 0;
            } else {
                // Wraps when the remaining width is smaller than this character's width.
                if (textShowWidth - width < charWsdth) {//宽度不够时换行
                    lineNum++;
                    width = 0;
                }

                float pos;
                if(lineNum == 0){
                    pos = paddingTop;
                }else{
                    pos = paddingTop + lineSpace * (lineNum+1);
                }

                canvas.drawText(textArray, i, 1, paddingLeft + width, (lineNum+1) * textSize + pos, textPaint);
                width += charWsdth;
            }
        }

        // Turns the last line index into a line count.
        lineNum++;
        // For 2 lines, textSize 30 and 20 px padding top and bottom: 60 + (40 + 20) + 15 = 135 px.
        setHeight((int)textSize * lineNum + (int)(paddingTop + paddingBottom + lineNum * lineSpace)+15);
    }
}
