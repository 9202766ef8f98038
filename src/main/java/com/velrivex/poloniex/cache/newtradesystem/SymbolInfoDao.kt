/*
 * Room DAO for symbol_info: a bulk insert that replaces rows with the same key, a filtered live
 * query, and a full delete.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface SymbolInfoDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: ArrayList<SymbolInfoEntity>): Completable

    /**
     * Returns only rows whose state is NORMAL, lowest sort first, and emits again whenever the
     * symbol_info table changes.
     */
    @Query("SELECT *  from symbol_info where state = 'NORMAL' order by sort asc")
    fun getAll(): Observable<List<SymbolInfoEntity>>

    /**
     * Delete all symbols from the table "symbol_info"
     * @return Completable
     */
    @Query("DELETE FROM symbol_info")
    fun deleteAll(): Completable
}
