package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * DAO for the exchange_rate table, which saveMarkets clears and refills.
 */
@Dao
interface ExchangeRateDao {


    /**
     * REPLACE overwrites an existing row with the same pair, so inserting a pair again updates its
     * rate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: ArrayList<ExchangeRateEntity>): Completable

    /**
     * Observe all exchange rates in the database
     */
    @Query("SELECT * FROM exchange_rate")
    fun getAll(): Observable<List<ExchangeRateEntity>>


    /**
     * Delete all exchange rates from the table "exchange_rate"
     * @return Completable
     */
    @Query("DELETE FROM exchange_rate")
    fun deleteAll(): Completable
}
