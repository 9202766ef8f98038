package com.velrivex.poloniex.cache.preference

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of preference: a value stored as text under its key.
 */
@Entity(tableName = "preference")
data class PreferenceEntity(
        @PrimaryKey @JvmField val key: String,
        @JvmField val value: String
)
