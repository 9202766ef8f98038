/*
 * Creates TraderPnlsViewModel instances for Dagger from a FutureRepository and the Application.
 * Both providers are stored once and read when get delegates to provideInstance, which builds a
 * new view model per call. The static helpers build the factory or the view model directly.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderPnlsViewModel_Factory implements Factory<TraderPnlsViewModel> {
  /**
   * Supplies the repository passed first to the view model.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public TraderPnlsViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderPnlsViewModel get() {
    return provideInstance(futureRepositoryProvider, applicationProvider);
  }

  public static TraderPnlsViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new TraderPnlsViewModel_Factory(futureRepositoryProvider, applicationProvider);
  }

  public static TraderPnlsViewModel newTraderPnlsViewModel(FutureRepository futureRepository,
      Application context) {
    // Takes resolved objects, so no provider is consulted.
    return new TraderPnlsViewModel(futureRepository, context);
  }

  public static TraderPnlsViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<Application> applicationProvider) {
    // The repository is resolved before the Application, following constructor parameter order.
    return new TraderPnlsViewModel(futureRepositoryProvider.get(), applicationProvider.get());
  }
}
