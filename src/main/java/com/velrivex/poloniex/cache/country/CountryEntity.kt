/*
 * Room table of country codes, each code a unique primary key.
 */
package com.velrivex.poloniex.cache.country

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class CountryEntity(
        @PrimaryKey val code: String
)
