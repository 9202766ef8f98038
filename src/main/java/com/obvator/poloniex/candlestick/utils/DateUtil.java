/*
 * Holds ten shared SimpleDateFormat instances, one per display pattern, each built once when the
 * class loads, using the default locale at that moment.
 */
package com.obvator.poloniex.candlestick.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date patterns of the charts and lists. SimpleDateFormat is not thread-safe: use these on the
 * main thread only.
 */
public class DateUtil {
    /**
     * The locale is read only once, so a later change of the default locale does not affect these
     * formats. shortFormat and hhmmFormat use the same "HH:mm" pattern but are separate instances.
     */
    public static final SimpleDateFormat longFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat shortFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static final SimpleDateFormat mmddFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public static final SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat preCoinDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat tradeShortDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat tradeLongDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
}
