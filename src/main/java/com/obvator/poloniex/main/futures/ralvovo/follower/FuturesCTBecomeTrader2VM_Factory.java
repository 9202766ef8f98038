/*
 * Supplies FuturesCTBecomeTrader2VM objects to Dagger, wiring in an Application, a
 * FutureRepository and a FutureManager. The constructor or create() stores the providers once.
 * Every get() call goes through provideInstance, which pulls one value from each provider and
 * constructs a new view-model with them.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTBecomeTrader2VM_Factory implements Factory<FuturesCTBecomeTrader2VM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureManager> futureManagerProvider;

  public FuturesCTBecomeTrader2VM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureManagerProvider = futureManagerProvider;
  }

  public static FuturesCTBecomeTrader2VM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider) {
    return new FuturesCTBecomeTrader2VM_Factory(applicationProvider, futureRepositoryProvider, futureManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is consulted and no lookup order
   * applies.
   */
  public static FuturesCTBecomeTrader2VM newFuturesCTBecomeTrader2VM(Application application,
      FutureRepository futureRepository, FutureManager futureManager) {
    return new FuturesCTBecomeTrader2VM(application, futureRepository, futureManager);
  }

  /**
   * The argument order must match the view-model constructor: application, repository, manager.
   * The providers are queried in that order, and none is checked for null beforehand.
   */
  public static FuturesCTBecomeTrader2VM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider) {
    return new FuturesCTBecomeTrader2VM(applicationProvider.get(), futureRepositoryProvider.get(), futureManagerProvider.get());
  }

  /**
   * Returns a distinct object per call; two get() calls yield two view-models even if the
   * providers return the same repository and manager.
   */
  @Override
  public FuturesCTBecomeTrader2VM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, futureManagerProvider);
  }
}
