/*
 * A LinearLayout that acts as a toggle chip. Its selected flag flips on each touch release or on
 * release of the D-pad centre or Enter key, and setSelected sets it directly. Every change calls
 * updateBg, which swaps between the selected and unselected background drawables.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.norteren.happyeasygo.R;

public class FilterSelectView extends LinearLayout {

    /**
     * Holds the selection state in place of the framework's own selected flag, since
     * super.setSelected is never called, so the background swap is its only visible effect.
     */
    private boolean isSelected;

    public FilterSelectView(Context context) {
        super(context);
        // Applies the unselected background at construction, because the flag starts false.
        init();
    }

    public FilterSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        updateBg();
    }

    private void init(){
        updateBg();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Toggles before children see the event, whether or not they handle it. A cancelled
        // gesture ends in ACTION_CANCEL and does not toggle.
        if(event.getAction() == MotionEvent.ACTION_UP){
            isSelected = !isSelected;
            updateBg();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            isSelected = !isSelected;
            updateBg();
        }
        return super.dispatchKeyEvent(event);
    }

    public void updateBg(){
        if(isSelected){
            setBackgroundResource(R.drawable.bg_filter_select);
        }else {
            setBackgroundResource(R.drawable.bg_filter_unselect);
        }
    }
}
