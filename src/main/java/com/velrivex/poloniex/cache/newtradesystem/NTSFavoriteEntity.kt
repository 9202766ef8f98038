/*
 * Maps the favorite table in Room, keyed by symbol so each symbol appears once.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite")
data class NTSFavoriteEntity(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "symbol") @JvmField val symbol: String,
    @ColumnInfo(name = "addTime") @JvmField val addTime: Long,
    @ColumnInfo(name = "hasUpload") @JvmField val hasUpload: Int,
    @ColumnInfo(name = "source") @JvmField val source: Int
) {

    /**
     * Sets hasUpload and source to 0 for callers that give only a symbol and a time.
     */
    constructor(symbol: String, addTime: Long) : this(symbol, addTime, 0, 0)
}
