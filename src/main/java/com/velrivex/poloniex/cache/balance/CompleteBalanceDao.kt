/*
 * Room DAO whose single query empties the complete_balance table, returned as a Completable.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable

@Dao
interface CompleteBalanceDao {

    @Query(value = "DELETE FROM complete_balance")
    fun deleteAll(): Completable
}
