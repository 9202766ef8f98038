/*
 * Maps a TransferBalanceEntity onto the insert statement that TransferBalanceDao_Impl keeps as its
 * insertionAdapter, writing all five text columns as one row. Room's EntityInsertionAdapter builds
 * the statement from createQuery and calls bind for each entity before executing it. With INSERT
 * OR REPLACE, a row that conflicts with a stored row replaces that row instead of failing.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TransferBalanceDao_Impl$1 extends EntityInsertionAdapter<TransferBalanceEntity> {
  public TransferBalanceDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Placeholders 1 to 5 follow this column list, so bind must use the same positions.
    return "INSERT OR REPLACE INTO `transfer_balance`(`currency`,`exchange`,`margin`,`lending`,`futures`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, TransferBalanceEntity value) {
    // A null field is bound as SQL NULL instead of being passed to bindString.
    if (value.currency == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.currency);
    }
    if (value.exchange == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.exchange);
    }
    if (value.margin == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.margin);
    }
    if (value.lending == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.lending);
    }
    if (value.futures == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.futures);
    }
  }
}
