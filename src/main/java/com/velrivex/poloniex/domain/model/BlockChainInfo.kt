/*
 * Immutable blockchain record holding its name, full name, account type and multi-address deposit
 * flag.
 */
package com.velrivex.poloniex.domain.model

data class BlockChainInfo(
    val blockchain: String,
    val fullName: String,
    val accountType: String,
    val depositMultiAddressEnabled: Boolean
)
