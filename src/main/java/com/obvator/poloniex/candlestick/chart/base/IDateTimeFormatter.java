package com.obvator.poloniex.candlestick.chart.base;

import java.util.Date;

/**
 * Turns a candle's date into the text shown on the time axis.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
