/*
 * Room deletion adapter that removes the future_favorite row matching an entity's symbol. Only the
 * symbol is bound, so addTime has no say in which row is removed.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteFutureDao_Impl$2
  extends EntityDeletionOrUpdateAdapter<FutureFavoriteEntity>
{
  public FavoriteFutureDao_Impl$2(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, FutureFavoriteEntity paramFutureFavoriteEntity)
  {
    String symbol = paramFutureFavoriteEntity.symbol;
    // With a null symbol the WHERE compares against NULL, which matches no row in SQL, so the
    // delete removes nothing.
    if (symbol == null)
    {
      paramSupportSQLiteStatement.bindNull(1);
      return;
    }
    paramSupportSQLiteStatement.bindString(1, symbol);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM `future_favorite` WHERE `symbol` = ?";
  }
}
