/*
 * Room insertion adapter for future_favorite whose INSERT OR REPLACE overwrites a conflicting row
 * instead of failing. bind puts symbol in placeholder 1 and addTime in placeholder 2, matching the
 * column order in createQuery.
 */
package com.velrivex.poloniex.cache.future;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteFutureDao_Impl$1
  extends EntityInsertionAdapter<FutureFavoriteEntity>
{
  public FavoriteFutureDao_Impl$1(RoomDatabase paramRoomDatabase)
  {
    super(paramRoomDatabase);
  }
  
  @Override
  public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, FutureFavoriteEntity paramFutureFavoriteEntity)
  {
    String symbol = paramFutureFavoriteEntity.symbol;
    // A missing symbol is bound through bindNull rather than handed to bindString, so the column
    // is stored as SQL NULL.
    if (symbol == null) {
      paramSupportSQLiteStatement.bindNull(1);
    } else {
      paramSupportSQLiteStatement.bindString(1, symbol);
    }
    paramSupportSQLiteStatement.bindLong(2, paramFutureFavoriteEntity.addTime);
  }
  
  @Override
  public final String createQuery()
  {
    return "INSERT OR REPLACE INTO `future_favorite`(`symbol`,`addTime`) VALUES (?,?)";
  }
}
