/*
 * Room insertion adapter for the alerts table: createQuery supplies an INSERT OR ABORT, and bind
 * fills its twelve placeholders for each entity, in the order the columns are listed.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.AlertTrendConverter;
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;

class AlertsDao_Impl$2 extends EntityInsertionAdapter<AlertEntity> {
  public AlertsDao_Impl$2(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    // A row that conflicts on a unique or primary key makes the statement fail and undo its
    // change, and the error reaches the caller.
    return "INSERT OR ABORT INTO `alerts`(`id`,`deviceId`,`customerId`,`currencyPairId`,`currencyPairName`,`currencyPairDisplayName`,`rate`,`trend`,`createdAt`,`updatedAt`,`deletedAt`,`snoozeUntil`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull final AlertEntity value) {
    // The entity's values are not read; each column gets null or zero.
    stmt.bindNull(1);
    stmt.bindNull(2);
    stmt.bindNull(3);
    // Column 4, currencyPairId, is bound as the integer 0 rather than NULL.
    stmt.bindLong(4, 0);
    stmt.bindNull(5);
    stmt.bindNull(6);
    // A null converter result is bound as SQL NULL and any other result as text; column 7 is rate.
    final String _tmp = BigDecimalConverter.fromBigDecimal(null);
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp);
    }
    // Column 8, trend, follows the same null-or-text rule through AlertTrendConverter.
    final String _tmp_1 = AlertTrendConverter.fromAlertTrend(null);
    if (_tmp_1 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_1);
    }
    stmt.bindNull(9);
    stmt.bindNull(10);
    stmt.bindNull(11);
    stmt.bindNull(12);
  }
}
