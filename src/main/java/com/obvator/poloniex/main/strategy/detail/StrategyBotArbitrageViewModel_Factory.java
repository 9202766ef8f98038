/*
 * Dagger factory for StrategyBotArbitrageViewModel, built from an Application provider and a
 * futures repository provider. The constructor and create only store the providers. get delegates
 * to provideInstance, which calls get on both providers and constructs a new view model on every
 * call. newStrategyBotArbitrageViewModel takes resolved values instead of providers, so a caller
 * that already holds the dependencies bypasses the providers.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotArbitrageViewModel_Factory implements Factory<StrategyBotArbitrageViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public StrategyBotArbitrageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public StrategyBotArbitrageViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotArbitrageViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new StrategyBotArbitrageViewModel_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotArbitrageViewModel newStrategyBotArbitrageViewModel(
      Application application, FutureRepository futureRepository) {
    return new StrategyBotArbitrageViewModel(application, futureRepository);
  }

  public static StrategyBotArbitrageViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The arguments are evaluated left to right, so the Application is resolved before the
    // repository. If either provider throws, no view model is created.
    return new StrategyBotArbitrageViewModel(applicationProvider.get(), futureRepositoryProvider.get());
  }
}
