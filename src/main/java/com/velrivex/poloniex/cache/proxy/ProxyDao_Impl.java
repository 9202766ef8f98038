/*
 * Proxy DAO that keeps the database it is given and constructs a ProxyDao_Impl$1 insertion adapter
 * on that database.
 */
package com.velrivex.poloniex.cache.proxy;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class ProxyDao_Impl implements ProxyDao {
  public final PoloDatabase_Impl database;

  public ProxyDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    new ProxyDao_Impl$1(database);
  }
}
