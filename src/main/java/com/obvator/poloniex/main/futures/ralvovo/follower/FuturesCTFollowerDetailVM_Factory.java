/*
 * Provides FuturesCTFollowerDetailVM objects built from an Application and a FutureRepository.
 * Both providers are held for the factory's lifetime and queried only inside provideInstance,
 * which get() calls. Every request therefore constructs a new view-model from whatever the
 * providers return at that moment.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerDetailVM_Factory implements Factory<FuturesCTFollowerDetailVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public FuturesCTFollowerDetailVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  public static FuturesCTFollowerDetailVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTFollowerDetailVM_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static FuturesCTFollowerDetailVM newFuturesCTFollowerDetailVM(Application application,
      FutureRepository futureRepository) {
    return new FuturesCTFollowerDetailVM(application, futureRepository);
  }

  /**
   * Queries the application provider first, then the repository provider, matching the parameter
   * order of the view-model constructor.
   */
  public static FuturesCTFollowerDetailVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTFollowerDetailVM(applicationProvider.get(), futureRepositoryProvider.get());
  }

  /**
   * Never returns a cached view-model; each call builds a new one.
   */
  @Override
  public FuturesCTFollowerDetailVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }
}
