/*
 * Builds CacheProxyStore instances for Dagger from a provider of PoloDatabase. get and
 * provideInstance take a database from the provider on every call, while newCacheProxyStore uses a
 * database the caller already holds.
 */
package com.velrivex.poloniex.cache.proxy;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheProxyStore_Factory implements Factory<CacheProxyStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheProxyStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheProxyStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheProxyStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheProxyStore_Factory(poloDatabaseProvider);
  }

  public static CacheProxyStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheProxyStore(poloDatabaseProvider.get());
  }

  public static CacheProxyStore newCacheProxyStore(PoloDatabase poloDatabase) {
    return new CacheProxyStore(poloDatabase);
  }
}
