/*
 * Declares an empty Room DAO interface for countries, with no queries.
 */
package com.velrivex.poloniex.cache.country

import androidx.room.Dao

@Dao
interface CountryDao
