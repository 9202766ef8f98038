/*
 * Binds a TransferTradableEntity's currency as the only value of the transfer_tradable insert. A
 * conflicting row is replaced instead of causing an error.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TransferTradableDao_Impl$1 extends EntityInsertionAdapter<TransferTradableEntity> {
  public TransferTradableDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `transfer_tradable`(`currency`) VALUES (?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, TransferTradableEntity value) {
    // A null currency is written as SQL NULL.
    if (value.currency == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.currency);
    }
  }
}
