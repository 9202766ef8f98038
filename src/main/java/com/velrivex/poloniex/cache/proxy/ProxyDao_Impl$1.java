/*
 * Room insertion adapter for the proxy table that writes one name column per entity.
 */
package com.velrivex.poloniex.cache.proxy;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ProxyDao_Impl$1 extends EntityInsertionAdapter<ProxyEntity> {
  public ProxyDao_Impl$1(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes an insert that clashes with an existing row on a unique key delete that row
    // and write the new one.
    return "INSERT OR REPLACE INTO `proxy`(`name`) VALUES (?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final ProxyEntity value) {
    // A null name becomes SQL NULL instead of being passed to bindString.
    if (value.name == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.name);
    }
  }
}
