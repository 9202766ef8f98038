/*
 * Draws an order-book depth chart, with buy levels starting at the left edge and sell levels at
 * the right. setData turns raw price and volume pairs into price-sorted entities with running
 * volume totals, then requests a layout. onLayout gives each entity pixel coordinates on a
 * vertical scale that both sides share, and onDraw hands the lists to separate renderers built
 * with this view. A press turns on a cursor that follows drags, and the cursor stays on only while
 * the last touch is under two seconds old.
 */
package com.cylabex.resources.widget.chart.depth;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.a0;
import com.cylabex.sdk.res.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class KuCoinDepthView extends View {

    private DepthSeriesRenderer buyRenderer;
    private DepthSeriesRenderer sellRenderer;
    private DepthCursorRenderer cursorRenderer;
    private DepthAxisRenderer axisRenderer;
    private DepthBackgroundRenderer backgroundRenderer;

    private GestureDetector gestureDetector;

    private float touchDownX;

    /**
     * setData fills both lists with cumulative volumes, sorted by ascending price; onLayout sets
     * their x and y.
     */
    public List<DepthEntity> buyEntries = new ArrayList<>();
    public List<DepthEntity> sellEntries = new ArrayList<>();
    /**
     * The largest running total on either side, set in onLayout; y is measured down from it.
     */
    public double maxValue;
    public double plotHeight;
    public float contentRight;
    public float contentLeft;
    public float contentBottom;
    public float contentTop;
    /**
     * The English locale keeps '.' as the decimal separator; initViews turns grouping off, and
     * setPricePrecision sets the fraction digits.
     */
    public NumberFormat priceFormat = NumberFormat.getInstance(Locale.ENGLISH);
    private boolean smallMode;

    public KuCoinDepthView(Context context) {
        this(context, null);
    }

    public KuCoinDepthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KuCoinDepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews comes first because readAttributes sets colors on the renderers it creates.
        initViews(context);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void initViews(Context context) {
        priceFormat.setGroupingUsed(false);

        axisRenderer = new DepthAxisRenderer(this);
        buyRenderer = new DepthSeriesRenderer(this);
        sellRenderer = new DepthSeriesRenderer(this);
        backgroundRenderer = new DepthBackgroundRenderer(context);
        cursorRenderer = new DepthCursorRenderer(this);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                lastTouchTime = System.currentTimeMillis();
                cursorRenderer.setActive(true);

                return super.onDown(e);
            }
        });
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KuCoinDepthView, defStyleAttr, 0);
        try {
            buyRenderer.setColor(a.getColor(R.styleable.KuCoinDepthView_buyColor, Color.GREEN));
            buyRenderer.setProgressColor(a.getColor(R.styleable.KuCoinDepthView_buyProgressColor, Color.GRAY));
            sellRenderer.setColor(a.getColor(R.styleable.KuCoinDepthView_sellColor, Color.RED));
            sellRenderer.setProgressColor(a.getColor(R.styleable.KuCoinDepthView_sellProgressColor, Color.GRAY));
        } finally {
            a.recycle();
        }
    }

    public void setData(List<double[]> buy, List<double[]> sell) {
        // Both sides keep the same count, at most 100; with 150 buys and 80 sells, each side keeps
        // 80.
        int limit = Math.min(Math.min(buy.size(), sell.size()), 100);
        buyEntries.clear();
        for (int i = 0; i < limit; i++) {
            buyEntries.add(new DepthEntity(buy.get(i)[0], buy.get(i)[1], false));
        }
        Collections.sort(buyEntries);
        // Buy volumes accumulate from the highest price downwards
        for (int i = buyEntries.size() - 1; i >= 0; i--) {
            if (i < buyEntries.size() - 1) {
                buyEntries.get(i).setVolume(buyEntries.get(i).getVolume() + buyEntries.get(i + 1).getVolume());
            }
        }

        sellEntries.clear();
        // Sells come from the end of the list; with 120 rows and a limit of 100, rows 20 to 119
        // are used.
        for (int i = sell.size() - limit; i < sell.size(); i++) {
            sellEntries.add(new DepthEntity(sell.get(i)[0], sell.get(i)[1], true));
        }
        Collections.sort(sellEntries);
        // Sell volumes accumulate from the lowest price upwards
        for (int i = 0; i < sellEntries.size(); i++) {
            if (i > 0) {
                sellEntries.get(i).setVolume(sellEntries.get(i).getVolume() + sellEntries.get(i - 1).getVolume());
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cursor is checked again on each draw, and it goes off once 2000 ms pass without a
        // press or a cursor drag.
        cursorRenderer.setActive(System.currentTimeMillis() - lastTouchTime < 2000);
        if (!smallMode) {
            backgroundRenderer.draw(canvas, getWidth(), getHeight() - axisRenderer.getAxisHeight());
        }

        if (buyEntries.isEmpty() && sellEntries.isEmpty()) {
            return;
        }

        buyRenderer.drawBuy(canvas, buyEntries);
        sellRenderer.drawSell(canvas, sellEntries);
        axisRenderer.draw(canvas, getWidth(), getHeight());
        if (!smallMode) {
            cursorRenderer.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentLeft = getPaddingLeft() + 1;
        contentTop = getPaddingTop() + 1;
        contentRight = getMeasuredWidth() - getPaddingRight() - 1;
        contentBottom = getMeasuredHeight() - getPaddingBottom() - 1;
        double buyMaxY = 0;
        double buyMinY = 0;
        if (!buyEntries.isEmpty()) {
            // With non-negative volumes, buy totals fall as price rises, so the first entry holds
            // the largest total and the last holds the smallest; for sells it is the reverse.
            buyMaxY = buyEntries.get(0).getVolume();
            buyMinY = buyEntries.get(buyEntries.size() - 1).getVolume();
        }
        double sellMaxY = 0;
        double sellMinY = 0;
        if (!sellEntries.isEmpty()) {
            sellMaxY = sellEntries.get(sellEntries.size() - 1).getVolume();
            sellMinY = sellEntries.get(0).getVolume();
        }
        maxValue = Math.max(buyMaxY, sellMaxY);
        double minValue = Math.min(buyMinY, sellMinY);
        plotHeight = contentBottom - contentTop - a0.a(15.0F);
        // Pixels per unit of volume; with plotHeight 300, a maximum of 60 and a minimum of 0 the
        // ratio is 5, so a total of 20 lands 200 px below contentTop.
        double plotRatio = plotHeight / (maxValue - minValue);
        // The width splits into one slot per entry across both sides; for example, 400 px for 80 +
        // 80 entries gives 2.5 px each.
        double horizontalRatio = (contentRight - contentLeft) / (buyEntries.size() + sellEntries.size());
        for (int i = 0; i < buyEntries.size(); i++) {
            buyEntries.get(i).setX(contentLeft + (float) horizontalRatio * i);
            buyEntries.get(i).setY(contentTop + (float) ((maxValue - buyEntries.get(i).getVolume()) * plotRatio));
        }
        for (int i = sellEntries.size() - 1; i >= 0; i--) {
            // The last, highest-priced sell sits at contentRight, and the earlier ones step
            // leftward.
            sellEntries.get(i).setX(contentRight - (float) (horizontalRatio * (sellEntries.size() - 1 - i)));
            sellEntries.get(i).setY(contentTop + (float) ((maxValue - sellEntries.get(i).getVolume()) * plotRatio));
        }
        axisRenderer.setEntries(buyEntries, sellEntries);
    }

    private long lastTouchTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The cursor moves only while it is on; a press turns it on through the gesture
                // detector, which runs after this switch.
                if (cursorRenderer.isActive()) {
                    lastTouchTime = System.currentTimeMillis();
                    cursorRenderer.moveTo(event.getX());
                    invalidate();
                    // Once the finger is more than 30 px from the press point, the parent stops
                    // intercepting, so a scrolling container does not take over the drag.
                    if (Math.abs(touchDownX - event.getX()) > 30) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setPricePrecision(int scale) {
        priceFormat.setMaximumFractionDigits(scale);
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
        axisRenderer.setSmallMode(smallMode);
    }
}
