/*
 * Hosts a 30dp tab strip: a row of tab views plus a full-screen text that flips the host activity
 * between landscape and sensor portrait. Selection is held in selectedIndex. A click on a row
 * child clears the old child's selected state, marks the clicked one and reports its index to the
 * listener. The two color setters cast every row child to TabView, so the row must hold only
 * TabView instances. Touch events ask the parent not to intercept, so an enclosing scroller does
 * not steal gestures from the strip.
 */
package com.obvator.poloniex.candlestick.chart;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvator.poloniex.candlestick.R;
import com.obvator.poloniex.candlestick.util.DensityUtils;

/**
 * 标签容器
 */

public class ChartTabView extends RelativeLayout implements View.OnClickListener {


    private int indicatorColor;
    private ColorStateList textColor;

    /**
     * Row of tabs; selectedIndex indexes into its children, and both color setters walk every
     * child of it.
     */
    LinearLayout container;
    TextView fullScreenText;

    public ChartTabView(Context context) {
        super(context);
        initView();
    }

    public ChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChartTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with a null root, so the layout's own root params are dropped; the next line
        // sets full width and 30dp height instead.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null, false);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 30.0F)));
        this.addView(parent);
        // Looked up only after addView, because findViewById searches this view's children and the
        // inflated tree is not attached before that.
        container = (LinearLayout) findViewById(R.id.ll_container);
        fullScreenText = (TextView) findViewById(R.id.tv_fullScreen);
        fullScreenText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the view's context to be the Activity itself; any other context makes
                // this cast throw ClassCastException.
                Activity activity = (Activity) ChartTabView.this.getContext();
                boolean isPortrait = ChartTabView.this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Portrait requests landscape; any other orientation, including undefined,
                // requests sensor portrait.
                if (isPortrait) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }
        });
        // Kept selected so that a ColorStateList applied to it shows its selected-state color.
        fullScreenText.setSelected(true);
        if (textColor != null) {
            fullScreenText.setTextColor(textColor);
        }
    }

    /**
     * Runs for every event of every gesture, so the no-intercept request is renewed on each down
     * event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //通知父类不要拦截该View的事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    private TabSelectListener tabSelectListener = null;
    /**
     * Starts at 0, so the first tab is the one reported when a listener is attached.
     */
    private int selectedIndex = 0;


    @Override
    public void onClick(View view) {
        // The bounds check skips clearing when the old index is out of range, such as -1 from a
        // view that was not in the row.
        if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
            container.getChildAt(selectedIndex).setSelected(false);
        }
        // Example: three tabs with 0 selected and child 2 clicked gives child 0 deselected,
        // selectedIndex 2, child 2 selected and onTabSelected(2). The listener has no null check
        // here, so it must be set before any click arrives.
        selectedIndex = container.indexOfChild(view);
        view.setSelected(true);
        tabSelectListener.onTabSelected(selectedIndex);
    }


    /**
     * 设置指示器颜色
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Each child is cast to TabView; any other child type throws ClassCastException.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TabView) container.getChildAt(i)).setIndicatorColor(indicatorColor);
        }
    }

    /**
     * 设置Tab选中事件
     */
    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
        // Reports the current index at once when tabs exist, so a new listener learns the initial
        // selection; a null listener is stored with no callback.
        if (this.container.getChildCount() > 0 && this.tabSelectListener != null) {
            this.tabSelectListener.onTabSelected(selectedIndex);
        }
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TabView) container.getChildAt(i)).setTextColor(textColor);
        }
        // A null list leaves the full-screen text's color unchanged, matching TabView, which also
        // ignores null.
        if (textColor != null) {
            fullScreenText.setTextColor(textColor);
        }
    }
}
