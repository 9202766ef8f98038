/*
 * A Dagger factory that builds a CachePreferenceStore around the database taken from a provider.
 */
package com.velrivex.poloniex.cache.preference;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachePreferenceStore_Factory implements Factory<CachePreferenceStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CachePreferenceStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CachePreferenceStore get() {
    // Nothing is cached: each get asks the provider for the database and wraps it in a new store.
    return provideInstance(poloDatabaseProvider);
  }

  public static CachePreferenceStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CachePreferenceStore_Factory(poloDatabaseProvider);
  }

  /**
   * Builds a store from a database already in hand, without going through a provider.
   */
  public static CachePreferenceStore newCachePreferenceStore(PoloDatabase poloDatabase) {
    return new CachePreferenceStore(poloDatabase);
  }

  public static CachePreferenceStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CachePreferenceStore(poloDatabaseProvider.get());
  }
}
