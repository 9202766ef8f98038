/*
 * Pairs a currency with a blockchain; both must be given, since neither has a default.
 */
package com.velrivex.poloniex.domain.model

data class DepositAddressBody(
    val currency: String,
    val blockchain: String
)
