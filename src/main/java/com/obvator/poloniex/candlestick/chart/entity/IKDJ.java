/*
 * Gives one point's K, D and J values and their text, built from a view, formatter and
 * IndicatorIndex.
 */
package com.obvator.poloniex.candlestick.chart.entity;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.formatter.ValueFormatter;

public interface IKDJ {
    double getK();
    double getD();
    double getJ();
    String getKdjText(CandleStickChartBaseView view, ValueFormatter valueFormatter, IndicatorIndex text);
}
