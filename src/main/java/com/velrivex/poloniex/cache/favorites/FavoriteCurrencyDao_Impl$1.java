/*
 * Room insertion adapter for the market_favorites table. createQuery supplies an INSERT OR REPLACE
 * with one placeholder for the name column, so a conflicting row is replaced instead of raising an
 * error. bind fills that placeholder before each row is written.
 */
package com.velrivex.poloniex.cache.favorites;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteCurrencyDao_Impl$1
  extends EntityInsertionAdapter<FavoriteEntity>
{
  public FavoriteCurrencyDao_Impl$1(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, FavoriteEntity paramFavoriteEntity)
  {
    // fails on a null entity
    paramFavoriteEntity.getClass();
    paramSupportSQLiteStatement.bindNull(1);
  }
  
  @Override
  public final String createQuery()
  {
    return "INSERT OR REPLACE INTO `market_favorites`(`name`) VALUES (?)";
  }
}
