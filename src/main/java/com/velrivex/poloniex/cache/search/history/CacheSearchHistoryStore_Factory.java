/*
 * Builds CacheSearchHistoryStore instances for Dagger from a provider of PoloDatabase. get and
 * provideInstance ask the provider for a database on every call, while newCacheSearchHistoryStore
 * takes a database the caller already holds.
 */
package com.velrivex.poloniex.cache.search.history;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheSearchHistoryStore_Factory implements Factory<CacheSearchHistoryStore> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public CacheSearchHistoryStore_Factory(Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public CacheSearchHistoryStore get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static CacheSearchHistoryStore_Factory create(
      Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheSearchHistoryStore_Factory(poloDatabaseProvider);
  }

  public static CacheSearchHistoryStore provideInstance(
      Provider<PoloDatabase> poloDatabaseProvider) {
    return new CacheSearchHistoryStore(poloDatabaseProvider.get());
  }

  public static CacheSearchHistoryStore newCacheSearchHistoryStore(PoloDatabase poloDatabase) {
    return new CacheSearchHistoryStore(poloDatabase);
  }
}
