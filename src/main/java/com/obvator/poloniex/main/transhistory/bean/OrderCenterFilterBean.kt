/*
 * Holds an order filter: optional start and end times, a pair, and a side code.
 */
package com.obvator.poloniex.main.transhistory.bean

data class OrderCenterFilterBean(
    val startTime: String?,
    val endTime: String?,
    val pair: String?,
    val side: Int
) {
    companion object
}
