/*
 * Room DAO for the future_favorite table. The constructor wires the statement adapters to the
 * database. Each write method wraps one Callable in a Completable, and that Callable runs its
 * statement in a transaction only when the Completable is subscribed. getAll returns an Observable
 * that runs the addTime-descending query through the $8 callable and re-runs it whenever Room
 * reports that future_favorite changed. The callables read the database and adapters through these
 * public fields.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public final class FavoriteFutureDao_Impl
  implements FavoriteFutureDao
{
  public final PoloDatabase_Impl database;
  public final EntityDeletionOrUpdateAdapter<FutureFavoriteEntity> deleteAdapter;
  public final EntityInsertionAdapter<FutureFavoriteEntity> insertAdapter;
  /**
   * Built by FavoriteFutureDao_Impl$9 from the replacing adapter; insert goes through it, while
   * insertAll uses insertAdapter.
   */
  public final EntityInsertionAdapter<FutureFavoriteEntity> insertIgnoreAdapter;
  
  public FavoriteFutureDao_Impl(PoloDatabase_Impl paramRoomDatabase)
  {
    database = paramRoomDatabase;
    FavoriteFutureDao_Impl$1 replaceAdapter = new FavoriteFutureDao_Impl$1(paramRoomDatabase);
    insertAdapter = replaceAdapter;
    insertIgnoreAdapter = new FavoriteFutureDao_Impl$9(paramRoomDatabase, replaceAdapter);
    deleteAdapter = new FavoriteFutureDao_Impl$2(paramRoomDatabase);
    new FavoriteFutureDao_Impl$3(paramRoomDatabase);
  }
  
  @Override
  public final Completable delete(FutureFavoriteEntity futureFavoriteEntity)
  {
    return Completable.fromCallable(new FavoriteFutureDao_Impl$6(this, futureFavoriteEntity));
  }
  
  @Override
  public final Completable insert(FutureFavoriteEntity futureFavoriteEntity)
  {
    return Completable.fromCallable(new FavoriteFutureDao_Impl$4(this, futureFavoriteEntity));
  }
  
  @Override
  public final Completable insertAll(ArrayList paramList)
  {
    return Completable.fromCallable(new FavoriteFutureDao_Impl$5(this, paramList));
  }
  
  @Override
  public final Observable getAll()
  {
    // The query has no bound arguments; the acquired query is released later by the $8 callable's
    // finalize.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM future_favorite ORDER BY addTime DESC", 0);
    return RxRoom.createObservable(database, false, new String[] { "future_favorite" }, new FavoriteFutureDao_Impl$8(this, localRoomSQLiteQuery));
  }
}
