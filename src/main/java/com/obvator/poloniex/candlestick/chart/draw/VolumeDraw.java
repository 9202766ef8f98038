/*
 * Draws one volume bar per candle in the volume area, coloured by whether the candle rose or fell,
 * and writes a point's volume text. Bar tops come from the view's volume-to-Y mapping, and both
 * range bounds of a point are its volume.
 */
package com.obvator.poloniex.candlestick.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;
import com.obvator.poloniex.candlestick.chart.base.IChartDraw;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;
import com.obvator.poloniex.candlestick.chart.entity.IVolume;
import com.obvator.poloniex.candlestick.chart.entity.IndicatorIndex;

public class VolumeDraw implements IChartDraw<IVolume> {

    public final Paint fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CandleStickChartView chartView;

    public VolumeDraw(CandleStickChartView chartView) {
        this.chartView = chartView;

        fallPaint.setColor(chartView.lowerColor);
        risePaint.setColor(chartView.upperColor);
    }

    @Override
    public double getMaxValue(ICandleLine point) {
        return point.getVolume();
    }

    @Override
    public double getMinValue(ICandleLine point) {
        return point.getVolume();
    }

    @Override
    public void drawChart(IVolume lastPoint, IVolume curPoint, float lastX, float curX,
                          Canvas canvas, CandleStickChartBaseView view) {
        // Half the candle width centres the bar on curX: width 10 and curX 50 span 45 to 55.
        float border = view.getCandleWidth() / 2;
        float r = view.getVolumeY(curPoint.getVolume());
        // The bar runs from this volume's Y down to the volume area's bottom edge.
        float b = view.getVolumeRect().bottom;
        // A candle with close equal to open counts as rising.
        if (curPoint.getClose() >= curPoint.getOpen()) {
            canvas.drawRect(curX - border, r, curX + border, b, risePaint);
        } else {
            canvas.drawRect(curX - border, r, curX + border, b, fallPaint);
        }
    }

    @Override
    public void drawValue(Canvas canvas, CandleStickChartBaseView view, int position, float x, float y) {
        IVolume point = (IVolume) view.getItem(position);
        // No item at this position means no text.
        if (point == null) return;
        // The point builds its own text with the chart's volume formatter, the same one
        // getValueFormatter returns.
        String text = point.getVolumeText(view, chartView.volumeValueFormatter, IndicatorIndex.FIRST);
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return chartView.volumeValueFormatter;
    }
}
