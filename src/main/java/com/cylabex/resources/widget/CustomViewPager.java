package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean scanScrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // super always runs so ViewPager keeps tracking the gesture. Disabling only changes
            // the returned result.
            return super.onInterceptTouchEvent(ev) && scanScrollEnabled;
        } catch (IllegalArgumentException ignored) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev) && scanScrollEnabled;
        } catch (IllegalArgumentException ignored) {
        }
        return false;
    }

    public void setScanScroll(boolean enable) {
        this.scanScrollEnabled = enable;
    }
}
