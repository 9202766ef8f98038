/*
 * Builds ProfitShareDetailViewModel instances for Dagger from two providers, a FutureRepository
 * and the Application. The providers are stored once at construction. Each get call asks both
 * providers for a value and passes the results to the view model constructor, so a new view model
 * is made per call. The static helpers let callers build the factory or the view model directly.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitShareDetailViewModel_Factory
    implements Factory<ProfitShareDetailViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ProfitShareDetailViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfitShareDetailViewModel get() {
    return provideInstance(futureRepositoryProvider, applicationProvider);
  }

  public static ProfitShareDetailViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ProfitShareDetailViewModel_Factory(futureRepositoryProvider, applicationProvider);
  }

  public static ProfitShareDetailViewModel newProfitShareDetailViewModel(
      FutureRepository futureRepository, Application context) {
    return new ProfitShareDetailViewModel(futureRepository, context);
  }

  public static ProfitShareDetailViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    // The repository is fetched before the Application, matching the constructor's parameter
    // order.
    return new ProfitShareDetailViewModel(futureRepositoryProvider.get(), applicationProvider.get());
  }
}
