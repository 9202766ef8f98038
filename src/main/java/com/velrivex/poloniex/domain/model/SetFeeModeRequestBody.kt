package com.velrivex.poloniex.domain.model

/**
 * Request body that carries a single integer value for the fee mode.
 */
data class SetFeeModeRequestBody(
    val mode: Int
)
