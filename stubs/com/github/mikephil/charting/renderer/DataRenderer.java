// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: renderers keep what they
// are built with and draw nothing.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Base of the renderers that draw a chart's data. */
public abstract class DataRenderer {

    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }
}
