/*
 * Statement that deletes every row of the country table and is shared for reuse.
 */
package com.velrivex.poloniex.cache.country;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class CountryDao_Impl$2 extends SharedSQLiteStatement {
  public CountryDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM country";
  }
}
