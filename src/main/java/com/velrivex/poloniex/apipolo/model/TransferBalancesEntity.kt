/*
 * Holds transfer balances and tradable mappings by string key; only tradableFutures may be null.
 */
package com.velrivex.poloniex.apipolo.model

data class TransferBalancesEntity(
    val balances: Map<String, TransferBalanceEntity>,
    val tradable: Map<String, String>,
    val tradableFutures: Set<String>?
)
