/*
 * Room-backed implementation of SearchHistoryStore that takes its search-history DAO from the
 * shared PoloDatabase at construction.
 */
package com.velrivex.poloniex.cache.search.history

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means all callers share one store instance.
 */
@Singleton
class CacheSearchHistoryStore @Inject constructor(poloDatabase: PoloDatabase)
    : SearchHistoryStore {

    private val searchHistoryDao = poloDatabase.searchHistoryDao()

}
