/*
 * Produces ValnoViaVM instances for Dagger from providers of a FutureRepository, a
 * NavigationManager, SharedPreferences and the Application. It takes the same four dependencies,
 * in the same order, as FuturePositionHistoryVM_Factory. get hands the stored providers to the
 * static provideInstance, which resolves them and calls the constructor. create builds the
 * factory, and newValnoViaVM constructs a view model from values that are already resolved.
 */
package com.obvator.poloniex.main.activity.cm.future;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.navigation.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValnoViaVM_Factory implements Factory<ValnoViaVM> {
  /**
   * Fields hold providers, not values, so each view model gets whatever the providers return at
   * the moment it is created.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public ValnoViaVM_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ValnoViaVM get() {
    // No caching: each call returns a new ValnoViaVM.
    return provideInstance(futureRepositoryProvider, navigationManagerProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static ValnoViaVM_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new ValnoViaVM_Factory(futureRepositoryProvider, navigationManagerProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static ValnoViaVM provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // The providers are resolved in argument order, repository first and application last.
    return new ValnoViaVM(futureRepositoryProvider.get(), navigationManagerProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Bypasses the providers entirely; the arguments go straight to the constructor.
   */
  public static ValnoViaVM newValnoViaVM(FutureRepository futureRepository,
      NavigationManager navigationManager, SharedPreferences sharedPreferences,
      Application application) {
    return new ValnoViaVM(futureRepository, navigationManager, sharedPreferences, application);
  }
}
