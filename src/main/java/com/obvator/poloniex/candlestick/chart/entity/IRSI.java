/*
 * Gives one point's Rsi6, Rsi12 and Rsi24 values and their text, built from a view, formatter and
 * IndicatorIndex.
 */
package com.obvator.poloniex.candlestick.chart.entity;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.formatter.ValueFormatter;

public interface IRSI {
    double getRsi6();
    double getRsi12();
    double getRsi24();
    String getRsiText(CandleStickChartBaseView view, ValueFormatter valueFormatter, IndicatorIndex text);
}
