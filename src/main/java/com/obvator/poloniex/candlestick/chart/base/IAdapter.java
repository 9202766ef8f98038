package com.obvator.poloniex.candlestick.chart.base;

import android.database.DataSetObserver;

import java.util.Date;
import java.util.List;

/**
 * The chart's data source: one item per candle, with its date, the open and plan orders drawn
 * over the chart, and the display flags and market type that decide what is drawn.
 */
public interface IAdapter {
    int getCount();

    Object getItem(int position);

    Date getDate(int position);

    List<Object> getOrders();

    List<Object> getPlanOrders();

    String getDisplayFlags();

    String getMarketType();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
