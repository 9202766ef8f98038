package com.velrivex.poloniex.data.search.history

import com.velrivex.poloniex.data.search.history.datasource.SearchHistoryStore
import com.velrivex.poloniex.domain.search.history.datasource.SearchHistoryRepository

/**
 * 搜索历史相关接口
 *
 */
class DataSearchHistoryRepository(private val searchHistoryStore: SearchHistoryStore) :
    SearchHistoryRepository {

}
