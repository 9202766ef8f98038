/*
 * Reusable statement that deletes the alerts row whose id equals parameter 1, which the caller
 * binds before each execution.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class AlertsDao_Impl$3 extends SharedSQLiteStatement {
  public AlertsDao_Impl$3(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM alerts WHERE id = ?";
    return _query;
  }
}
