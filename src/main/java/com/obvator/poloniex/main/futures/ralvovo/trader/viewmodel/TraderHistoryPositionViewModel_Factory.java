/*
 * Constructs TraderHistoryPositionViewModel objects for Dagger, injecting a FutureRepository,
 * SharedPreferences and the Application. Because the factory holds providers instead of values,
 * nothing is resolved until get runs. get then calls provideInstance, which reads each provider
 * and returns a brand-new view model. create mirrors the constructor, and
 * newTraderHistoryPositionViewModel builds the view model from objects the caller already has.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderHistoryPositionViewModel_Factory
    implements Factory<TraderHistoryPositionViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the preferences store passed to the view model as its second argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public TraderHistoryPositionViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderHistoryPositionViewModel get() {
    // Delegates to provideInstance with the stored providers, so a new view model comes back per
    // call.
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderHistoryPositionViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new TraderHistoryPositionViewModel_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static TraderHistoryPositionViewModel newTraderHistoryPositionViewModel(
      FutureRepository futureRepository, SharedPreferences sharedPreferences, Application context) {
    // Uses resolved dependencies directly, with no provider lookups.
    return new TraderHistoryPositionViewModel(futureRepository, sharedPreferences, context);
  }

  public static TraderHistoryPositionViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Provider reads follow constructor order: repository, preferences, Application.
    return new TraderHistoryPositionViewModel(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }
}
