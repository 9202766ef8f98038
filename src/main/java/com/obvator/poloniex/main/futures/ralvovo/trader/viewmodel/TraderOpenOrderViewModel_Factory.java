/*
 * Supplies TraderOpenOrderViewModel instances to Dagger, each built from a FutureRepository, a
 * SharedPreferences store and the Application. Providers are fixed at construction and resolved
 * only when a view model is requested. get forwards them to provideInstance, which calls get on
 * each and runs the view model constructor. The static helpers cover creating the factory and
 * building the view model from ready objects.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderOpenOrderViewModel_Factory
    implements Factory<TraderOpenOrderViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Yields the SharedPreferences given to the view model as its second argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public TraderOpenOrderViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderOpenOrderViewModel get() {
    // No instance is cached; every call yields a separate view model.
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderOpenOrderViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new TraderOpenOrderViewModel_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderOpenOrderViewModel newTraderOpenOrderViewModel(
      FutureRepository futureRepository, SharedPreferences sharedPreferences, Application context) {
    return new TraderOpenOrderViewModel(futureRepository, sharedPreferences, context);
  }

  public static TraderOpenOrderViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Arguments are resolved left to right: repository, preferences, Application.
    return new TraderOpenOrderViewModel(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }
}
