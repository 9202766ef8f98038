/*
 * Room DAO exposing one bulk delete for trade_history.
 */
package com.velrivex.poloniex.cache.trade

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable

@Dao
interface TradeHistoryDao {


    /**
     * Wrapped in a transaction, this removes every trade_history row once the Completable is
     * subscribed.
     */
    @Transaction
    @Query("DELETE FROM trade_history")
    fun deleteTradeHistory(): Completable

}
