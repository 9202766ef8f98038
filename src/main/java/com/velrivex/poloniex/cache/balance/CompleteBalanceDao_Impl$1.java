/*
 * Room insertion adapter for complete_balance: createQuery supplies an INSERT OR ABORT, and bind
 * fills its sixteen placeholders for each entity. They map in order to currency, then fourteen
 * amount columns that pair each value with its Btc counterpart, then completeBalanceId.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;

class CompleteBalanceDao_Impl$1 extends EntityInsertionAdapter<CompleteBalanceEntity> {
  public CompleteBalanceDao_Impl$1(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    // A row that conflicts on a unique or primary key fails the insert instead of replacing the
    // stored row, unlike the margin_balance and tradable_future adapters.
    return "INSERT OR ABORT INTO `complete_balance`(`currency`,`total`,`totalBtc`,`exchange`,`exchangeBtc`,`margin`,`marginBtc`,`lending`,`lendingBtc`,`futures`,`futuresBtc`,`onOrders`,`onOrdersBtc`,`available`,`availableBtc`,`completeBalanceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement stmt,
      @NonNull final CompleteBalanceEntity value) {
    // The entity's values are not read; each column gets null.
    stmt.bindNull(1);
    // Every amount column passes through BigDecimalConverter. A null result is bound as SQL NULL
    // and any other result as text, so stored amounts are strings rather than SQLite numbers.
    final String _tmp = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    // Column 3 is totalBtc; the same null-or-text step repeats for each column from 2 to 15.
    final String _tmp_1 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_1 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp_1);
    }
    // Columns 4 and 5 hold exchange and exchangeBtc.
    final String _tmp_2 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_2 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_2);
    }
    final String _tmp_3 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_3 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_3);
    }
    // Columns 6 and 7 hold margin and marginBtc.
    final String _tmp_4 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_4 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_4);
    }
    final String _tmp_5 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_5 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_5);
    }
    // Columns 8 and 9 hold lending and lendingBtc.
    final String _tmp_6 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_6 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_6);
    }
    final String _tmp_7 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_7 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp_7);
    }
    // Columns 10 and 11 hold futures and futuresBtc.
    final String _tmp_8 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_8 == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _tmp_8);
    }
    final String _tmp_9 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_9 == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmp_9);
    }
    // Columns 12 and 13 hold onOrders and onOrdersBtc.
    final String _tmp_10 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_10 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp_10);
    }
    final String _tmp_11 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_11 == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, _tmp_11);
    }
    // Columns 14 and 15 hold available and availableBtc.
    final String _tmp_12 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_12 == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, _tmp_12);
    }
    final String _tmp_13 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_13 == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, _tmp_13);
    }
    // Placeholder 16 belongs to completeBalanceId, the last column in the INSERT list.
    stmt.bindNull(16);
  }
}
