/*
 * Holds the touch-crosshair drawing state. This is a guide line paint, a center stroke paint, a
 * label text paint, pixel paddings, a reusable text-bounds rectangle and the current selection.
 */
package com.obvator.poloniex.widget.depth;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.blankj.utilcode.util.SizeUtils;

public class DepthTouchRender {

    public final Paint linePaint;
    public final Paint strokePaint;
    public final Paint textPaint;

    /**
     * Converted from dp per instance. doublePadding reads smallPadding, which works because
     * initializers run in declaration order. At density 2 this gives 4 px and 8 px.
     */
    public final int smallPadding = SizeUtils.dp2px(2f);
    public final int largePadding = SizeUtils.dp2px(10f);
    public final int doublePadding = 2 * smallPadding;
    public final int padding = smallPadding;

    public final Rect textBounds;

    /**
     * hasSelection starts false and selectedEntity null as field defaults, while touchPosition is
     * set to -1 in the constructor.
     */
    public boolean hasSelection;
    public float touchPosition;

    public DepthEntity selectedEntity;

    public final PoloDepthView view;

    public DepthTouchRender(PoloDepthView view) {
        new RectF();
        touchPosition = -1f;
        this.view = view;
        view.getContext();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(view.touchCenterColor);
        strokePaint.setStrokeWidth(view.touchStrokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(view.touchLabelTextSize);
        textPaint.setColor(view.touchBorderColor);
        textPaint.setTypeface(view.touchTypeface);

        textBounds = new Rect();
    }
}
