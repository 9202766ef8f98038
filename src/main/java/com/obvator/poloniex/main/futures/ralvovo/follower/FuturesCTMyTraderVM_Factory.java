/*
 * Dagger factory that builds FuturesCTMyTraderVM from an Application and a FutureRepository. get
 * forwards the stored providers to the static provideInstance, which reads each provider and
 * constructs a new view model, so every get returns a distinct instance. create wraps providers
 * into a factory, and newFuturesCTMyTraderVM builds the view model from values the caller already
 * holds.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTMyTraderVM_Factory implements Factory<FuturesCTMyTraderVM> {
  /**
   * Providers are stored rather than values, so the dependencies are read only when get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public FuturesCTMyTraderVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public FuturesCTMyTraderVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }

  public static FuturesCTMyTraderVM_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTMyTraderVM_Factory(applicationProvider, futureRepositoryProvider);
  }

  public static FuturesCTMyTraderVM provideInstance(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // Java evaluates the arguments left to right, so the application provider is read before the
    // repository provider.
    return new FuturesCTMyTraderVM(applicationProvider.get(), futureRepositoryProvider.get());
  }

  public static FuturesCTMyTraderVM newFuturesCTMyTraderVM(Application application,
      FutureRepository repository) {
    return new FuturesCTMyTraderVM(application, repository);
  }
}
