/*
 * Carries out CurrencyDao_Impl.deleteAll, running the shared delete statement inside a database
 * transaction.
 */
package com.velrivex.poloniex.cache.currency;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class CurrencyDao_Impl$4 implements Callable<Void> {
  public final CurrencyDao_Impl owner;

  public CurrencyDao_Impl$4(CurrencyDao_Impl owner) {
    this.owner = owner;
  }

  @Override
  public final Void call() {
    // Acquired before the transaction and released in finally, so the statement returns to the DAO
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = owner.__preparedStmtOfDeleteAll.acquire();
    owner.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      owner.__db.setTransactionSuccessful();
      return null;
    } finally {
      owner.__db.endTransaction();
      owner.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
