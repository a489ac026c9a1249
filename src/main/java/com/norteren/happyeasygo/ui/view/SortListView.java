/*
 * Row of four sort headers (departure, duration, price, cashback) with an indicator view that
 * slides under the active one. Each header gets its own MyOnSortCheckListener; on a check it
 * focuses that header, unfocuses the other three, animates tabTagView to the header's slot and
 * reports the header's ascending flag to the registered OnItemClickListener. lastX carries the
 * indicator's position between animations, and price starts focused and ascending with the
 * indicator under it.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norteren.happyeasygo.R;

public class SortListView extends LinearLayout {

    @BindView(R.id.timeSortView)
    SortConditionView timeSortView;
    @BindView(R.id.durationSortView)
    SortConditionView durationSortView;
    @BindView(R.id.priceSortView)
    SortConditionView priceSortView;
    @BindView(R.id.cashbackSortView)
    SortConditionView cashbackSortView;
    @BindView(R.id.tabTagView)
    View tabTagView;

    /**
     * Indicator position as a fraction of the parent's width; initXAnimation sets it to the target
     * of each new animation.
     */
    private float lastX;
    private TranslateAnimation animation;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SortListView(Context context) {
        super(context);
    }

    /**
     * Inflating from XML uses this constructor; it inflates view_sort_list into this view and
     * binds the child fields, so they are usable only after this point.
     */
    public SortListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sort_list, this);
        ButterKnife.bind(this);
        timeSortView.setText("Departure");
        durationSortView.setText("Duration");
        priceSortView.setText("Price");
        cashbackSortView.setText("Cashback");

        // lastX is read before initXAnimation overwrites it, so this runs from 0 to 0.5, matching
        // the price header focused below.
        tabTagView.startAnimation(initXAnimation(lastX, 0.5f));
        priceSortView.setFocus(true);
        priceSortView.setAsc(true);

        timeSortView.setOnCheckListener(new MyOnSortCheckListener());
        durationSortView.setOnCheckListener(new MyOnSortCheckListener());
        priceSortView.setOnCheckListener(new MyOnSortCheckListener());
        cashbackSortView.setOnCheckListener(new MyOnSortCheckListener());

    }

    /**
     * RELATIVE_TO_PARENT makes both X values fractions of the parent's width, with Y fixed at 0.
     * fillAfter keeps tabTagView drawn at the end position, because a view animation does not move
     * the view's layout. For example, with lastX at 0.5 a call with toX 0.75 slides over a quarter
     * of the width in 300 ms and leaves lastX at 0.75.
     */
    private TranslateAnimation initXAnimation(float fromX, float toX){
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                fromX, Animation.RELATIVE_TO_PARENT,
                toX, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,
                0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        lastX = toX;
        return animation;
    }

    public SortListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class MyOnSortCheckListener implements SortConditionView.OnCheckListener{

        @Override
        public void onCheck(View view, boolean isOpen) {
            // Branch by the checked header's id; each slot is a quarter of the width (0, 0.25,
            // 0.5, 0.75), and the callback gets the ascending state that header reports through
            // getAsc.
            switch (view.getId()){
                case R.id.timeSortView:
                    timeSortView.setFocus(true);
                    priceSortView.setFocus(false);
                    durationSortView.setFocus(false);
                    cashbackSortView.setFocus(false);
                    // Coming from price, this animates from 0.5 to 0 and leaves lastX at 0.
                    tabTagView.startAnimation(initXAnimation(lastX, 0));
                    if (onItemClickListener != null)
                        onItemClickListener.onTimeSortClick(timeSortView.getAsc());
                    break;
                case R.id.durationSortView:
                    durationSortView.setFocus(true);
                    timeSortView.setFocus(false);
                    priceSortView.setFocus(false);
                    cashbackSortView.setFocus(false);
                    tabTagView.startAnimation(initXAnimation(lastX, 0.25f));
                    if (onItemClickListener != null)
                        onItemClickListener.onDurationSortClick(durationSortView.getAsc());
                    break;
                case R.id.priceSortView:
                    priceSortView.setFocus(true);
                    timeSortView.setFocus(false);
                    durationSortView.setFocus(false);
                    cashbackSortView.setFocus(false);
                    tabTagView.startAnimation(initXAnimation(lastX, 0.5f));
                    if (onItemClickListener != null)
                        onItemClickListener.onPriceSortClick(priceSortView.getAsc());
                    break;
                case R.id.cashbackSortView:
                    cashbackSortView.setFocus(true);
                    durationSortView.setFocus(false);
                    timeSortView.setFocus(false);
                    priceSortView.setFocus(false);
                    tabTagView.startAnimation(initXAnimation(lastX, 0.75f));
                    if (onItemClickListener != null){
                        onItemClickListener.onCashBackSortClick(cashbackSortView.getAsc());
                    }
                    break;
            }

            // Only the field is cleared; tabTagView keeps the animation it was started with.
            animation = null;
        }
    }

    public interface OnItemClickListener{
        void onTimeSortClick(boolean asc);
        void onDurationSortClick(boolean asc);
        void onPriceSortClick(boolean asc);
        void onCashBackSortClick(boolean asc);
    }
}
