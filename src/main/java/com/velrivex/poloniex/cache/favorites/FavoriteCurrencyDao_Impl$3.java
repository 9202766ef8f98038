/*
 * Shared Room statement that empties market_favorites; it has no parameters, so nothing is bound
 * before it runs.
 */
package com.velrivex.poloniex.cache.favorites;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteCurrencyDao_Impl$3
  extends SharedSQLiteStatement
{
  public FavoriteCurrencyDao_Impl$3(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM market_favorites";
  }
}
