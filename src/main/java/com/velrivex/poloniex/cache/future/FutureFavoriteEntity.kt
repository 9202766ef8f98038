/*
 * Room row for one favorite symbol, keyed by symbol; addTime decides its place in the list.
 */
package com.velrivex.poloniex.cache.future

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "future_favorite")
data class FutureFavoriteEntity(
    @PrimaryKey @JvmField val symbol: String,
    @JvmField val addTime: Long
)
