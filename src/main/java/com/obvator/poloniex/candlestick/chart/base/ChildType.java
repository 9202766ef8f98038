package com.obvator.poloniex.candlestick.chart.base;

/**
 * The indicator drawn in the chart's lower pane; NONE hides the pane.
 */
public enum ChildType {
    NONE, MACD, KDJ, RSI
}
