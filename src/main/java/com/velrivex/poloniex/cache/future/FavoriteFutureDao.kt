/*
 * Room DAO for the future_favorite table, exposing inserts, a delete and a newest-first live list
 * as RxJava streams.
 */
package com.velrivex.poloniex.cache.future

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface FavoriteFutureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: ArrayList<FutureFavoriteEntity>): Completable

    @Query("SELECT * FROM future_favorite ORDER BY addTime DESC")
    fun getAll(): Observable<List<FutureFavoriteEntity>>

    /**
     * IGNORE keeps the existing row and its addTime when the symbol is already stored, unlike
     * insertAll's REPLACE.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: FutureFavoriteEntity): Completable

    @Delete
    fun delete(entity: FutureFavoriteEntity): Completable
}
