package com.obvator.poloniex.candlestick.chart.entity;

import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView;
import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;

/**
 * getOpen and getClose match ICandle's signatures, so one method implements both.
 */
public interface IVolume {
    double getVolume();
    double getClose();
    String getVolumeText(CandleStickChartBaseView view, IValueFormatter valueFormatter, IndicatorIndex text);
    double getOpen();
}
