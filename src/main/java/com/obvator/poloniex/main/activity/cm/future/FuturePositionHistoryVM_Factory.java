/*
 * Creates FuturePositionHistoryVM instances for Dagger from four dependencies held as providers: a
 * FutureRepository, a NavigationManager, SharedPreferences and the Application. create stores the
 * providers in a factory whose get forwards them to the static provideInstance, and that method
 * resolves each one and calls the constructor. newFuturePositionHistoryVM skips the providers when
 * the values are already in hand.
 */
package com.obvator.poloniex.main.activity.cm.future;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.navigation.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturePositionHistoryVM_Factory implements Factory<FuturePositionHistoryVM> {
  /**
   * The four providers are stored, not resolved, so nothing is fetched until a view model is
   * requested.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public FuturePositionHistoryVM_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FuturePositionHistoryVM get() {
    // Every get builds a new view model; the factory keeps no instance of its own.
    return provideInstance(futureRepositoryProvider, navigationManagerProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static FuturePositionHistoryVM_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new FuturePositionHistoryVM_Factory(futureRepositoryProvider, navigationManagerProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static FuturePositionHistoryVM provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Argument order must follow the constructor exactly: repository, navigation manager,
    // preferences, then application.
    return new FuturePositionHistoryVM(futureRepositoryProvider.get(), navigationManagerProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Same constructor call as provideInstance, but the values are supplied directly, so no provider
   * lookup happens.
   */
  public static FuturePositionHistoryVM newFuturePositionHistoryVM(FutureRepository futureRepository,
      NavigationManager navigationManager, SharedPreferences sharedPreferences, Application application) {
    return new FuturePositionHistoryVM(futureRepository, navigationManager, sharedPreferences, application);
  }
}
