/*
 * Search history DAO whose constructor builds the insertion adapter and the clear-all statement on
 * the given database.
 */
package com.velrivex.poloniex.cache.search.history;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public SearchHistoryDao_Impl(PoloDatabase_Impl database) {
    new SearchHistoryDao_Impl$1(database);
    new SearchHistoryDao_Impl$2(database);
  }
}
