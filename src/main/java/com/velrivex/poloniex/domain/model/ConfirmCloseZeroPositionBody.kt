/*
 * Pairs a Long position id with an Int operation code; both must be given, as neither has a
 * default.
 */
package com.velrivex.poloniex.domain.model

data class ConfirmCloseZeroPositionBody(
    val positionId: Long,
    val operationType: Int
)
