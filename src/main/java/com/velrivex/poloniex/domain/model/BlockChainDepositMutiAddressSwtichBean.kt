/*
 * Immutable pairing of a blockchain name with a multi-address deposit flag.
 */
package com.velrivex.poloniex.domain.model

data class BlockChainDepositMutiAddressSwtichBean(
    val blockchain: String,
    val depositMultiAddressEnabled: Boolean
)
