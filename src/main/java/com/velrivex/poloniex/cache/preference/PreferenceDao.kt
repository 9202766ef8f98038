/*
 * Room DAO for the preference table, read by key and written as whole rows.
 */
package com.velrivex.poloniex.cache.preference

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface PreferenceDao {
    /**
     * The Single errors when no row has the key, which callers handle with onErrorReturn.
     */
    @Query("SELECT * from preference where `key`=:key")
    fun findValue(key: String): Single<PreferenceEntity>

    /**
     * Emits again after each change to the table.
     */
    @Query("SELECT * from preference where `key`=:key")
    fun observeValue(key: String): Flowable<PreferenceEntity>


    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preferenceEntity: PreferenceEntity): Completable
}
