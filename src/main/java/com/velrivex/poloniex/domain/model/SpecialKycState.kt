/*
 * Pairs a user id with an integer audit state and a non-null reject reason string.
 */
package com.velrivex.poloniex.domain.model

data class SpecialKycState(
    val userId: Long,
    val auditState: Int,
    val rejectReason: String
)
