/*
 * PieChart subclass that, during init, replaces the default renderer with PieChartCustomRenderer,
 * giving it a fresh Paint and the fixed text "2.0%".
 */
package com.obvator.poloniex.widget.CustomerPieChart;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class CustomerPieChart extends PieChart {
    public CustomerPieChart(Context context) {
        super(context);
    }

    public CustomerPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init() {
        super.init();
        // This must come after super.init, which installs PieChart's own renderer; assigning
        // mRenderer afterwards is what makes the custom renderer the one actually used.
        PieChartCustomRenderer pieChartCustomRenderer = new PieChartCustomRenderer(this, mAnimator, mViewPortHandler);
        pieChartCustomRenderer.textPaint = new Paint();
        pieChartCustomRenderer.customText = "2.0%";
        mRenderer = pieChartCustomRenderer;
    }
}
