/*
 * Pairs an order type code and name with its inflow-or-outflow direction.
 */
package com.obvator.poloniex.main.nts.markets.analysis.bean

data class AnalysisOrderType(
    val type: Int,
    val name: String,
    val isInflow: Boolean,
)
