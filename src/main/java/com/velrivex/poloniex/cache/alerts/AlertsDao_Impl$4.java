/*
 * Reusable statement that deletes every row in alerts; it has no parameters, so it can run as soon
 * as it is acquired.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AlertsDao_Impl$4 extends SharedSQLiteStatement {
  public AlertsDao_Impl$4(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM alerts";
    return _query;
  }
}
