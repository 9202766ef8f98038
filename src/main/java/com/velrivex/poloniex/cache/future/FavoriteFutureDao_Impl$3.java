/*
 * Shared statement that deletes every row of future_favorite; it takes no parameters, and Room
 * compiles it once and reuses it.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteFutureDao_Impl$3
  extends SharedSQLiteStatement
{
  public FavoriteFutureDao_Impl$3(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM future_favorite";
  }
}
