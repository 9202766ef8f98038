package com.velrivex.poloniex.cache.future;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FavoriteFutureDao_Impl$9
  extends EntityInsertionAdapter<FutureFavoriteEntity>
{
  public final FavoriteFutureDao_Impl$1 replaceAdapter;

  public FavoriteFutureDao_Impl$9(RoomDatabase paramRoomDatabase, FavoriteFutureDao_Impl$1 replaceAdapter)
  {
    super(paramRoomDatabase);
    this.replaceAdapter = replaceAdapter;
  }
  
  /**
   * Binds the same slots as the replacing adapter: 1 = symbol, 2 = addTime.
   */
  @Override
  public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, FutureFavoriteEntity paramFutureFavoriteEntity)
  {
    replaceAdapter.bind(paramSupportSQLiteStatement, paramFutureFavoriteEntity);
  }
  
  @Override
  public final String createQuery()
  {
    // A row that clashes on symbol is kept as it is, including its addTime.
    return "INSERT OR IGNORE INTO `future_favorite`(`symbol`,`addTime`) VALUES (?,?)";
  }
}
