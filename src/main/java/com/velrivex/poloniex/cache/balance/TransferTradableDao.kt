/*
 * Room DAO for transfer tradables that declares no operations.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Dao

@Dao
interface TransferTradableDao
