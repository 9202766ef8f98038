/*
 * Gives one point's MACD, DEA and DIF values and their text, built from a view, formatter and
 * IndicatorIndex.
 */
package com.obvator.poloniex.candlestick.chart.entity;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.formatter.ValueFormatter;

public interface IMACD {
    double getMacd();
    double getDea();
    double getDif();
    String getMacdText(CandleStickChartBaseView view, ValueFormatter valueFormatter, IndicatorIndex text);
}
