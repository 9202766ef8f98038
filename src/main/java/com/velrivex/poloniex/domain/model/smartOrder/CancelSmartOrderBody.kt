/*
 * Request body that cancels every smart order in orders under one bizType.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class CancelSmartOrderBody(
    val bizType: String,
    val orders: List<SmartOrderRequestBody>
)
