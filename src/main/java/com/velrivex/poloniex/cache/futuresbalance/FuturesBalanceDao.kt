package com.velrivex.poloniex.cache.futuresbalance

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable

/**
 * Room DAO for the futures_balance cache; it can only clear the table.
 */
@Dao
interface FuturesBalanceDao {

    /**
     * Delete all rows in the table "futures_balance"
     * @return Completable
     */
    @Query("DELETE FROM futures_balance")
    fun deleteAll(): Completable
}
