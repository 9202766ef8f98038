/*
 * Callable that deletes one future favorite by symbol through the DAO's deleteAdapter, inside a
 * transaction that commits only if handle returns normally.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

class FavoriteFutureDao_Impl$6
  implements Callable<Void>
{
  public final FavoriteFutureDao_Impl dao;
  public final FutureFavoriteEntity entity;
  
  public FavoriteFutureDao_Impl$6(FavoriteFutureDao_Impl dao, FutureFavoriteEntity entity)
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
      localDao.deleteAdapter.handle(this.entity);
      localRoomDatabase.setTransactionSuccessful();
    }
    finally
    {
      // Runs on both success and failure, so the transaction is never left open on the database.
      localRoomDatabase.endTransaction();
    }
    return null;
  }
}
