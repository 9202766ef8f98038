/*
 * Dagger factory that builds CacheBalanceStore from a PoloDatabase. get and provideInstance ask
 * the provider for a database on every call and construct a new store each time; create wraps a
 * provider in a factory.
 */
package com.velrivex.poloniex.cache.balance;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheBalanceStore_Factory implements Factory<CacheBalanceStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheBalanceStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheBalanceStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheBalanceStore_Factory create(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheBalanceStore_Factory(poloDatabaseProvider);
  }

  /**
   * Builds a store directly from a database the caller already holds, bypassing any provider.
   */
  public static CacheBalanceStore newCacheBalanceStore(PoloDatabase poloDatabase) {
    return new CacheBalanceStore(poloDatabase);
  }

  public static CacheBalanceStore provideInstance(Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheBalanceStore(poloDatabaseProvider.get());
  }
}
