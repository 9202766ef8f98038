/*
 * Room entity for the alerts table, one row per alert keyed by its string id; rate, trend and
 * every timestamp are stored as text.
 */
package com.velrivex.poloniex.cache.alerts

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alerts")
data class AlertEntity(
    @PrimaryKey
    val id: String,
    val deviceId: String?,
    val customerId: String,
    val currencyPairId: Int,
    val currencyPairName: String,
    val currencyPairDisplayName: String?,
    val rate: String,
    val trend: String,
    val createdAt: String,
    val updatedAt: String?,
    val deletedAt: String?,
    val snoozeUntil: String?
)
