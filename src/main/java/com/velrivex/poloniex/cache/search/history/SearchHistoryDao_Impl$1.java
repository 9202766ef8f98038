/*
 * Room insertion adapter that writes a SearchHistoryEntity into search_history, turning its date
 * into a long and its type into text.
 */
package com.velrivex.poloniex.cache.search.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.DateConverter;
import com.velrivex.poloniex.cache.db.converter.SearchHistoryTypeConverter;

class SearchHistoryDao_Impl$1 extends EntityInsertionAdapter<SearchHistoryEntity> {
  public SearchHistoryDao_Impl$1(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, a row that clashes with an existing one on a unique key replaces it, so
    // re-adding an entry rewrites its name, date and type.
    return "INSERT OR REPLACE INTO `search_history`(`id`,`name`,`date`,`type`) VALUES (?,?,?,?)";
  }

  // Every column is bound from the entity: 1 = id, 2 = name, 3 = date, 4 = type.
  @Override
  public void bind(final SupportSQLiteStatement stmt, final SearchHistoryEntity value) {
    // id and name go to bindString without a null check, so both are expected to be non-null here.
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, DateConverter.fromDate(value.getDate()));
    final String _tmp_1;
    // The type becomes SQL NULL when SearchHistoryTypeConverter returns null, while the date has
    // no such branch and always goes through bindLong.
    _tmp_1 = SearchHistoryTypeConverter.fromSearchHistoryType(value.getType());
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_1);
    }
  }
}
