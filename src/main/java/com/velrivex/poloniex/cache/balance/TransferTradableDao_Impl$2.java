/*
 * Statement that deletes every row of transfer_tradable, shared so its compiled form can be
 * reused.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TransferTradableDao_Impl$2 extends SharedSQLiteStatement {
  public TransferTradableDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM transfer_tradable";
  }
}
