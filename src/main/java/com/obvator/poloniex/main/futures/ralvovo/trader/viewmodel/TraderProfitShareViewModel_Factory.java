/*
 * Builds TraderProfitShareViewModel instances for Dagger from a FutureRepository, a FutureManager
 * and the Application. The providers are stored at construction and left unresolved until get,
 * which passes them to provideInstance. That method calls get on each provider and returns a new
 * view model. The static helpers create the factory or build the view model from objects the
 * caller already holds.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderProfitShareViewModel_Factory
    implements Factory<TraderProfitShareViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Supplies the FutureManager passed as the view model's second argument.
   */
  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<Application> applicationProvider;

  public TraderProfitShareViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderProfitShareViewModel get() {
    // No instance is kept, so repeated calls give distinct view models.
    return provideInstance(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderProfitShareViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    return new TraderProfitShareViewModel_Factory(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderProfitShareViewModel newTraderProfitShareViewModel(
      FutureRepository futureRepository, FutureManager futureManager, Application context) {
    // Passes the given objects straight through, with no provider lookups.
    return new TraderProfitShareViewModel(futureRepository, futureManager, context);
  }

  public static TraderProfitShareViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    // Providers are read in constructor order: repository, manager, Application.
    return new TraderProfitShareViewModel(futureRepositoryProvider.get(), futureManagerProvider.get(), applicationProvider.get());
  }
}
