/*
 * Immutable holder carrying only a strategy id, so two instances are equal exactly when their ids
 * match.
 */
package com.velrivex.poloniex.domain.model.strategy

data class StopBody(
    val strategyId: Long
)
