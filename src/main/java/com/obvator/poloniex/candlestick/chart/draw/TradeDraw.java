/*
 * Draws buy and sell badges on candles whose trade-mark string contains B or S, below the candle's
 * low and above its high. The drawables, badge size and white bold letter paint are set up once in
 * the constructor and reused on every drawChart call.
 */
package com.obvator.poloniex.candlestick.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.obvator.poloniex.candlestick.R;
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;
import com.obvator.poloniex.candlestick.chart.base.IChartDraw;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;
import com.obvator.poloniex.candlestick.chart.entity.ICandle;
import com.obvator.poloniex.candlestick.chart.entity.ICandleLine;
import com.obvator.poloniex.candlestick.utils.SizeUtil;

public class TradeDraw implements IChartDraw<ICandle> {
    // trade markers are drawn only while this is true
    public boolean enabled = true;
    public final Drawable buyDrawable;
    public final Drawable sellDrawable;
    /**
     * Width and height of each badge in pixels, 16dp converted once; half of it centres a badge on
     * the candle's x.
     */
    public final float markerSize;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CandleStickChartView chartView;
    /** Set with the chart's line style; the base view keeps it in step with the main draw. */
    public boolean isLine = false;

    public TradeDraw(CandleStickChartView chartView) {
        Context context = chartView.getContext();
        markerSize = SizeUtil.dpToPx(16);

        this.chartView = chartView;

        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(SizeUtil.dpToPx(9));

        // Either drawable may be null, and drawChart then skips that badge.
        buyDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_kline_buy_bg);
        sellDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_kline_sell_bg);
        AppCompatResources.getDrawable(context, R.drawable.ic_kline_trade_bg);
    }

    @Override
    public double getMinValue(ICandleLine data) {
        // Returns 0 for every candle, whatever its marks.
        return 0;
    }

    @Override
    public void drawChart(ICandle lastPoint, ICandle curPoint, float lastX, float curX, Canvas canvas, CandleStickChartBaseView view) {
        // Markers are drawn only while enabled is true.
        if (!enabled) return;
        // A null or empty mark string means nothing is drawn for this candle.
        String marks = curPoint.getTradeMarks();
        if (TextUtils.isEmpty(marks)) return;
        double high = curPoint.getHigh();
        double low = curPoint.getLow();
        // The high maps above the low because canvas Y grows downward, so the sell badge ends at
        // startY and the buy badge starts at endY.
        double startY = view.getMainY(high);
        double endY = view.getMainY(low);
        // The two checks are independent, so marks holding both B and S draw both badges.
        if (marks.contains("B")) {
            Drawable drawable = buyDrawable;
            if (drawable != null) {
                float pad = markerSize / 2;
                // Example: markerSize 32px, curX 100 and endY 200 give bounds 84,200 to 116,232
                // and a letter baseline of 224.
                drawable.setBounds((int) (curX - pad), (int) endY, (int) (curX + pad), (int) (endY + markerSize));
                drawable.draw(canvas);
                canvas.drawText("B", curX - 6, (float) (endY + pad + 8), textPaint);
            }
        }
        if (marks.contains("S")) {
            Drawable drawable = sellDrawable;
            if (drawable != null) {
                float pad = markerSize / 2;
                // Mirror of the buy badge: for startY 200 it spans 168 to 200 and the letter
                // baseline is 188.
                drawable.setBounds((int) (curX - pad), (int) (startY - markerSize), (int) (curX + pad), (int) startY);
                drawable.draw(canvas);
                canvas.drawText("S", curX - 6, (float) (startY - pad + 4), textPaint);
            }
        }
    }

    @Override
    public void drawValue(Canvas canvas, CandleStickChartBaseView view, int position, float x, float y) {
        // nothing to do
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // Uses the chart's main formatter rather than one of its own.
        return chartView.mainValueFormatter;
    }

    @Override
    public double getMaxValue(ICandleLine point) {
        return 0;
    }
}
