/*
 * Shared Room statement that deletes the market_favorites rows whose name equals the single bound
 * parameter; Room compiles it once and reuses it.
 */
package com.velrivex.poloniex.cache.favorites;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteCurrencyDao_Impl$2
  extends SharedSQLiteStatement
{
  public FavoriteCurrencyDao_Impl$2(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM market_favorites WHERE name = ?";
  }
}
