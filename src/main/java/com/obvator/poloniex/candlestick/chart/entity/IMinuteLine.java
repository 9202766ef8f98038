/*
 * Gives one minute-line point: its date plus price, average and volume as floats.
 */
package com.obvator.poloniex.candlestick.chart.entity;

import java.util.Date;

public interface IMinuteLine {
    Date getDate();

    float getMinutePrice();

    float getMinuteAverage();

    float getMinuteVolume();
}
