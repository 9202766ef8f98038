/*
 * Row model holding an interval type, a "more" flag and a mutable selected state.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.obvator.poloniex.kline.IntervalType

data class ChartHeaderItem(var type: IntervalType?, val isMore: Boolean, var selected: Boolean)
