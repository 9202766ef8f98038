/*
 * Prepares the grid paints from the owning view's color and stroke width at construction, so later
 * changes to those view fields do not reach these paints.
 */
package com.obvator.poloniex.widget.depth;

import android.graphics.Paint;

public class DepthGridRender {

    public final Paint strokePaint;
    public final Paint fillPaint;

    public final PoloDepthView view;

    public DepthGridRender(PoloDepthView view) {
        this.view = view;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(view.gridColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(view.gridStrokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Scales the factor by 255 and rounds, so 0.5 gives an alpha of 128.
        fillPaint.setAlpha(Math.round(view.centerBitmapScale * 255.0F));
    }
}
