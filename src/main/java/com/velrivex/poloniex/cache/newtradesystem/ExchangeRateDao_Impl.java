/*
 * Room DAO for the exchange_rate table, offering bulk insert, delete-all and a live query as
 * RxJava types. The constructor builds the insertion adapter and the shared delete statement once.
 * The numbered callables reach them, and __db, through this instance. The write methods return
 * Completables that do nothing until subscribed.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class ExchangeRateDao_Impl implements ExchangeRateDao {
  public final PoloDatabase_Impl __db;

  public final EntityInsertionAdapter __insertionAdapterOfExchangeRateEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExchangeRateDao_Impl(PoloDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfExchangeRateEntity = new ExchangeRateDao_Impl$1(__db);
    this.__preparedStmtOfDeleteAll = new ExchangeRateDao_Impl$2(__db);
  }

  @Override
  public Completable insertAll(final ArrayList<ExchangeRateEntity> entities) {
    return Completable.fromCallable(new ExchangeRateDao_Impl$3(this, entities));
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new ExchangeRateDao_Impl$4(this));
  }

  @Override
  public Observable<List<ExchangeRateEntity>> getAll() {
    final String _sql = "SELECT * FROM exchange_rate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable and emits a fresh list whenever a write invalidates exchange_rate.
    // The false argument means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"exchange_rate"}, new ExchangeRateDao_Impl$5(this, _statement));
  }
}
