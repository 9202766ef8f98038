package com.obvator.poloniex.candlestick.chart.base;

import android.graphics.Canvas;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;

/**
 * One layer of the chart (main, trade, volume or child pane). The view hands over the value
 * range of each visible item, draws each item on the translated canvas and the value legend of
 * the selected item.
 */
public interface IChartDraw<T> {
    double getMaxValue(ICandleLine point);

    double getMinValue(ICandleLine point);

    void drawChart(T lastPoint, T curPoint, float lastX, float curX, Canvas canvas, CandleStickChartBaseView view);

    void drawValue(Canvas canvas, CandleStickChartBaseView view, int position, float x, float y);

    IValueFormatter getValueFormatter();

    /**
     * The view holds its items untyped; this passes them on to drawChart.
     */
    @SuppressWarnings("unchecked")
    default void drawTranslated(Object lastPoint, Object curPoint, float lastX, float curX, Canvas canvas,
                                CandleStickChartBaseView view) {
        drawChart((T) lastPoint, (T) curPoint, lastX, curX, canvas, view);
    }

    default void drawText(Canvas canvas, CandleStickChartBaseView view, int position, float x, float y) {
        drawValue(canvas, view, position, x, y);
    }
}
