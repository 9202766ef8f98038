/*
 * Implements TradeRepository by handing both operations to TradeStore's cache. loadTrades returns
 * the store's clearCache Completable and refreshTrades returns its refreshCache Completable.
 */
package com.velrivex.poloniex.data.trade

import com.velrivex.poloniex.data.trade.datasource.TradeService
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import com.velrivex.poloniex.domain.trade.datasource.TradeRepository
import io.reactivex.Completable

class DataTradeRepository(
    val tradeService: TradeService,
    val tradeStore: TradeStore,
) : TradeRepository {

    override fun loadTrades(): Completable = this.tradeStore.clearCache()

    override fun refreshTrades(): Completable = this.tradeStore.refreshCache()
}
