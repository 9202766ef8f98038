package com.velrivex.poloniex.domain.model

/**
 * Request body naming a blockchain and the address to set as its default.
 */
data class SetDefaultAddressBody(
    val blockchain: String,
    val address: String,
)
