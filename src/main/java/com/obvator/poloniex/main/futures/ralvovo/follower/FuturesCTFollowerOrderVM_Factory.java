/*
 * Constructs FuturesCTFollowerOrderVM instances from an Application, a FutureRepository and
 * SharedPreferences. The constructor and create() only record the providers. get() delegates to
 * provideInstance, which resolves all three and passes them, in constructor order, to a new
 * view-model.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerOrderVM_Factory implements Factory<FuturesCTFollowerOrderVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Source of the SharedPreferences the view-model receives; this provider, not the factory,
   * chooses the preferences instance.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FuturesCTFollowerOrderVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static FuturesCTFollowerOrderVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerOrderVM_Factory(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }

  public static FuturesCTFollowerOrderVM newFuturesCTFollowerOrderVM(Application application,
      FutureRepository futureRepository, SharedPreferences sharedPreferences) {
    return new FuturesCTFollowerOrderVM(application, futureRepository, sharedPreferences);
  }

  /**
   * The provider calls run left to right because Java evaluates arguments in that order, so the
   * application is obtained before the repository and the preferences.
   */
  public static FuturesCTFollowerOrderVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FuturesCTFollowerOrderVM(applicationProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Each call returns a distinct view-model; the factory holds no instance.
   */
  @Override
  public FuturesCTFollowerOrderVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider);
  }
}
