/*
 * Statement that deletes every row of the currency table and is shared for reuse.
 */
package com.velrivex.poloniex.cache.currency;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CurrencyDao_Impl$2 extends SharedSQLiteStatement {
  public CurrencyDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM currency";
  }
}
