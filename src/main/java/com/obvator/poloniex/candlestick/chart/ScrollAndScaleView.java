package com.obvator.poloniex.candlestick.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

/**
 * Horizontal scrolling, flinging and pinch zoom for the chart. It keeps its own scrollX in chart
 * units (the view's own scroll stays 0, so the canvas is never shifted) and leaves the mapping to
 * the screen to the subclass through onScrollTranslate. The subclass creates the two detectors.
 */
public abstract class ScrollAndScaleView extends RelativeLayout implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    private static final float SCALE_MIN = 0.5F;
    private static final float SCALE_MAX = 2.0F;

    public int scrollX = 0;
    public float scale = 1.0F;
    public boolean isLongPress = false;
    public boolean isTouch = false;
    public OverScroller scroller;
    public GestureDetectorCompat gestureDetector;
    public ScaleGestureDetector scaleDetector;

    public ScrollAndScaleView(Context context) {
        super(context);
        scroller = new OverScroller(context);
    }

    public ScrollAndScaleView(Context context, AttributeSet set) {
        super(context, set);
        scroller = new OverScroller(context);
    }

    public ScrollAndScaleView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        scroller = new OverScroller(context);
    }

    /**
     * Called after scrollX or scale changed; the subclass maps them to the screen and redraws.
     */
    public abstract void onScrollTranslate();

    public abstract int getMinScrollX();

    public abstract int getMaxScrollX();

    /**
     * Keeps scrollX between getMinScrollX and getMaxScrollX, stopping a running fling at a bound.
     */
    public void checkAndFixScrollX() {
        int min = getMinScrollX();
        int max = getMaxScrollX();
        if (scrollX < min) {
            scrollX = min;
            scroller.forceFinished(true);
        } else if (scrollX > max) {
            scrollX = max;
            scroller.forceFinished(true);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldX = scrollX;
        scrollX = x;
        if (scrollX != oldX) {
            onScrollTranslate();
            onScrollChanged(scrollX, 0, oldX, 0);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollX + x, 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (isTouch) {
                scroller.forceFinished(true);
            } else {
                scrollTo(scroller.getCurrX(), 0);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // While an item is selected a one-finger drag moves the selection instead of the chart.
                if (isLongPress && event.getPointerCount() == 1) {
                    onLongPress(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                invalidate();
                break;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Dragging right shows older items: scrollX grows by the finger's distance in chart units.
     */
    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        if (isLongPress || event.getPointerCount() > 1 || (scaleDetector != null && scaleDetector.isInProgress())) {
            return false;
        }
        scrollBy(Math.round(-distanceX / scale), 0);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        isLongPress = true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY) {
        if (isLongPress || isTouch) {
            return false;
        }
        scroller.fling(scrollX, 0, Math.round(velocityX / scale), 0, getMinScrollX(), getMaxScrollX(), 0, 0);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float oldScale = scale;
        scale = Math.max(SCALE_MIN, Math.min(SCALE_MAX, scale * detector.getScaleFactor()));
        if (scale != oldScale) {
            onScrollTranslate();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
