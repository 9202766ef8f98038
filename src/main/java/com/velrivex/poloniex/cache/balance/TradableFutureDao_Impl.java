/*
 * Room DAO for tradable_future that keeps the database, an insertion adapter for currency rows and
 * a reusable delete-all statement, all three set once in the constructor.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class TradableFutureDao_Impl implements TradableFutureDao {
  public final PoloDatabase_Impl __db;

  public final EntityInsertionAdapter<TradableFutureEntity> __insertionAdapterOfTradableFutureEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TradableFutureDao_Impl(PoloDatabase_Impl __db) {
    this.__db = __db;
    // Both statement holders are built against the same database that was passed in.
    this.__insertionAdapterOfTradableFutureEntity = new TradableFutureDao_Impl$1(__db);
    this.__preparedStmtOfDeleteAll = new TradableFutureDao_Impl$2(__db);
  }
}
