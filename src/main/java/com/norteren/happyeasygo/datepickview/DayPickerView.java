/*
 * Shows selectable months as a vertical RecyclerView, delegating dates and limits to a
 * DatePickerController. setController must come first: it builds the adapter once, attaches it and
 * scrolls to the depart month. getSelectedDays and setSelectedDays use the adapter directly.
 * setPriceData and setReturnData return early while it is absent. Touches that move through the
 * list ask the controller to dismiss its toast popup.
 */
package com.norteren.happyeasygo.datepickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 日历控件
 */
public class DayPickerView extends RecyclerView {
    protected Context mContext;
    protected int mCurrentScrollState = 0;
    protected long mPreviousScrollPosition;
    protected int mPreviousScrollState = 0;
    protected SimpleMonthAdapter mAdapter;
    private TypedArray typedArray;
    private DatePickerController mController;//日历选择的控制器接口类
    private OnScrollListener onScrollListener;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // In the layout editor no styled attributes, layout params or layout manager are set up.
        if (!isInEditMode()){
            typedArray = context.obtainStyledAttributes(attrs, R.styleable
                    .DayPickerView);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT));

            // init installs the LinearLayoutManager that makes the month list scroll vertically.
            init(context);
        }
    }
    
    //根据控制器，获取数据并且初始化适配器
    public void setController(DatePickerController controller){
        mController = controller;
        setUpAdapter();

        setAdapter(mAdapter);
        scrollByPosition();
    }
    
    //具体的初始化方法
    public void init(Context context){
        setLayoutManager(new LinearLayoutManager(context));
        mContext = context;
        setUpListView();
    }
    
    //设置日历控件适配器
    protected void setUpAdapter(){
        if (mAdapter == null){
            // The adapter is built once with empty start and end price maps. Later calls only
            // refresh it, keeping the controller and attributes from the first call.
            mAdapter = new SimpleMonthAdapter(getContext(), mController, typedArray, new HashMap<String, String>(), new HashMap<String, String>());
        }
        mAdapter.notifyDataSetChanged();
    }
    
    //设置一些滑到相关效果的属性
    protected void setUpListView(){
        setVerticalScrollBarEnabled(false);
        // 列表滚动时记录滚动距离和状态
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // getChildAt(0) is null when no month row is laid out yet, so nothing is recorded.
                SimpleMonthView child = (SimpleMonthView) view.getChildAt(0);

                if (child == null){
                    return;
                }

                // Holds the dy of the latest scroll step, not an absolute offset.
                mPreviousScrollPosition = dy;
                mPreviousScrollState = mCurrentScrollState;
            }
        });
        addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Action 2 is MotionEvent.ACTION_MOVE. Returning false never intercepts, so taps
                // still reach the month views.
                if (2 == e.getAction()){
                    mController.dimisToastPop();
                }
                return false;
            }
    
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    
            }
    
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    
            }
        });
        
        
        setFadingEdgeLength(0);
    }
    
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays(){
        return mAdapter.getSelectedDays();
    }
    
    public void setSelectedDays(SimpleMonthAdapter.CalendarDay day){
        mAdapter.setSelectedDay(day);
    }

    public DatePickerController getController(){
        return mController;
    }

    protected TypedArray getTypedArray(){
        return typedArray;
    }

    public void setPriceData(HashMap<String, String> startPrices, HashMap<String, String> endPrices){
        if(mAdapter == null){
            return;
        }
        mAdapter.updateLowPriceData(startPrices, endPrices);
        // Reattaching the adapter makes the list rebind with the new prices before scrolling back
        // to the depart month.
        setAdapter(mAdapter);
        scrollByPosition();
    }

    public void setReturnData(Calendar calendar){
        if(mAdapter == null || calendar == null){
            return;
        }
        mAdapter.updateReturnDate(calendar);
        // Unlike setPriceData, this does not scroll afterwards.
        setAdapter(mAdapter);
    }

    public void scrollByPosition() {
        try {
            if (mController == null || mAdapter == null) {
                return;
            }
            Calendar currentCalendar = Calendar.getInstance();
            Calendar departDate = mController.getDepartCalendar();
            Calendar defaultDepartDate = Calendar.getInstance();

            int maxYear = mController.getMaxYear();
            int currentYear = currentCalendar.get(Calendar.YEAR);
            if (departDate == null || maxYear < currentYear) {
                return;
            }

            // Only the year is replaced, so maxDepartDateYear equals maxYear.
            defaultDepartDate.set(maxYear, defaultDepartDate.get(Calendar.MONTH),
                    defaultDepartDate.get(Calendar.DATE));
            int maxDepartDateYear = defaultDepartDate.get(Calendar.YEAR);

            int position = 0;
            // The position counts months from the current month. Example: if the current month
            // index is 10 and departure is month 0 of maxYear = current year + 1, it is 1*12 + 0 -
            // 10 = 2.
            if (departDate.get(Calendar.YEAR) == maxDepartDateYear) {
                position = departDate.get(Calendar.MONTH);
                // 总共相差的月份 - 当前月
                if (maxYear - currentYear != 0) {
                    position = (maxYear - currentYear) * 12 + position
                            - currentCalendar.get(Calendar.MONTH);
                }
            } else if (departDate.get(Calendar.YEAR) < maxDepartDateYear) {
                // 当前月
                position = departDate.get(Calendar.MONTH) - currentCalendar.get(Calendar.MONTH);
                if (maxYear - currentYear != 0) {
                    position = (departDate.get(Calendar.YEAR) - currentCalendar.get(Calendar.YEAR))*12
                            + position;
                }
            } else {
                // A depart year beyond maxYear leaves the list where it is.
                return;
            }

            int totalItemCount = mAdapter.getItemCount();

            // Position 0 is already the top row. Negative values (months before now) and values
            // past the adapter's end are ignored.
            if (position > 0 && position < totalItemCount) {
                // 按照position滚动列表
                scrollToPosition(position);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed calculation only skips the
            // scroll.
            e.printStackTrace();
        }
    }
}
