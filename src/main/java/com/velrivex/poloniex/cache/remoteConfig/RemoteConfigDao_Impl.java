/*
 * Implements RemoteConfigDao by holding only the database it was built with; it defines no
 * queries.
 */
package com.velrivex.poloniex.cache.remoteConfig;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class RemoteConfigDao_Impl implements RemoteConfigDao {
  private final PoloDatabase_Impl __db;

  public RemoteConfigDao_Impl(PoloDatabase_Impl database) {
    this.__db = database;
  }
}
