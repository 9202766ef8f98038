/*
 * Reusable statement that empties tradable_future; it takes no parameters, so it can run as soon
 * as it is acquired.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TradableFutureDao_Impl$2 extends SharedSQLiteStatement {
  public TradableFutureDao_Impl$2(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM tradable_future";
    return _query;
  }
}
