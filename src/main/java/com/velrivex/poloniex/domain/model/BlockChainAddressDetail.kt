/*
 * Immutable pair of an address string and an integer available count.
 */
package com.velrivex.poloniex.domain.model

data class BlockChainAddressDetail(
    val address: String,
    val available: Int
)
