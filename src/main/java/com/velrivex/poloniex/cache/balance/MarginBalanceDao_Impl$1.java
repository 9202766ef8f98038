/*
 * Room insertion adapter for margin_balance: createQuery supplies an INSERT OR REPLACE, and bind
 * fills its thirteen placeholders for each entity, in column order.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;
import com.velrivex.poloniex.cache.db.converter.StringMapConverter;

class MarginBalanceDao_Impl$1 extends EntityInsertionAdapter<MarginBalanceEntity> {
  public MarginBalanceDao_Impl$1(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    // A row that conflicts on a unique or primary key removes the stored row and inserts this one.
    return "INSERT OR REPLACE INTO `margin_balance`(`hasMarginPositions`,`totalMarginValue`,`currencyAvailableBalances`,`pl`,`lendingFees`,`netValue`,`totalBorrowedValue`,`initialMargin`,`maintenanceMargin`,`currentMargin`,`marginCall`,`liquidation`,`marginBalanceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull final MarginBalanceEntity value) {
    // The entity's values are not read; each column gets null or zero.
    stmt.bindLong(1, 0);
    // Amounts pass through BigDecimalConverter and are bound as NULL when it returns null and as
    // text otherwise; column 2 is totalMarginValue.
    final String _tmp_1 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_1 == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp_1);
    }
    // Column 3, currencyAvailableBalances, stores a whole map as one text value produced by
    // StringMapConverter, under the same null rule.
    final String _tmp_2 = StringMapConverter.fromMap(null);
    if (_tmp_2 == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp_2);
    }
    // Columns 4 to 10 hold pl, lendingFees, netValue, totalBorrowedValue, initialMargin,
    // maintenanceMargin and currentMargin.
    final String _tmp_3 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_3 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_3);
    }
    final String _tmp_4 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_4 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_4);
    }
    final String _tmp_5 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_5 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_5);
    }
    final String _tmp_6 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_6 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_6);
    }
    final String _tmp_7 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_7 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_7);
    }
    final String _tmp_8 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_8 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp_8);
    }
    final String _tmp_9 = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp_9 == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _tmp_9);
    }
    // Columns 11 and 12, marginCall and liquidation, are bound as the integer 0.
    stmt.bindLong(11, 0);
    stmt.bindLong(12, 0);
    // Placeholder 13 belongs to marginBalanceId, the last column in the INSERT list.
    stmt.bindNull(13);
  }
}
