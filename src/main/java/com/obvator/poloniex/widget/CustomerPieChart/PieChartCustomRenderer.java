package com.obvator.poloniex.widget.CustomerPieChart;

import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer of CustomerPieChart, which hands it a fixed label and the paint to draw it with.
 */
public class PieChartCustomRenderer extends PieChartRenderer {

    public Paint textPaint;

    public String customText;

    public PieChartCustomRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
