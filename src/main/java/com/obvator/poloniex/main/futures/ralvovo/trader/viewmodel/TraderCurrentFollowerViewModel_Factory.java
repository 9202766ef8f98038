/*
 * Produces TraderCurrentFollowerViewModel objects for Dagger using a FutureRepository, a
 * FutureManager and the Application. Providers are captured at construction and resolved lazily.
 * Each get call forwards them to provideInstance, which reads every provider and builds a new view
 * model. newTraderCurrentFollowerViewModel covers the case where the caller already holds the
 * three dependencies.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderCurrentFollowerViewModel_Factory
    implements Factory<TraderCurrentFollowerViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the FutureManager passed as the view model's second argument.
   */
  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<Application> applicationProvider;

  public TraderCurrentFollowerViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderCurrentFollowerViewModel get() {
    // No caching happens here, so two get calls yield two distinct view models.
    return provideInstance(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderCurrentFollowerViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    return new TraderCurrentFollowerViewModel_Factory(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderCurrentFollowerViewModel newTraderCurrentFollowerViewModel(
      FutureRepository futureRepository, FutureManager futureManager, Application context) {
    // Takes no providers; the given objects go straight to the constructor.
    return new TraderCurrentFollowerViewModel(futureRepository, futureManager, context);
  }

  public static TraderCurrentFollowerViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    // Argument order must match the view model constructor: repository, manager, Application.
    return new TraderCurrentFollowerViewModel(futureRepositoryProvider.get(), futureManagerProvider.get(), applicationProvider.get());
  }
}
