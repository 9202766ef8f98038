/*
 * Builds CacheTradeStore instances for Dagger from a provider of PoloDatabase. get and
 * provideInstance ask the provider for a database on every call, while newCacheTradeStore takes a
 * database the caller already holds.
 */
package com.velrivex.poloniex.cache.trade;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheTradeStore_Factory implements Factory<CacheTradeStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheTradeStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheTradeStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheTradeStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheTradeStore_Factory(poloDatabaseProvider);
  }

  public static CacheTradeStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheTradeStore(poloDatabaseProvider.get());
  }

  public static CacheTradeStore newCacheTradeStore(PoloDatabase poloDatabase) {
    return new CacheTradeStore(poloDatabase);
  }
}
