/*
 * Dagger factory for StrategyBotInfoViewModel that holds an Application provider and a futures
 * repository provider. Constructing the factory, directly or through create, only stores the
 * providers. get delegates to provideInstance, which resolves both providers and builds a new view
 * model on each call. newStrategyBotInfoViewModel builds one from values the caller has already
 * resolved.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotInfoViewModel_Factory implements Factory<StrategyBotInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public StrategyBotInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public StrategyBotInfoViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new StrategyBotInfoViewModel_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotInfoViewModel newStrategyBotInfoViewModel(Application application,
      FutureRepository futureRepository) {
    return new StrategyBotInfoViewModel(application, futureRepository);
  }

  public static StrategyBotInfoViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The Application provider is asked first and the repository provider second. An exception
    // from either stops construction.
    return new StrategyBotInfoViewModel(applicationProvider.get(), futureRepositoryProvider.get());
  }
}
