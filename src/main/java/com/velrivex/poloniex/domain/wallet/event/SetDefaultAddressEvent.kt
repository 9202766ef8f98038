/*
 * Event that carries a blockchain and an address, each null by default.
 */
package com.velrivex.poloniex.domain.wallet.event

data class SetDefaultAddressEvent (
    val blockchain: String? = null,
    val address: String? = null,
)
