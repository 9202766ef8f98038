/*
 * Holds one text paint and three lists for price, volume and total text. The paint takes the
 * view's volume size and typeface with the touch label color. The dp spacings are fixed at class
 * load.
 */
package com.obvator.poloniex.widget.depth;

import android.graphics.Paint;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

public class DepthVolTextRender {

    public static final float smallSpacing = SizeUtils.dp2px(2f);
    public static final float mediumSpacing = SizeUtils.dp2px(4f);
    public static final float largeSpacing = SizeUtils.dp2px(8f);

    /**
     * The lists are final, but only their references are fixed, so their contents can still be
     * cleared and refilled.
     */
    public final ArrayList priceTexts = new ArrayList();
    public final ArrayList volumeTexts = new ArrayList();
    public final ArrayList totalTexts = new ArrayList();
    public final Paint textPaint;

    public final PoloDepthView view;

    public DepthVolTextRender(PoloDepthView view) {
        this.view = view;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(view.volumeTextSize);
        textPaint.setColor(view.touchLabelColor);
        textPaint.setTypeface(view.volumeTypeface);
    }
}
