/*
 * Room DAO for complete_balance that holds the database, an insertion adapter and a shared
 * delete-all statement, all built in the constructor against the same database.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;

public final class CompleteBalanceDao_Impl implements CompleteBalanceDao {
  public final PoloDatabase_Impl __db;

  public final EntityInsertionAdapter<CompleteBalanceEntity> __insertionAdapterOfCompleteBalanceEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CompleteBalanceDao_Impl(PoloDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteBalanceEntity = new CompleteBalanceDao_Impl$1(__db);
    this.__preparedStmtOfDeleteAll = new CompleteBalanceDao_Impl$2(__db);
  }

  @Override
  public final Completable deleteAll() {
    // Nothing runs until subscription. Each call makes a new task, but all tasks share __db and
    // __preparedStmtOfDeleteAll.
    return Completable.fromCallable(new CompleteBalanceDao_Impl$4(this));
  }
}
