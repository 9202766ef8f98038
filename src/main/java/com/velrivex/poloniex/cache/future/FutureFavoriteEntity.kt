package com.velrivex.poloniex.cache.future

import androidx.room.Entity

/**
 * addTime is epoch milliseconds and sets the favorites order, newest first.
 */
@Entity(tableName = "future_favorite")
data class FutureFavoriteEntity(
    @JvmField val symbol: String,
    @JvmField val addTime: Long
)
