/*
 * Room DAO for the favorite table: inserts that skip symbols already present, a delete by key, and
 * a joined live query.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface FavoriteDao {


    /**
     * With IGNORE, a symbol that already has a row keeps its old addTime, hasUpload and source.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(entities: ArrayList<NTSFavoriteEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: NTSFavoriteEntity): Completable

    @Delete
    fun delete(entity: NTSFavoriteEntity): Completable

    /**
     * The left join keeps favorites that have no symbol_info row. Rows sort by hasUpload
     * ascending, then by newest addTime first.
     */
    @Query(
        "select f.symbol symbol," +
                " s.baseCurrencyName baseCurrencyName," +
                " s.quoteCurrencyName quoteCurrencyName," +
                " s.displayName displayName," +
                " f.source marketSource from favorite f left join symbol_info s on f.symbol = s.symbol " +
                "order By f.hasUpload, f.addTime desc "
    )
    fun getAll(): Observable<List<NTSFavoriteEntity>>
}
