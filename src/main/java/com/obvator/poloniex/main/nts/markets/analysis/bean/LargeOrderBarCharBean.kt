/*
 * Holds one bar's x and y values, axis label and timestamp.
 */
package com.obvator.poloniex.main.nts.markets.analysis.bean

data class LargeOrderBarCharBean(
    val xValue: Float,
    val yValue: Float,
    val xAxisValue: String,
    val time: Long,
)
