/*
 * Request body whose only field, symbol, is nullable, so it can be built without one.
 */
package com.velrivex.poloniex.domain.model

data class FutureCancelAllNormalOrderBody(
    val symbol: String?
)
