/*
 * Dagger factory for StrategyDetailViewModel that stores an Application provider and a futures
 * repository provider. Neither the constructor nor create resolves them. get passes both to
 * provideInstance, which calls get on each one and constructs a new view model on every call.
 * newStrategyDetailViewModel builds one directly from dependencies the caller has already
 * resolved.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyDetailViewModel_Factory implements Factory<StrategyDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public StrategyDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public StrategyDetailViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new StrategyDetailViewModel_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyDetailViewModel newStrategyDetailViewModel(Application application,
      FutureRepository futureRepository) {
    return new StrategyDetailViewModel(application, futureRepository);
  }

  public static StrategyDetailViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The Application is resolved before the repository, and an exception from either provider
    // means no view model is created.
    return new StrategyDetailViewModel(applicationProvider.get(), futureRepositoryProvider.get());
  }
}
