package com.obvator.poloniex.candlestick.chart.base;

import com.obvator.poloniex.candlestick.chart.draw.Status;

/**
 * A draw whose main-chart indicator (MA, EMA, BOLL or none) can be switched.
 */
public interface IStatusDraw {
    Status getStatus();

    void setStatus(Status status);
}
