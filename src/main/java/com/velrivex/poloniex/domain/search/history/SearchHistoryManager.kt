package com.velrivex.poloniex.domain.search.history

import com.velrivex.poloniex.domain.search.history.datasource.SearchHistoryRepository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [SearchHistoryManager] Class for manage search history items.
 */
@Singleton
class SearchHistoryManager @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository
) {

}
