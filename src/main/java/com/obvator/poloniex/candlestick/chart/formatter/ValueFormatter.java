/*
 * Formats a value to two decimals in the default locale, so separators vary by device.
 */
package com.obvator.poloniex.candlestick.chart.formatter;

import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;

public class ValueFormatter implements IValueFormatter {

    @Override
    public String format(double value) {
        return String.format("%.2f", value);
    }
}
