/*
 * A Room DAO interface that declares no queries or operations.
 */
package com.velrivex.poloniex.cache.favorites

import androidx.room.Dao

@Dao
interface FavoriteCurrencyDao
