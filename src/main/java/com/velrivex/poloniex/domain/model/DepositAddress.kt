/*
 * Pairs a reassignable, nullable address string with a read-only, nullable balance.
 */
package com.velrivex.poloniex.domain.model

data class DepositAddress (
    var address: String?,
    val balance: Balance?
)
