/*
 * Builds ValnoViaDetailVM instances for Dagger from providers of a FutureRepository,
 * SharedPreferences and the Application. get passes the stored providers to the static
 * provideInstance, which resolves each one and invokes the constructor. create is the static way
 * to build the factory, and newValnoViaDetailVM accepts values that are already resolved.
 */
package com.obvator.poloniex.main.activity.cm.future;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValnoViaDetailVM_Factory implements Factory<ValnoViaDetailVM> {
  /**
   * Providers are held unresolved and are read only when a view model is built.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public ValnoViaDetailVM_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ValnoViaDetailVM get() {
    // Creates a new view model on every call.
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static ValnoViaDetailVM_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new ValnoViaDetailVM_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static ValnoViaDetailVM provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // Arguments reach the constructor in the order repository, preferences, application; unlike
    // ValnoViaVM_Factory, no NavigationManager is involved.
    return new ValnoViaDetailVM(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }

  public static ValnoViaDetailVM newValnoViaDetailVM(FutureRepository futureRepository,
      SharedPreferences sharedPreferences, Application application) {
    return new ValnoViaDetailVM(futureRepository, sharedPreferences, application);
  }
}
