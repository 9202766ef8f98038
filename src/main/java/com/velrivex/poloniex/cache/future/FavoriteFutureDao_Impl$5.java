/*
 * Callable that writes a whole list of future favorites through the replacing insertAdapter in one
 * transaction, so either every row lands or none does.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class FavoriteFutureDao_Impl$5
  implements Callable<Void>
{
  public final FavoriteFutureDao_Impl dao;
  public final ArrayList list;
  
  public FavoriteFutureDao_Impl$5(FavoriteFutureDao_Impl dao, ArrayList list)
  {
    this.dao = dao;
    this.list = list;
  }
  
  @Override
  public final Void call()
  {
    FavoriteFutureDao_Impl localDao = this.dao;
    RoomDatabase localRoomDatabase = localDao.database;
    localRoomDatabase.beginTransaction();
    try
    {
      localDao.insertAdapter.insert(this.list);
      // Reached only when every insert succeeded; otherwise finally ends the transaction without
      // it and the whole batch is rolled back.
      localRoomDatabase.setTransactionSuccessful();
    }
    finally
    {
      localRoomDatabase.endTransaction();
    }
    return null;
  }
}
