package com.obvator.poloniex.main.nts.candlestick

/**
 * Status of an order mark on the kline chart, as the order's getStatus reports it.
 */
object KlineStatus {
    const val NORMAL = 0
    const val CANCELED = 1
}
