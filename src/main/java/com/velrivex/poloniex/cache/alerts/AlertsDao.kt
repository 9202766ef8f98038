/*
 * Room DAO for alerts that declares no queries or operations.
 */
package com.velrivex.poloniex.cache.alerts

import androidx.room.Dao

@Dao
interface AlertsDao
