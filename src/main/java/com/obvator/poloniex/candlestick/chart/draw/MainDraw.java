/*
 * Draws one item of the chart's main pane at a time and reports its value range, with colors and
 * widths read from the chart view once, in the constructor. The view asks getMaxValue and
 * getMinValue for each visible point to fix the vertical scale, calls drawChart for each item
 * together with the item before it, and calls drawValue to write the legend for a selected
 * position. The range and the drawing both read the same isLine flag and status, so the scale and
 * the drawn lines come from the same pair of settings.
 */
package com.obvator.poloniex.candlestick.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;
import com.obvator.poloniex.candlestick.chart.base.IChartDraw;
import com.obvator.poloniex.candlestick.chart.base.IStatusDraw;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;
import com.obvator.poloniex.candlestick.chart.entity.ICandle;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;

/**
 * Draws the main area: one candle per point (or a close-price line when isLine is set), with the
 * moving-average or Bollinger lines of the current status on top.
 */
public class MainDraw implements IChartDraw<ICandle>, IStatusDraw {

    public final Context context;
    public final CandleStickChartView chartView;
    /**
     * The rise and fall paints keep Paint's default fill style, so the candle body in drawCandle
     * is filled and the wick uses the default stroke width.
     */
    public final Paint risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tertiaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * drawValue borrows valuePaint to write each line in its own color and sets it back to this
     * value at the end.
     */
    public int valueColor;
    public boolean isLine = false;
    /**
     * Starts at NONE. NONE and EMA draw no overlay lines in this class and do not widen the value
     * range.
     */
    private Status status = Status.NONE;

