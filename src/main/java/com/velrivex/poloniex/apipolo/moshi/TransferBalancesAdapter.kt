/*
 * Builds the domain TransferBalances from a TransferBalancesEntity: one TransferBalance per
 * currency ticker in the entity's balances map, plus mutable sets of the tradable and
 * futures-tradable names.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.TransferBalancesEntity
import com.velrivex.poloniex.domain.model.TransferBalance
import com.velrivex.poloniex.domain.model.TransferBalances
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class TransferBalancesAdapter {
    @ToJson
    fun toJson(balances: TransferBalances): String {
        return "{}"
    }

    @FromJson
    fun fromJson(json: TransferBalancesEntity): TransferBalances {
        // This local helper turns any missing account amount into zero, so every balance field in
        // the result is non-null.
        fun BigDecimal?.orZero(): BigDecimal = if (this == null) BigDecimal.ZERO else this

        val balances: MutableList<TransferBalance> = mutableListOf()
        // Balances keep the map's iteration order.
        for ((currencyTicker, entity) in json.balances) {
            balances.add(TransferBalance(
                    currencyTicker = currencyTicker,
                    exchange = entity.exchange.orZero(),
                    margin = entity.margin.orZero(),
                    lending = entity.lending.orZero(),
                    futures = entity.futures.orZero(),
            ))
        }
        // Only the keys of tradable are kept and its values are dropped; a null tradableFutures
        // becomes an empty set.
        return TransferBalances(
                balances = balances,
                tradable = json.tradable.keys.toMutableSet(),
                tradableFutures = json.tradableFutures?.toMutableSet() ?: mutableSetOf(),
        )
    }
}
