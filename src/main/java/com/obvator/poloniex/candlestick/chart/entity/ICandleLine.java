/*
 * One data point type combining candle, MACD, KDJ, RSI and volume getters.
 */
package com.obvator.poloniex.candlestick.chart.entity;

public interface ICandleLine extends ICandle, IMACD, IKDJ, IRSI, IVolume {
}
