/*
 * Supplies IdvManager objects to Dagger. Each get call resolves an IdvRepository from the stored
 * provider and hands it to the IdvManager constructor.
 */
package com.velrivex.poloniex.domain.idv;

import com.velrivex.poloniex.domain.idv.datasource.IdvRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdvManager_Factory implements Factory<IdvManager> {
  private final Provider<IdvRepository> idvRepositoryProvider;

  public IdvManager_Factory(Provider<IdvRepository> idvRepositoryProvider) {
    this.idvRepositoryProvider = idvRepositoryProvider;
  }

  @Override
  public IdvManager get() {
    return provideInstance(idvRepositoryProvider);
  }

  public static IdvManager_Factory create(Provider<IdvRepository> idvRepositoryProvider) {
    return new IdvManager_Factory(idvRepositoryProvider);
  }

  public static IdvManager newIdvManager(IdvRepository idvRepository) {
    // For callers that already hold a resolved repository; provideInstance differs only in that it
    // first calls get on the provider.
    return new IdvManager(idvRepository);
  }

  public static IdvManager provideInstance(Provider<IdvRepository> idvRepositoryProvider) {
    return new IdvManager(idvRepositoryProvider.get());
  }
}
