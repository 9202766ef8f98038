/*
 * View pager whose swiping can be switched off with setScanScroll; while it is off, the pager
 * neither intercepts nor consumes touches, so they pass on to its children and parents.
 */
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
            // super only runs while scrolling is enabled, so a disabled pager never starts
            // a drag.
            return scanScrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
        }
        // An IllegalArgumentException from the superclass is swallowed, and the event is reported
        // as unhandled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning false when scrolling is disabled leaves the gesture unconsumed.
            return scanScrollEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
        }
        return false;
    }

    public void setScanScroll(boolean enable) {
        this.scanScrollEnabled = enable;
    }
}
