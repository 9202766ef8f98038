/*
 * Runs the getAll query and turns each cursor row into a CurrencyEntity through entityFromCursor.
 * RxRoom calls this again whenever the currency table changes.
 */
package com.velrivex.poloniex.cache.currency;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CurrencyDao_Impl$5 implements Callable<List<CurrencyEntity>> {
  public final CurrencyDao_Impl owner;

  public final RoomSQLiteQuery query;

  public CurrencyDao_Impl$5(CurrencyDao_Impl owner, RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final List<CurrencyEntity> call() {
    final Cursor _cursor = DBUtil.query(owner.__db, query, false, null);
    try {
      // The list is presized to the row count, so an empty table gives an empty list and never
      // null.
      final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(CurrencyDao_Impl.entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      // Closed in finally, so a failure while reading a row does not leave the cursor open.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The query is kept for repeated calls and is handed back to Room's pool only here.
    query.release();
  }
}