    public MainDraw(CandleStickChartView chartView) {
        this.chartView = chartView;
        this.context = chartView.getContext();
        // Colors and widths are copied from the view once, so later changes to the view's fields
        // do not reach these paints.
        risePaint.setColor(chartView.upperColor);
        fallPaint.setColor(chartView.lowerColor);
        linePaint.setColor(chartView.indicatorColorPrimary);
        linePaint.setStrokeWidth(chartView.minutePathWidth);
        primaryPaint.setColor(chartView.indicatorColorPrimary);
        secondaryPaint.setColor(chartView.indicatorColorSecondary);
        tertiaryPaint.setColor(chartView.indicatorColorTertiary);
        // Only the three indicator paints get pathWidth; linePaint already took minutePathWidth
        // above.
        for (Paint paint : new Paint[]{primaryPaint, secondaryPaint, tertiaryPaint}) {
            paint.setStrokeWidth(chartView.pathWidth);
        }
        valueColor = chartView.textColorPrimary;
        labelPaint.setColor(chartView.textColorSecondary);
        labelPaint.setTextSize(chartView.globalTextSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(chartView.globalTextSize);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void setStatus(Status status) {
        // Only stores the value; the new overlay and range show up at the next draw pass.
        this.status = status;
    }

    /** The highest value drawn for the point: its high, or a higher indicator line. */
    @Override
    public double getMaxValue(ICandleLine point) {
        // In line mode only the close is plotted, so the range shrinks to it and the high, low and
        // overlays are ignored.
        if (isLine) {
            return point.getClose();
        }
        double max = point.getHigh();
        if (status == Status.BOLL) {
            max = Math.max(max, point.getBollUpper());
        } else if (status == Status.MA) {
            // For example, a high of 10.0 with ma5 10.4, ma10 9.8 and ma30 9.5 gives 10.4.
            max = Math.max(max, Math.max(point.getMa5(), Math.max(point.getMa10(), point.getMa30())));
        }
        return max;
    }

    /** The lowest value drawn for the point; indicator values of 0 (not yet computed) are left out. */
    @Override
    public double getMinValue(ICandleLine point) {
        if (isLine) {
            return point.getClose();
        }
        double min = point.getLow();
        // For example, a low of 9.0 with a lower band of 8.7 gives 8.7; with a lower band of 0 it
        // stays 9.0.
        if (status == Status.BOLL && point.getBollLower() > 0) {
            min = Math.min(min, point.getBollLower());
        } else if (status == Status.MA) {
            // For example, a low of 9.0 with ma5 9.2, ma10 0 and ma30 8.6 skips the 0 and gives
            // 8.6.
            for (double value : new double[]{point.getMa5(), point.getMa10(), point.getMa30()}) {
                if (value > 0) {
                    min = Math.min(min, value);
                }
            }
        }
        return min;
    }

    @Override
    public void drawChart(ICandle lastPoint, ICandle curPoint, float lastX, float curX, Canvas canvas,
                          CandleStickChartBaseView view) {
        // Each call draws the segment from the previous close to this one, so the first item
        // (lastPoint null) draws nothing and n items give n-1 segments.
        if (isLine) {
            if (lastPoint != null) {
                view.drawMainLine(canvas, linePaint, lastX, lastPoint.getClose(), curX, curPoint.getClose());
            }
            return;
        }
        // The candle is drawn before the null check so the first visible item still gets one; only
        // the overlay segments need a previous point.
        drawCandle(view, canvas, curX, curPoint);
        if (lastPoint == null) {
            return;
        }
        // EMA and NONE match neither branch, so only the candle is drawn.
        if (status == Status.MA) {
            drawIndicator(view, canvas, primaryPaint, lastX, lastPoint.getMa5(), curX, curPoint.getMa5());
            drawIndicator(view, canvas, secondaryPaint, lastX, lastPoint.getMa10(), curX, curPoint.getMa10());
            drawIndicator(view, canvas, tertiaryPaint, lastX, lastPoint.getMa30(), curX, curPoint.getMa30());
        } else if (status == Status.BOLL) {
            drawIndicator(view, canvas, primaryPaint, lastX, lastPoint.getBollUpper(), curX, curPoint.getBollUpper());
            drawIndicator(view, canvas, secondaryPaint, lastX, lastPoint.getBollMiddle(), curX, curPoint.getBollMiddle());
            drawIndicator(view, canvas, tertiaryPaint, lastX, lastPoint.getBollLower(), curX, curPoint.getBollLower());
        }
    }

    /** A line starts only once both of its ends have a computed (non-zero) value. */
    private void drawIndicator(CandleStickChartBaseView view, Canvas canvas, Paint paint, float lastX, double lastValue,
                               float curX, double curValue) {
        // For example, lastValue 0 and curValue 9.5 draws nothing, so the line starts at the first
        // pair where both ends are set.
        if (lastValue != 0 && curValue != 0) {
            view.drawMainLine(canvas, paint, lastX, lastValue, curX, curValue);
        }
    }

    /** The wick runs from high to low; the body from open to close, at least one pixel tall. */
    private void drawCandle(CandleStickChartBaseView view, Canvas canvas, float x, ICandle point) {
        // A close equal to the open counts as rising.
        Paint paint = point.getClose() >= point.getOpen() ? risePaint : fallPaint;
        // The body reaches half the candle width on each side of x.
        float half = view.getCandleWidth() / 2;
        float high = view.getMainY(point.getHigh());
        float low = view.getMainY(point.getLow());
        float open = view.getMainY(point.getOpen());
        float close = view.getMainY(point.getClose());
        float top = Math.min(open, close);
        // For example, if open and close both map to y 120, top is 120 and bottom is max(120, 121)
        // = 121.
        float bottom = Math.max(Math.max(open, close), top + 1);
        canvas.drawLine(x, high, x, low, paint);
        canvas.drawRect(x - half, top, x + half, bottom, paint);
    }

    /** Writes the values of the status's lines for the point at position, from x along y. */
    @Override
    public void drawValue(Canvas canvas, CandleStickChartBaseView view, int position, float x, float y) {
        Object item = view.getItem(position);
        // Items that are not candles, and line mode, get no legend.
        if (!(item instanceof ICandle) || isLine) {
            return;
        }
        ICandle point = (ICandle) item;
        String[] labels;
        double[] values;
        if (status == Status.MA) {
            labels = new String[]{"MA5:", "MA10:", "MA30:"};
            values = new double[]{point.getMa5(), point.getMa10(), point.getMa30()};
        } else if (status == Status.BOLL) {
            labels = new String[]{"UP:", "MB:", "DN:"};
            values = new double[]{point.getBollUpper(), point.getBollMiddle(), point.getBollLower()};
        } else {
            return;
        }
        Paint[] paints = {primaryPaint, secondaryPaint, tertiaryPaint};
        for (int i = 0; i < labels.length; i++) {
            // Each entry is the label, the formatted value and two spaces. x moves on by the
            // measured width, so entries 60 and 70 pixels wide put the third one at x + 130.
            String text = labels[i] + getValueFormatter().format(values[i]) + "  ";
            valuePaint.setColor(paints[i].getColor());
            canvas.drawText(text, x, y, valuePaint);
            x += valuePaint.measureText(text);
        }
        // Puts valueColor back so valuePaint does not keep the color of the last line.
        valuePaint.setColor(valueColor);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // The formatter is read from the view on each call, so a formatter replaced on the view
        // applies at the next draw.
        return chartView.mainValueFormatter;
    }
}
