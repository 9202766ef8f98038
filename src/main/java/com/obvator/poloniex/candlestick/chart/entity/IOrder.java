/*
 * Describes one order: side, type and status, numeric price, amount and total, and Context-based
 * display strings, with total text taking a precision.
 */
package com.obvator.poloniex.candlestick.chart.entity;

import android.content.Context;

public interface IOrder {
    boolean isBuy();
    String getType();
    String getTotalText(Context context, double precision);
    String getTimeText(Context context);
    String getAmountText(Context context);
    String getPriceText(Context context);

    int getStatus();

    double getPrice();
    double getAmount();
    double getTotal();
}
