/*
 * Pairs a user id with that user's per-blockchain limit entries.
 */
package com.velrivex.poloniex.domain.model

data class MulAddressRemaingTimeBean (
    val userId:Int,
    val blockchainLimit:List<BlockchainLimt>
)
