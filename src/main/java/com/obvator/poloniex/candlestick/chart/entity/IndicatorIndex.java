/*
 * Three positions passed to the text getters; VolumeDraw passes FIRST.
 */
package com.obvator.poloniex.candlestick.chart.entity;

public enum IndicatorIndex {
    FIRST, SECOND, THIRD
}
