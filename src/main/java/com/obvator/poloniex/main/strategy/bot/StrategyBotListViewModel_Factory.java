/*
 * Dagger factory that builds StrategyBotListViewModel from four providers: the application,
 * futures repository, public markets manager and shared preferences. The factory is created once
 * with the providers; each get() resolves all four again and passes them to the view-model
 * constructor in that order, so every call returns a new view model. newStrategyBotListViewModel
 * builds one from values already at hand.
 */
package com.obvator.poloniex.main.strategy.bot;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotListViewModel_Factory implements Factory<StrategyBotListViewModel> {
  /**
   * Providers are kept instead of resolved values, so dependencies are looked up anew on each
   * get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public StrategyBotListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StrategyBotListViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry point for building the factory; it does the same as the constructor.
   */
  public static StrategyBotListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StrategyBotListViewModel_Factory(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Builds a view model directly, for callers that already hold the dependencies.
   */
  public static StrategyBotListViewModel newStrategyBotListViewModel(Application application,
      FutureRepository futureRepository, PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    return new StrategyBotListViewModel(application, futureRepository, publicMarketsManager, sharedPreferences);
  }

  /**
   * Calls get() on each provider in argument order, which must match the constructor's parameter
   * order; an exception from any provider stops construction.
   */
  public static StrategyBotListViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StrategyBotListViewModel(applicationProvider.get(), futureRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
