/*
 * Room DAO over kumex_info offering a bulk REPLACE insert, an unordered live query and a full
 * delete, which replaceFavorites chains to swap the whole table.
 */
package com.velrivex.poloniex.cache.future

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface KumexInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: ArrayList<KuMexInfoEntity>): Completable

    @Query("SELECT * FROM kumex_info")
    fun getAll(): Observable<List<KuMexInfoEntity>>

    @Query("DELETE FROM kumex_info")
    fun deleteAll(): Completable
}
