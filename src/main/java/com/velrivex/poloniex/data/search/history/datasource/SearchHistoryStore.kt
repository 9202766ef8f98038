package com.velrivex.poloniex.data.search.history.datasource

/**
 * 搜索历史数据
 *
 */
interface SearchHistoryStore {

}
