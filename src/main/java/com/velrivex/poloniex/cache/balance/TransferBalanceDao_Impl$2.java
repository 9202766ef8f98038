/*
 * Statement that empties the whole transfer_balance table, shared so one compiled form can be
 * reused.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TransferBalanceDao_Impl$2 extends SharedSQLiteStatement {
  public TransferBalanceDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM transfer_balance";
  }
}
