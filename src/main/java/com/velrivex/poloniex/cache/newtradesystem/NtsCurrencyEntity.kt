/*
 * Maps the nts_currency table in Room, keyed by id, so an insert with the same id under REPLACE
 * overwrites the row.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The visible start and end times are String columns, so any SQL comparison on them would compare
 * text, not numbers. The icon column is the only nullable one.
 */
@Entity(tableName = "nts_currency")
data class NtsCurrencyEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val id: String,
    @ColumnInfo(name = "currencyName") @JvmField val currencyName: String,
    @ColumnInfo(name = "displayName") @JvmField val displayName: String,
    @ColumnInfo(name = "icon") @JvmField val icon: String?,
    @ColumnInfo(name = "quote") @JvmField val quote: Boolean,
    @ColumnInfo(name = "state") @JvmField val state: String,
    @ColumnInfo(name = "visibleStartTime") @JvmField val visibleStartTime: String,
    @ColumnInfo(name = "visibleEndTime") @JvmField val visibleEndTime: String,
    @ColumnInfo(name = "supportCollateral") @JvmField val supportCollateral: Boolean,
    @ColumnInfo(name = "supportBorrow") @JvmField val supportBorrow: Boolean
)
