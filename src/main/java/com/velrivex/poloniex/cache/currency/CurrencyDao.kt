/*
 * Declares the Room operations behind the currency cache: a bulk insert, a live read of every row
 * and a full wipe, each returned as an RxJava type.
 */
package com.velrivex.poloniex.cache.currency

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface CurrencyDao {

    /**
     * REPLACE overwrites any row whose id already exists instead of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(currencies: List<CurrencyEntity>): Completable

    /**
     * Emits the whole table again after every change to it.
     */
    @Query("SELECT * FROM currency")
    fun getAll(): Flowable<List<CurrencyEntity>>

    @Query("DELETE FROM currency")
    fun deleteAll(): Completable
}
