/*
 * Recycler view that decides, on each touch event before normal dispatch, whether its parent may
 * intercept. lastX and lastY carry the previous event's position so that a move can be compared
 * with the event before it. Nested scrolling is switched off at construction.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DelegationRecyclerView extends RecyclerView {
    private int lastX, lastY;

    public DelegationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 第一个子项顶部不为0时（按下或以纵向为主的滑动），禁止父布局拦截事件
        boolean intercept = false;
        View firstChild = getChildAt(0);
        // An empty list counts as top offset 0, which leaves the parent free to intercept.
        int topOffset = firstChild == null ? 0 : firstChild.getTop();

        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (topOffset != 0) {
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // With the first child at top -30, a move of dx 5, dy 20 is mainly vertical, so
                // the parent is kept out; a move of dx 20, dy 5 leaves the parent free.
                if (Math.abs(deltaX) < Math.abs(deltaY) && topOffset != 0) {
                    intercept = true;
                }
                break;
        }
        lastX = x;
        lastY = y;

        // Sent for every action, so an up or cancel resets the request to false.
        getParent().requestDisallowInterceptTouchEvent(intercept);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
