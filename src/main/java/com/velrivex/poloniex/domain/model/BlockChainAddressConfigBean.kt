/*
 * Immutable value pairing a blockchain name with a refresh limit and an enabled flag.
 */
package com.velrivex.poloniex.domain.model

data class BlockChainAddressConfigBean(
    val blockchain: String,
    val addressRefreshLimit: Int,
    val addressRefreshEnabled: Boolean
)
