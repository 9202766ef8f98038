/*
 * Result of a cancel-all call, with cancelled and failed order IDs in separate lists.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class CancelAllSmartOrderResultBean(
    val cancelledOrderIds: MutableList<String>,
    val cancelFailedOrders: MutableList<String>
)
