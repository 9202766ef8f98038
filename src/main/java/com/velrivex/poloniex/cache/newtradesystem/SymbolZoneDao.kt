/*
 * Room DAO for the symbol_zone table, used to write a batch of zones, stream the whole table and
 * clear it.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface SymbolZoneDao {
    /**
     * FAIL makes the Completable error if any row's id already exists, so a refresh must call
     * deleteAll before insertAll.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    fun insertAll(zones: ArrayList<SymbolZoneEntity>): Completable

    /**
     * Re-queries and emits the full list each time symbol_zone changes.
     */
    @Query("SELECT * from symbol_zone")
    fun observeAll(): Observable<List<SymbolZoneEntity>>


    @Query("DELETE FROM symbol_zone")
    fun deleteAll(): Completable
}
