/*
 * Carries out TransferBalanceDao_Impl.deleteAll, running the shared delete statement inside a
 * database transaction.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class TransferBalanceDao_Impl$4 implements Callable<Void> {
  public final TransferBalanceDao_Impl dao;

  public TransferBalanceDao_Impl$4(TransferBalanceDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  public final Void call() {
    // Acquired before the transaction and released in finally, so the statement returns to the DAO
    // even when the delete throws.
    final SupportSQLiteStatement stmt = dao.deleteStatement.acquire();
    dao.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      dao.database.setTransactionSuccessful();
      return null;
    } finally {
      dao.database.endTransaction();
      dao.deleteStatement.release(stmt);
    }
  }
}
