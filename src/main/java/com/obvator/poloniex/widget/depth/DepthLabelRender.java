/*
 * Holds the paints and fixed spacings for the chart's price labels. The text paint takes the
 * view's label color, size and typeface, while the other two paints take the bid and ask fill
 * colors.
 */
package com.obvator.poloniex.widget.depth;

import android.graphics.Paint;

import com.blankj.utilcode.util.SizeUtils;

public class DepthLabelRender {

    static {
        SizeUtils.sp2px(4f);
    }

    /**
     * These sizes are converted from sp once, when the class loads, so they follow the font scale
     * in effect at that moment.
     */
    public static final float labelSpacing = SizeUtils.sp2px(10f);
    public static final float labelMargin = SizeUtils.sp2px(8f);
    public static final float labelHeight = SizeUtils.sp2px(16f);

    public final Paint textPaint;
    public final Paint highlightPaint;
    public final Paint secondaryPaint;

    public final PoloDepthView view;

    public DepthLabelRender(PoloDepthView view) {
        this.view = view;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(view.priceLabelColor);
        textPaint.setTextSize(view.labelTextSize);
        textPaint.setTypeface(view.labelTypeface);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(view.bidFillColor);

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setColor(view.askFillColor);
    }
}
