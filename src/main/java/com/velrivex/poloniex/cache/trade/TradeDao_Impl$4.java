/*
 * Runs the shared clear statement of a TradeDao_Impl inside a transaction and returns null,
 * serving as the body of deleteTrades.
 */
package com.velrivex.poloniex.cache.trade;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class TradeDao_Impl$4 implements Callable<Void> {
  public final TradeDao_Impl dao;

  public TradeDao_Impl$4(TradeDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  public Void call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfClear.acquire();
    dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before the finally block commits the delete; if executeUpdateDelete
      // throws, endTransaction rolls it back.
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      dao.database.endTransaction();
      // Releasing only after endTransaction hands the statement back for the next clear.
      dao.__preparedStmtOfClear.release(_stmt);
    }
  }
}
