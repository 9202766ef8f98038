/*
 * Formats a number with two decimals, divided by the largest of 1000, 1000000 or 1000000000 it
 * exceeds and given a K, M or B suffix.
 */
package com.obvator.poloniex.candlestick.chart.formatter;

import com.obvator.poloniex.candlestick.chart.base.IValueFormatter;

import java.util.Locale;

public class BigValueFormatter implements IValueFormatter {
    public final int[] units = {1000, 1000000, 1000000000};
    public final String[] suffixes = {"K", "M", "B"};

    @Override
    public String format(double value) {
        String suffix = "";
        int index = units.length - 1;
        for (int i = index; i >= 0; i--) {
            // The test is strict: 1000 prints 1000.00, 2500000 prints 2.50M, and negatives are
            // never scaled.
            if (value > units[i]) {
                value = value / units[i];
                suffix = suffixes[i];
                break;
            }
        }
        return String.format(Locale.getDefault(), "%.2f", value) + suffix;
    }
}
