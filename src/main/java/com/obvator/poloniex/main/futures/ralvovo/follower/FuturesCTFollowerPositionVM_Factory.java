/*
 * Creates FuturesCTFollowerPositionVM instances from an Application, a FutureRepository and
 * SharedPreferences. The providers are captured once. Every get() resolves each of them through
 * provideInstance and builds a new view-model, so two requests give two separate objects even when
 * the providers return shared dependencies.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerPositionVM_Factory implements Factory<FuturesCTFollowerPositionVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the SharedPreferences argument, the last of the view-model's three constructor
   * parameters.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FuturesCTFollowerPositionVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static FuturesCTFollowerPositionVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerPositionVM_Factory(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Takes ready objects and passes them straight through, so no provider is queried.
   */
  public static FuturesCTFollowerPositionVM newFuturesCTFollowerPositionVM(Application application,
      FutureRepository futureRepository, SharedPreferences sharedPreferences) {
    return new FuturesCTFollowerPositionVM(application, futureRepository, sharedPreferences);
  }

  /**
   * The argument order (application, repository, preferences) must stay aligned with the
   * view-model constructor. The providers are called in that order, and none is checked for null
   * first.
   */
  public static FuturesCTFollowerPositionVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerPositionVM(applicationProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  @Override
  public FuturesCTFollowerPositionVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }
}
