package com.velrivex.poloniex.cache.balance

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable

/**
 * The delete is lazy: it runs on each subscribe, not when this is called.
 */
@Dao
interface MarginBalanceDao {
    /**
     * Delete all data in the [MarginBalanceEntity] database.
     */
    @Query(value = "DELETE FROM margin_balance")
    fun deleteAll(): Completable
}
