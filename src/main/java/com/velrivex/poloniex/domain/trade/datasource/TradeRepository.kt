/*
 * Trade data source whose refresh and load calls return Completables, signalling only completion
 * or error.
 */
package com.velrivex.poloniex.domain.trade.datasource

import io.reactivex.Completable

interface TradeRepository {
    fun refreshTrades(): Completable
    fun loadTrades(): Completable
}
