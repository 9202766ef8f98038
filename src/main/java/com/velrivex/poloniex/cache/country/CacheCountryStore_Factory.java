/*
 * Dagger factory that builds a CacheCountryStore from a PoloDatabase. get returns a new store each
 * time it is called, so this factory caches no instance. newCacheCountryStore takes a database
 * directly, while create only wraps the provider and does not query it.
 */
package com.velrivex.poloniex.cache.country;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheCountryStore_Factory implements Factory<CacheCountryStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheCountryStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheCountryStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheCountryStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheCountryStore_Factory(poloDatabaseProvider);
  }

  public static CacheCountryStore newCacheCountryStore(PoloDatabase poloDatabase) {
    return new CacheCountryStore(poloDatabase);
  }

  public static CacheCountryStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    // Each call asks the provider again, so whether stores share one database depends on the
    // provider's scope.
    return new CacheCountryStore(poloDatabaseProvider.get());
  }
}
