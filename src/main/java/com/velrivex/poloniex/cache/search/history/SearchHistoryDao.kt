/*
 * Room DAO interface for search history; it declares no methods.
 */
package com.velrivex.poloniex.cache.search.history

import androidx.room.Dao

@Dao
interface SearchHistoryDao {



}
