/*
 * Dagger factory that builds a CacheCurrencyStore from a PoloDatabase. get returns a new store
 * each time it is called, so this factory caches no instance. newCacheCurrencyStore takes a
 * database directly, while create only wraps the provider and does not query it.
 */
package com.velrivex.poloniex.cache.currency;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheCurrencyStore_Factory implements Factory<CacheCurrencyStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheCurrencyStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheCurrencyStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheCurrencyStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheCurrencyStore_Factory(poloDatabaseProvider);
  }

  public static CacheCurrencyStore newCacheCurrencyStore(PoloDatabase poloDatabase) {
    return new CacheCurrencyStore(poloDatabase);
  }

  public static CacheCurrencyStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    // Each call asks the provider again, so whether stores share one database depends on the
    // provider's scope.
    return new CacheCurrencyStore(poloDatabaseProvider.get());
  }
}
