/*
 * Holds a product id and quantity text; auto-subscribe defaults to false, and reward fields
 * default to empty.
 */
package com.velrivex.poloniex.domain.model

data class SubscribeRequestBody(
    val productId: String,
    val quantity: String,
    val autoSubscribeEnable: Boolean = false,
    val rewardId: String = "",
    val rewardStartQuantity: String = ""
)
