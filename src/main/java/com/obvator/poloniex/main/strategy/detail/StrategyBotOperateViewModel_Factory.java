/*
 * Dagger factory for StrategyBotOperateViewModel that keeps an Application provider and a futures
 * repository provider. Building the factory, directly or through create, resolves nothing. get
 * passes both providers to provideInstance, which asks each one for its value and constructs a new
 * view model per call. newStrategyBotOperateViewModel is the provider-free path for callers that
 * already hold both values.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotOperateViewModel_Factory implements Factory<StrategyBotOperateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public StrategyBotOperateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public StrategyBotOperateViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotOperateViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new StrategyBotOperateViewModel_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static StrategyBotOperateViewModel newStrategyBotOperateViewModel(
      Application application, FutureRepository futureRepository) {
    return new StrategyBotOperateViewModel(application, futureRepository);
  }

  public static StrategyBotOperateViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The Application is resolved first and the repository second, because Java evaluates
    // arguments left to right. A throwing provider prevents construction.
    return new StrategyBotOperateViewModel(applicationProvider.get(), futureRepositoryProvider.get());
  }
}
