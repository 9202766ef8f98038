package com.obvator.poloniex.candlestick.chart.base;

/**
 * Turns a chart value (price, volume, indicator) into the text shown on the axis and in labels.
 */
public interface IValueFormatter {
    String format(double value);
}
