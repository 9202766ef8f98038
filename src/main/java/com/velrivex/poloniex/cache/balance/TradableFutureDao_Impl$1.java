/*
 * Room insertion adapter for tradable_future: createQuery supplies an INSERT OR REPLACE with one
 * placeholder, and bind fills it from the entity's currency field.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TradableFutureDao_Impl$1 extends EntityInsertionAdapter<TradableFutureEntity> {
  public TradableFutureDao_Impl$1(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `tradable_future`(`currency`) VALUES (?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull final TradableFutureEntity value) {
    final String _tmp = value.currency;
    // A null currency is bound as SQL NULL and any other value as text.
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
  }
}
