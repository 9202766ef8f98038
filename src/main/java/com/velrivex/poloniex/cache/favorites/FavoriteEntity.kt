package com.velrivex.poloniex.cache.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of market_favorites: the name of a favourite market.
 */
@Entity(tableName = "market_favorites")
data class FavoriteEntity(
        @PrimaryKey val name: String
)
