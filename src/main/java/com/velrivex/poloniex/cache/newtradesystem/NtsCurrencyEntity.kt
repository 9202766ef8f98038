package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached currency keyed by id. The visible start and end times are kept as text, so SQL compares
 * them as strings, not as numbers.
 */
@Entity(tableName = "nts_currency")
data class NtsCurrencyEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "currencyName") val currencyName: String,
    @ColumnInfo(name = "displayName") val displayName: String,
    @ColumnInfo(name = "icon") val icon: String?,
    @ColumnInfo(name = "quote") val quote: Boolean,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "visibleStartTime") val visibleStartTime: String,
    @ColumnInfo(name = "visibleEndTime") val visibleEndTime: String,
    @ColumnInfo(name = "supportCollateral") val supportCollateral: Boolean,
    @ColumnInfo(name = "supportBorrow") val supportBorrow: Boolean
)
