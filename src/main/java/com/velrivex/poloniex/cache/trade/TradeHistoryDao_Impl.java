/*
 * Trade history DAO that holds the database and a clear-all statement. deleteTradeHistory empties
 * trade_history through TradeHistoryDao_Impl$4, which reads both fields.
 */
package com.velrivex.poloniex.cache.trade;

import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;

public final class TradeHistoryDao_Impl implements TradeHistoryDao {
  public final PoloDatabase_Impl database;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public TradeHistoryDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    new TradeHistoryDao_Impl$1(database);
    this.__preparedStmtOfClear = new TradeHistoryDao_Impl$2(database);
  }

  @Override
  public Completable deleteTradeHistory() {
    // Deferred: the table is cleared only when the Completable is subscribed, and again on each
    // further subscription.
    return Completable.fromCallable(new TradeHistoryDao_Impl$4(this));
  }
}
