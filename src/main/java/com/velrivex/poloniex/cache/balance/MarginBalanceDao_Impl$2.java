/*
 * Reusable statement that empties margin_balance; the DAO's deleteAll task acquires it, runs it in
 * a transaction and releases it.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarginBalanceDao_Impl$2 extends SharedSQLiteStatement {
  public MarginBalanceDao_Impl$2(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM margin_balance";
    return _query;
  }
}
