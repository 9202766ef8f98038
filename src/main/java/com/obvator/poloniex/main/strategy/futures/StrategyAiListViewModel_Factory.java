/*
 * Supplies StrategyAiListViewModel instances for Dagger from providers of the application, the
 * futures repository, the public markets manager and shared preferences. The create method only
 * stores the providers. Each get call resolves them through provideInstance and builds a fresh
 * view model. newStrategyAiListViewModel does the same construction from values that are already
 * resolved.
 */
package com.obvator.poloniex.main.strategy.futures;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyAiListViewModel_Factory implements Factory<StrategyAiListViewModel> {
  /**
   * These providers are kept for the factory's lifetime. Nothing is read from them until get is
   * called.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StrategyAiListViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StrategyAiListViewModel get() {
    // Each call yields a separate view model built from the providers' current values. Repeated
    // calls never return the same instance from this class.
    return provideInstance(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static StrategyAiListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stores the four providers and returns a new factory. No provider is read at this point.
    return new StrategyAiListViewModel_Factory(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Skips every provider and passes the four arguments straight to the constructor, in the same
   * order as the parameters.
   */
  public static StrategyAiListViewModel newStrategyAiListViewModel(Application application, FutureRepository futureRepository, PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    return new StrategyAiListViewModel(application, futureRepository, publicMarketsManager, sharedPreferences);
  }

  public static StrategyAiListViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The providers are read in argument order: application, futures repository, markets manager,
    // then preferences. Their results go positionally into the constructor.
    return new StrategyAiListViewModel(applicationProvider.get(), futureRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
