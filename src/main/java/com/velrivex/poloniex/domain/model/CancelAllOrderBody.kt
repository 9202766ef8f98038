/*
 * Bulk-cancel request; accountTypes defaults to SPOT, orderTypes may be null.
 */
package com.velrivex.poloniex.domain.model

data class CancelAllOrderBody(
    val orderType: Int,
    val symbols: List<String>,
    var orderTypes: List<String>? = null,
    val accountTypes: List<String> = listOf("SPOT"),
)
