/*
 * Request body that sets auto-subscribe for one product, with the flag off by default.
 */
package com.velrivex.poloniex.domain.model

data class AutoSubscribeBody(
    val autoSubscribeEnable: Boolean = false,
    val productId: String
)
