/*
 * Deletes every complete_balance row inside a transaction when the Completable from deleteAll is
 * subscribed, reusing the DAO's shared statement.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class CompleteBalanceDao_Impl$4 implements Callable<Void> {
  @NonNull
  public final CompleteBalanceDao_Impl completeBalanceDao;

  public CompleteBalanceDao_Impl$4(@NonNull CompleteBalanceDao_Impl completeBalanceDao) {
    this.completeBalanceDao = completeBalanceDao;
  }

  @Override
  public final Void call() throws Exception {
    final SharedSQLiteStatement _shared = completeBalanceDao.__preparedStmtOfDeleteAll;
    // An acquired statement must go back through release, which the finally block does even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = _shared.acquire();
    completeBalanceDao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Unless success is marked, endTransaction rolls back, so an exception that skips this line
      // undoes the delete.
      completeBalanceDao.__db.setTransactionSuccessful();
      return null;
    } finally {
      completeBalanceDao.__db.endTransaction();
      _shared.release(_stmt);
    }
  }
}
