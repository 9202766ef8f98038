/*
 * Pairs a deposit address string with an integer available value, both required and immutable.
 */
package com.velrivex.poloniex.domain.model

data class UpdateDespositAddressBean(
    val address: String,
    val available: Int
)
