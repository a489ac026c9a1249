/*
 * Tappable sort header made of a label and an arrow image. Each click flips the ascending flag,
 * rotates the arrow 180 degrees to match and reports the new state to the OnCheckListener.
 * setFocus highlights the active header and hides the arrow of an unfocused one. Only the
 * constructor taking attributes inflates the layout, finds text and img and installs the click
 * handler, as happens during XML inflation.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;

public class SortConditionView extends LinearLayout {
    TextView text;
    ImageView img;
    private boolean asc;
    private OnCheckListener onCheckListener;

    /**
     * Changes the flag only; the arrow is not rotated to match.
     */
    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public boolean getAsc(){
        return asc;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setFocus(boolean focus) {
        if (focus) {
            text.setTextColor(ContextCompat.getColor(super.getContext(), R.color.colorAccent));
            img.setVisibility(View.VISIBLE);
        } else {
            text.setTextColor(ContextCompat.getColor(super.getContext(), R.color.colorContentText));
            // Clearing the animation drops the kept rotation, so the arrow goes back to its
            // unrotated orientation.
            img.clearAnimation();
            img.setVisibility(View.INVISIBLE);
        }
    }

    public void setText(String content) {
        text.setText(content);
    }

    public SortConditionView(Context context) {
        super(context);
    }

    public SortConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sort_condition, this);
        text = findViewById(R.id.text);
        img = findViewById(R.id.img);
        setOnClickListener(v -> {
            // The flag flips before rotate so the arrow animates toward the new direction: true
            // ends at 0 degrees, false at 180.
            asc = !asc;
            rotate(img, asc);
            if (onCheckListener != null) onCheckListener.onCheck(v, asc);
        });
    }

    public SortConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnCheckListener {
        void onCheck(View v, boolean asc);
    }

    public void rotate(View v, boolean asc) {//设置旋转180度的旋转动画
        // Ascending animates 180 → 0 and descending 0 → 180, pivoting on the view's center.
        int from = asc ? 180 : 0;
        int to = asc ? 0 : 180;
        RotateAnimation mAnimation = new RotateAnimation(
                from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        v.setAnimation(mAnimation);//设置动画
        mAnimation.setDuration(500);//播放动画时间ms
        mAnimation.setFillAfter(true);//停留在动画结束时的状态
        v.startAnimation(mAnimation);//开始动画
        // Makes the arrow visible even if setFocus(false) had hidden it.
        v.setVisibility(View.VISIBLE);
    }
}
