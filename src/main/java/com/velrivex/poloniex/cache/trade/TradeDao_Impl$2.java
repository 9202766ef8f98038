/*
 * Shared statement that deletes every row of the trade table. TradeDao_Impl$4 acquires it, runs it
 * and releases it.
 */
package com.velrivex.poloniex.cache.trade;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TradeDao_Impl$2 extends SharedSQLiteStatement {
  public TradeDao_Impl$2(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM trade";
    return _query;
  }
}
