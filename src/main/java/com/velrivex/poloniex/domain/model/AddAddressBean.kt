/*
 * Pairs a non-null address string with an Int, compared by value.
 */
package com.velrivex.poloniex.domain.model

data class AddAddressBean(
    val address: String,
    val available: Int
)
