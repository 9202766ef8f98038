/*
 * Dagger factory that builds NewTradeSystemLocalDataSourceImpl from a PoloDatabase provider. get
 * and provideInstance take the database from the provider and construct a new data source on every
 * call, with no caching here. newNewTradeSystemLocalDataSourceImpl does the same with a database
 * passed in directly, and create wraps a provider in a factory.
 */
package com.velrivex.poloniex.cache.newtradesystem;

import com.velrivex.poloniex.cache.db.PoloDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewTradeSystemLocalDataSourceImpl_Factory implements Factory<NewTradeSystemLocalDataSourceImpl> {
  private final Provider<PoloDatabase> poloDatabaseProvider;

  public NewTradeSystemLocalDataSourceImpl_Factory(
      Provider<PoloDatabase> poloDatabaseProvider) {
    this.poloDatabaseProvider = poloDatabaseProvider;
  }

  @Override
  public NewTradeSystemLocalDataSourceImpl get() {
    return provideInstance(poloDatabaseProvider);
  }

  public static NewTradeSystemLocalDataSourceImpl_Factory create(
      Provider<PoloDatabase> poloDatabaseProvider) {
    return new NewTradeSystemLocalDataSourceImpl_Factory(poloDatabaseProvider);
  }

  public static NewTradeSystemLocalDataSourceImpl newNewTradeSystemLocalDataSourceImpl(
      PoloDatabase poloDatabase) {
    return new NewTradeSystemLocalDataSourceImpl(poloDatabase);
  }

  public static NewTradeSystemLocalDataSourceImpl provideInstance(
      Provider<PoloDatabase> poloDatabaseProvider) {
    // Provider.get runs on every call, so the provider passed in decides whether the database is
    // shared.
    return new NewTradeSystemLocalDataSourceImpl(poloDatabaseProvider.get());
  }
}
