/*
 * Room DAO for the favorite table, offering insert, bulk insert, delete by symbol and a
 * newest-first live query as RxJava types. The constructor creates the insertion and deletion
 * adapters once. Each write method wraps a numbered callable that reaches those adapters, and
 * __db, through this instance. The returned Completables do nothing until subscribed, and every
 * subscription runs the write again.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDao_Impl implements FavoriteDao {
  public final PoloDatabase_Impl __db;

  public final EntityInsertionAdapter __insertionAdapterOfNTSFavoriteEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfNTSFavoriteEntity;

  public FavoriteDao_Impl(PoloDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfNTSFavoriteEntity = new FavoriteDao_Impl$1(__db);
    this.__deletionAdapterOfNTSFavoriteEntity = new FavoriteDao_Impl$2(__db);
    new FavoriteDao_Impl$3(__db);
    new FavoriteDao_Impl$4(__db);
  }

  @Override
  public Completable insert(final NTSFavoriteEntity entity) {
    return Completable.fromCallable(new FavoriteDao_Impl$5(this, entity));
  }

  @Override
  public Completable insertAll(final ArrayList<NTSFavoriteEntity> entities) {
    return Completable.fromCallable(new FavoriteDao_Impl$6(this, entities));
  }

  @Override
  public Completable delete(final NTSFavoriteEntity entity) {
    return Completable.fromCallable(new FavoriteDao_Impl$7(this, entity));
  }

  @Override
  public Observable<List<NTSFavoriteEntity>> getAll() {
    final String _sql = "SELECT * FROM favorite ORDER BY addTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // After any write that invalidates favorite, the observable re-runs the query and emits the
    // full sorted list again.
    return RxRoom.createObservable(__db, false, new String[]{"favorite"}, new FavoriteDao_Impl$10(this, _statement));
  }
}
