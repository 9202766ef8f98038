package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.Entity

/**
 * Every column is text, including sort, so values compare as strings.
 */
@Entity(tableName = "symbol_zone")
data class SymbolZoneEntity(
    val id: String,
    val zoneName: String,
    val parentId: String,
    val state: String,
    val sort: String,
)
