/*
 * Holds one editable position row for the average-entry-price calculator, with price, quantity and
 * lots kept as mutable strings.
 */
package com.obvator.poloniex.main.futures.trade.bean

import com.velrivex.poloniex.domain.model.KuMexInfo

data class CalculatorAvgEntryPriceBean(
    val id: Int,
    val kuMexInfo: KuMexInfo,
    var price: String,
    var quantity: String,
    var lots: String,
    val seq: String,
    val showDelete: Boolean,
    val showDivider: Boolean,
)
