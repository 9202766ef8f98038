/*
 * Formats a date with the shared DateUtil.shortFormat and returns an empty string for a null date
 * instead of failing.
 */
package com.obvator.poloniex.candlestick.chart.formatter;

import com.obvator.poloniex.candlestick.chart.base.IDateTimeFormatter;
import com.obvator.poloniex.candlestick.utils.DateUtil;

import java.util.Date;

public class TimeFormatterShort implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        if (date == null) return "";
        return DateUtil.shortFormat.format(date);
    }
}
