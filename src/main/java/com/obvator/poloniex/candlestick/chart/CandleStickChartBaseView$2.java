/*
 * Animator update listener that redraws the chart view it holds on every animation frame, just as
 * the lambda registered in initView does.
 */
package com.obvator.poloniex.candlestick.chart;

import android.animation.ValueAnimator;

class CandleStickChartBaseView$2 implements ValueAnimator.AnimatorUpdateListener {
    public final CandleStickChartBaseView view;

    public CandleStickChartBaseView$2(CandleStickChartBaseView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
