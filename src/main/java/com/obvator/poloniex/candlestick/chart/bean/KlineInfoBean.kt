/*
 * Immutable value holder with three strings and a change flag.
 */
package com.obvator.poloniex.candlestick.chart.bean

data class KlineInfoBean(
        val name:String,
        val num:String,
        val isChange: Boolean,
        val bs:String
)
