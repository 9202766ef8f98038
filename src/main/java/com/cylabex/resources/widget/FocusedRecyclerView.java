/*
 * A RecyclerView that, when its flag is set, asks its parent on each intercept check not to take
 * over the touch stream, so an enclosing scrolling container leaves the gesture to this list.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 获取RecyclerView的滑动事件
 */
public class FocusedRecyclerView extends RecyclerView {

    /**
     * False by default, which leaves touch handling the same as in a plain RecyclerView.
     */
    private boolean selfScroll = false;

    public FocusedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FocusedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The request is made again on every intercept call because a parent clears it when a new
        // gesture starts.
        if (selfScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setSelfScroll(boolean selfScroll) {
        this.selfScroll = selfScroll;
    }
}
