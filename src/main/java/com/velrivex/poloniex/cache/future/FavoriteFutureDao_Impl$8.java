/*
 * Query callable behind the DAO's getAll stream. Each call runs the held query on the DAO's
 * database and turns every cursor row into a FutureFavoriteEntity. finalize hands the query back
 * to Room's pool.
 */
package com.velrivex.poloniex.cache.future;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class FavoriteFutureDao_Impl$8
  implements Callable
{
  public final FavoriteFutureDao_Impl dao;
  public final RoomSQLiteQuery query;
  
  public FavoriteFutureDao_Impl$8(FavoriteFutureDao_Impl dao, RoomSQLiteQuery query)
  {
    this.dao = dao;
    this.query = query;
  }
  
  @Override
  public final void finalize()
  {
    query.release();
  }
  
  @Override
  public final Object call()
  {
    Cursor localCursor = DBUtil.query(dao.database, query, false);
    ArrayList localArrayList;
    try
    {
      // getCount sizes the list up front, so adding rows never has to grow it.
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        // Columns are looked up by name on each row. A missing column falls back to null for
        // symbol and 0 for addTime, so a cursor without addTime yields entities with addTime 0.
        int i = localCursor.getColumnIndex("symbol");
        int j = localCursor.getColumnIndex("addTime");
        String str = i == -1 ? null : localCursor.getString(i);
        long l = j == -1 ? 0L : localCursor.getLong(j);
        localArrayList.add(new FutureFavoriteEntity(str, l));
      }
    }
    finally
    {
      localCursor.close();
    }
    return localArrayList;
  }
}
