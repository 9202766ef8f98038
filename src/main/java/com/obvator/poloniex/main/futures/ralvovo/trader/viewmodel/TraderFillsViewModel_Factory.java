/*
 * Builds TraderFillsViewModel instances for Dagger, supplying a FutureRepository, a
 * SharedPreferences store and the Application. The three providers are stored when the factory is
 * made and only read inside provideInstance, which get calls each time a view model is requested.
 * Static create and newTraderFillsViewModel let callers build the factory or the view model
 * without an existing factory instance.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderFillsViewModel_Factory implements Factory<TraderFillsViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Provides the SharedPreferences handed to the view model as its second argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public TraderFillsViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderFillsViewModel get() {
    // Returns a new view model on every call; the factory keeps no reference to it.
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderFillsViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new TraderFillsViewModel_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderFillsViewModel newTraderFillsViewModel(FutureRepository futureRepository,
      SharedPreferences sharedPreferences, Application context) {
    return new TraderFillsViewModel(futureRepository, sharedPreferences, context);
  }

  public static TraderFillsViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Providers are read in constructor order: repository, preferences, Application.
    return new TraderFillsViewModel(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }
}
