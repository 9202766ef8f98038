/*
 * Creates CrossMarginManager objects from a CrossMarginRepository provider. The provider is stored
 * at construction. Each get() goes through provideInstance, which resolves the repository and
 * passes it to the CrossMarginManager constructor.
 */
package com.velrivex.poloniex.domain.crossmargin;

import com.velrivex.poloniex.domain.crossmargin.datasource.CrossMarginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrossMarginManager_Factory implements Factory<CrossMarginManager> {
  private final Provider<CrossMarginRepository> crossMarginRepositoryProvider;

  public CrossMarginManager_Factory(
      Provider<CrossMarginRepository> crossMarginRepositoryProvider) {
    this.crossMarginRepositoryProvider = crossMarginRepositoryProvider;
  }

  @Override
  public CrossMarginManager get() {
    return provideInstance(crossMarginRepositoryProvider);
  }

  public static CrossMarginManager_Factory create(
      Provider<CrossMarginRepository> crossMarginRepositoryProvider) {
    return new CrossMarginManager_Factory(crossMarginRepositoryProvider);
  }

  /**
   * For callers that already have a CrossMarginRepository, so no provider is involved.
   */
  public static CrossMarginManager newCrossMarginManager(
      CrossMarginRepository crossMarginRepository) {
    return new CrossMarginManager(crossMarginRepository);
  }

  public static CrossMarginManager provideInstance(
      Provider<CrossMarginRepository> crossMarginRepositoryProvider) {
    // A new CrossMarginManager is built on every call, using whatever repository the provider
    // returns at that point.
    return new CrossMarginManager(crossMarginRepositoryProvider.get());
  }
}
