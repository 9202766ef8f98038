/*
 * Holds the shared path and the paints used to fill and outline the depth regions. The stroke
 * width comes from the view's axis width in the constructor. The fill paints get their gradients
 * only once initGradients runs: upper from the bid colors, lower from the ask colors.
 */
package com.obvator.poloniex.widget.depth;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

public class DepthRegionRender {

    public final Path path;

    public final Paint upperFillPaint;
    public final Paint lowerFillPaint;
    public final Paint strokePaint;

    public LinearGradient upperGradient;
    public LinearGradient lowerGradient;

    public final PoloDepthView view;

    public DepthRegionRender(PoloDepthView view) {
        this.view = view;

        path = new Path();
        upperFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(view.axisStrokeWidth);
    }

    // Gradients are created lazily once and reused afterwards.
    public final void initGradients(float xEnd, float yEnd) {
        // Each gradient is built only while null, so the xEnd and yEnd of later calls are ignored
        // and a resized view keeps the first extent. MIRROR tiling reflects the ramp beyond that
        // span instead of clamping.
        if (upperGradient == null) {
            upperGradient = new LinearGradient(0f, 0f, xEnd, yEnd, view.bidTouchColor, view.bidShadowColor, Shader.TileMode.MIRROR);
            upperFillPaint.setShader(upperGradient);
        }

        if (lowerGradient == null) {
            lowerGradient = new LinearGradient(0f, 0f, xEnd, yEnd, view.askTouchColor, view.askShadowColor, Shader.TileMode.MIRROR);
            lowerFillPaint.setShader(lowerGradient);
        }
    }

}
