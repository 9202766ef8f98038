/*
 * Room DAO exposing one bulk delete for the trade table.
 */
package com.velrivex.poloniex.cache.trade

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable

@Dao
interface TradeDao {

    /**
     * The Completable performs the delete inside a transaction each time it is subscribed.
     */
    @Transaction
    @Query("DELETE FROM trade")
    fun deleteTrades(): Completable

}
