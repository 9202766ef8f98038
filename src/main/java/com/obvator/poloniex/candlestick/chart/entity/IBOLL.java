/*
 * Declares no methods; getBollUpper, getBollMiddle and getBollLower sit on ICandle.
 */
package com.obvator.poloniex.candlestick.chart.entity;

public interface IBOLL {
}
