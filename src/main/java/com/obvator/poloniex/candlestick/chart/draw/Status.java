package com.obvator.poloniex.candlestick.chart.draw;

/**
 * The overlay drawn over the candles in the main pane: moving averages, exponential moving averages,
 * Bollinger bands, or none.
 */
public enum Status {
    NONE, MA, EMA, BOLL
}
