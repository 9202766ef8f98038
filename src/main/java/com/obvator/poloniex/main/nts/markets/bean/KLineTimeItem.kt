/*
 * Pairs a chart interval with its mutable selection state.
 */
package com.obvator.poloniex.main.nts.markets.bean

import com.obvator.poloniex.kline.IntervalType

data class KLineTimeItem(val data: IntervalType, var selected: Boolean)
