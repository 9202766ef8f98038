/*
 * Per-blockchain refresh count held in a var, so changing it also changes equals and hashCode
 * results.
 */
package com.velrivex.poloniex.domain.model

data class BlockchainLimt(
    val blockchain: String,
    var availableAddressRefresh: Int
)
