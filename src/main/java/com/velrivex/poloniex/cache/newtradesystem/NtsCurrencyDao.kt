package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * DAO for nts_currency. saveTickers calls deleteAll before insertAll, so the table holds only the
 * latest tickers.
 */
@Dao
interface NtsCurrencyDao {

    /**
     * REPLACE overwrites any existing row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: ArrayList<NtsCurrencyEntity>): Completable

    /**
     * Observe all currencies in the database
     */
    @Query("SELECT * FROM nts_currency")
    fun getAll(): Observable<List<NtsCurrencyEntity>>


    /**
     * Delete all currencies from the table "nts_currency"
     * @return Completable
     */
    @Query("DELETE FROM nts_currency")
    fun deleteAll(): Completable
}
