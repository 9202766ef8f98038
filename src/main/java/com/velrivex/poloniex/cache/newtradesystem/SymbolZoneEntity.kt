/*
 * Room entity for one row of symbol_zone, keyed by its text id.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "symbol_zone")
data class SymbolZoneEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val zoneName: String,
    @JvmField val parentId: String,
    @JvmField val state: String,
    @JvmField val sort: String,
)
