/*
 * Interval-type option with a mutable checked flag used by the custom interval list.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.obvator.poloniex.kline.IntervalType

data class IntervalTypeCustomItem(
    val data: IntervalType,
    var checked: Boolean
)
