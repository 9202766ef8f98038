/*
 * Builds CacheRemoteConfigStore instances for Dagger from a provider of PoloDatabase. get and
 * provideInstance ask the provider for a database on every call, while newCacheRemoteConfigStore
 * takes a database the caller already holds.
 */
package com.velrivex.poloniex.cache.remoteConfig;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRemoteConfigStore_Factory implements Factory<CacheRemoteConfigStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheRemoteConfigStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheRemoteConfigStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheRemoteConfigStore_Factory create(
      Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheRemoteConfigStore_Factory(poloDatabaseProvider);
  }

  public static CacheRemoteConfigStore provideInstance(
      Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheRemoteConfigStore(poloDatabaseProvider.get());
  }

  public static CacheRemoteConfigStore newCacheRemoteConfigStore(PoloDatabase poloDatabase) {
    return new CacheRemoteConfigStore(poloDatabase);
  }
}
