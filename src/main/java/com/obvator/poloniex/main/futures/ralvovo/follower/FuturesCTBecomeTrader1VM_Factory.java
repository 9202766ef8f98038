/*
 * Builds FuturesCTBecomeTrader1VM instances for Dagger from an Application and a FutureRepository.
 * The factory keeps the two providers given at construction. On each get() it resolves both and
 * passes them to a new view-model, so callers never receive a shared instance from this class.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTBecomeTrader1VM_Factory implements Factory<FuturesCTBecomeTrader1VM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public FuturesCTBecomeTrader1VM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  public static FuturesCTBecomeTrader1VM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTBecomeTrader1VM_Factory(applicationProvider, futureRepositoryProvider);
  }

  /**
   * Builds the view-model from values already in hand and does not use the providers at all.
   */
  public static FuturesCTBecomeTrader1VM newFuturesCTBecomeTrader1VM(Application application,
      FutureRepository futureRepository) {
    return new FuturesCTBecomeTrader1VM(application, futureRepository);
  }

  /**
   * Resolves the application provider before the repository one, because Java evaluates arguments
   * left to right. A null provider fails here with a NullPointerException, not when the factory is
   * constructed.
   */
  public static FuturesCTBecomeTrader1VM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTBecomeTrader1VM(applicationProvider.get(), futureRepositoryProvider.get());
  }

  @Override
  public FuturesCTBecomeTrader1VM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }
}
