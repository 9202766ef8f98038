/*
 * Holds a product id and a quantity, both kept as strings.
 */
package com.velrivex.poloniex.domain.model

data class RedeemFlexibleBody(
    val productId: String,
    val quantity: String
)
