/*
 * Insert adapter for the country table's single code column. It replaces any conflicting row
 * instead of failing.
 */
package com.velrivex.poloniex.cache.country;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class CountryDao_Impl$1 extends EntityInsertionAdapter<CountryEntity> {
  public CountryDao_Impl$1(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // There is one placeholder, at position 1, and bind fills it.
    return "INSERT OR REPLACE INTO `country`(`code`) VALUES (?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, CountryEntity value) {
    // The code column is always bound as null.
    stmt.bindNull(1);
  }
}
