/*
 * Carries only the success flag of a SetIdvPending result.
 */
package com.velrivex.poloniex.domain.model

data class SetIdvPendingResponse(
    val success: Boolean,
)
