/*
 * Immutable holder of a strategy id, an integer change type and an amount kept as text.
 */
package com.velrivex.poloniex.domain.model.strategy

data class MarginChangeBody(
    val strategyId: Long,
    val changeType: Int,
    val amount: String
)
