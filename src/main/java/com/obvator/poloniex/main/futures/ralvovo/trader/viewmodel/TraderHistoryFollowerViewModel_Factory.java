/*
 * Makes TraderHistoryFollowerViewModel instances for Dagger from providers of a FutureRepository,
 * a FutureManager and the Application. The factory only stores these providers. Resolution happens
 * in provideInstance, reached through get, which reads all three and calls the view model
 * constructor. The two remaining static methods build either the factory or the view model
 * directly from their arguments.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderHistoryFollowerViewModel_Factory
    implements Factory<TraderHistoryFollowerViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Provider of the FutureManager that becomes the view model's second constructor argument.
   */
  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<Application> applicationProvider;

  public TraderHistoryFollowerViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderHistoryFollowerViewModel get() {
    // Each call constructs a separate view model; nothing is reused between calls.
    return provideInstance(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderHistoryFollowerViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    return new TraderHistoryFollowerViewModel_Factory(futureRepositoryProvider, futureManagerProvider, applicationProvider);
  }

  public static TraderHistoryFollowerViewModel newTraderHistoryFollowerViewModel(
      FutureRepository futureRepository, FutureManager futureManager, Application context) {
    // Skips the providers; the supplied objects go unchanged to the constructor.
    return new TraderHistoryFollowerViewModel(futureRepository, futureManager, context);
  }

  public static TraderHistoryFollowerViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<Application> applicationProvider) {
    // Order matches the constructor: repository, manager, Application.
    return new TraderHistoryFollowerViewModel(futureRepositoryProvider.get(), futureManagerProvider.get(), applicationProvider.get());
  }
}
