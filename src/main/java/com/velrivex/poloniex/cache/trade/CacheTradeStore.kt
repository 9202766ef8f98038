/*
 * TradeStore implementation that clears two Room tables: clearCache empties trade_history and
 * refreshCache empties trade.
 */
package com.velrivex.poloniex.cache.trade

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.trade.datasource.TradeStore
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CacheTradeStore @Inject constructor(poloDatabase: PoloDatabase)
    : TradeStore {

    private val tradeDao = poloDatabase.tradeDao()
    private val tradeHistoryDao = poloDatabase.tradeHistoryDao()


    /**
     * The delete runs only when the returned Completable is subscribed; subscribeOn moves that
     * work to the IO scheduler.
     */
    override fun clearCache(): Completable =
            tradeHistoryDao.deleteTradeHistory()
                    .subscribeOn(Schedulers.io())


    /**
     * Only the trade table is emptied; trade_history rows stay.
     */
    override fun refreshCache(): Completable =
            tradeDao.deleteTrades()
                    .subscribeOn(Schedulers.io())

}
