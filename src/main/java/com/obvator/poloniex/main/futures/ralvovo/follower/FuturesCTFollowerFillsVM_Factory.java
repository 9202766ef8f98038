/*
 * Builds FuturesCTFollowerFillsVM from an Application, a FutureRepository and a SharedPreferences
 * instance. The providers captured at construction are resolved only in provideInstance, which
 * get() calls, and each call returns a newly constructed view-model. The SharedPreferences object
 * passed in is whatever the provider returns, so that provider, not this factory, decides which
 * preferences the view-model reads.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerFillsVM_Factory implements Factory<FuturesCTFollowerFillsVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the view-model's third constructor argument and is resolved on each get() along with
   * the other two providers.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FuturesCTFollowerFillsVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static FuturesCTFollowerFillsVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerFillsVM_Factory(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Builds directly from the supplied objects, with no provider lookup.
   */
  public static FuturesCTFollowerFillsVM newFuturesCTFollowerFillsVM(Application application,
      FutureRepository futureRepository, SharedPreferences sharedPreferences) {
    return new FuturesCTFollowerFillsVM(application, futureRepository, sharedPreferences);
  }

  /**
   * Resolves the application, repository and preferences in that order. A null provider throws a
   * NullPointerException here rather than when the factory was created.
   */
  public static FuturesCTFollowerFillsVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerFillsVM(applicationProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  @Override
  public FuturesCTFollowerFillsVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }
}
