package com.velrivex.poloniex.cache.balance

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable

/**
 * The delete is lazy: it runs on each subscribe, not when this is called.
 */
@Dao
interface TransferBalanceDao {

    /**
     * Delete all data in the [TransferBalanceEntity] database.
     */
    @Query(value = "DELETE FROM transfer_balance")
    fun deleteAll(): Completable
}
