/*
 * Produces TraderPositionsViewModel instances for Dagger, combining a FutureRepository, a
 * SharedPreferences store and the Application. The constructor only captures providers. Each get
 * call hands them to provideInstance, which resolves every one and builds a new view model. create
 * and newTraderPositionsViewModel give static paths to the factory and to a view model built from
 * already-resolved objects.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderPositionsViewModel_Factory
    implements Factory<TraderPositionsViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Provides the SharedPreferences that becomes the view model's second constructor argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public TraderPositionsViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderPositionsViewModel get() {
    // Each call returns a separate view model; the factory stores none.
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderPositionsViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new TraderPositionsViewModel_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderPositionsViewModel newTraderPositionsViewModel(
      FutureRepository futureRepository, SharedPreferences sharedPreferences, Application context) {
    // Bypasses the providers and calls the constructor with the given objects.
    return new TraderPositionsViewModel(futureRepository, sharedPreferences, context);
  }

  public static TraderPositionsViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Resolution order matches the constructor: repository, preferences, Application.
    return new TraderPositionsViewModel(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }
}
