/*
 * Available count plus a nullable, mutable list of address entries.
 */
package com.velrivex.poloniex.domain.model

data class BlockChainAddressInfo(
    val available: Int,
    val addresses: MutableList<BlockChainAddressListBean>?
)
