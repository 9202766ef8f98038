/*
 * Supplies FuturesCTFollowerPnlVM objects, each built from an Application and a FutureRepository.
 * get() forwards the two stored providers to provideInstance, which resolves them and constructs
 * the view-model, so no instance is reused between calls.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerPnlVM_Factory implements Factory<FuturesCTFollowerPnlVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public FuturesCTFollowerPnlVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  public static FuturesCTFollowerPnlVM_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTFollowerPnlVM_Factory(applicationProvider, futureRepositoryProvider);
  }

  /**
   * Constructs directly from dependencies that are already resolved, without using any provider.
   */
  public static FuturesCTFollowerPnlVM newFuturesCTFollowerPnlVM(Application application,
      FutureRepository futureRepository) {
    return new FuturesCTFollowerPnlVM(application, futureRepository);
  }

  /**
   * Resolution happens on every call. A null provider shows up as a NullPointerException here,
   * since the constructor stores the providers without a check.
   */
  public static FuturesCTFollowerPnlVM provideInstance(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new FuturesCTFollowerPnlVM(applicationProvider.get(), futureRepositoryProvider.get());
  }

  @Override
  public FuturesCTFollowerPnlVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider);
  }
}
