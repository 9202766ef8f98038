/*
 * Shared statement that deletes every row of search_history, with one compiled copy reused through
 * acquire and release.
 */
package com.velrivex.poloniex.cache.search.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SearchHistoryDao_Impl$2 extends SharedSQLiteStatement {
  public SearchHistoryDao_Impl$2(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM search_history";
    return _query;
  }
}
