/*
 * Callable that inserts one future favorite inside a Room transaction through the DAO's
 * insertIgnoreAdapter, and returns null because its result type is Void.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

class FavoriteFutureDao_Impl$4
  implements Callable<Void>
{
  public final FavoriteFutureDao_Impl dao;
  public final FutureFavoriteEntity entity;
  
  public FavoriteFutureDao_Impl$4(FavoriteFutureDao_Impl dao, FutureFavoriteEntity entity)
  {
    this.dao = dao;
    this.entity = entity;
  }
  
  @Override
  public final Void call()
  {
    FavoriteFutureDao_Impl localDao = this.dao;
    RoomDatabase localRoomDatabase = localDao.database;
    localRoomDatabase.beginTransaction();
    try
    {
      localDao.insertIgnoreAdapter.insert(this.entity);
      // Marking success before endTransaction commits the insert. If insert throws, this line is
      // skipped and endTransaction in finally rolls the insert back.
      localRoomDatabase.setTransactionSuccessful();
    }
    finally
    {
      localRoomDatabase.endTransaction();
    }
    return null;
  }
}
