/*
 * Declares an empty interface; implementations have no members to supply.
 */
package com.velrivex.poloniex.domain.search.history.datasource

interface SearchHistoryRepository {

}
