/*
 * Dagger factory for StrategyBotOpenOrderViewModel built from an Application provider and a
 * futures repository provider. The constructor and create only store the providers, so no
 * dependency is looked up while the factory is built. get forwards them to provideInstance, which
 * calls get on each one and constructs a fresh view model every time.
 * newStrategyBotOpenOrderViewModel accepts resolved values instead and never touches a provider.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotOpenOrderViewModel_Factory implements Factory<StrategyBotOpenOrderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public StrategyBotOpenOrderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public StrategyBotOpenOrderViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotOpenOrderViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new StrategyBotOpenOrderViewModel_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotOpenOrderViewModel newStrategyBotOpenOrderViewModel(
      Application application, FutureRepository futureRepository) {
    return new StrategyBotOpenOrderViewModel(application, futureRepository);
  }

  public static StrategyBotOpenOrderViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The arguments are evaluated left to right, so the Application is resolved before the
    // repository. If either provider throws, no view model is built.
    return new StrategyBotOpenOrderViewModel(applicationProvider.get(), futureRepositoryProvider.get());
  }
}
