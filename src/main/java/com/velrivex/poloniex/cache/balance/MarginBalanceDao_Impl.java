/*
 * Room DAO for margin_balance that keeps the database and a shared delete-all statement, and
 * exposes deleteAll as a lazy Completable.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;

public final class MarginBalanceDao_Impl implements MarginBalanceDao {
  public final PoloDatabase_Impl __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MarginBalanceDao_Impl(PoloDatabase_Impl __db) {
    this.__db = __db;
    // The insertion adapter is constructed but not retained.
    new MarginBalanceDao_Impl$1(__db);
    this.__preparedStmtOfDeleteAll = new MarginBalanceDao_Impl$2(__db);
  }

  @Override
  public final Completable deleteAll() {
    // Each call makes a new task, and nothing runs until the Completable is subscribed.
    return Completable.fromCallable(new MarginBalanceDao_Impl$4(this));
  }
}
