/*
 * Builds SlideFutureMarketViewModel for Dagger from providers of the Application, the new trade
 * system repository and the customer manager. Unlike the all-markets factory, the Application
 * comes first here, and every path keeps that order into the constructor.
 */
package com.obvator.poloniex.main.futures.slide.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideFutureMarketViewModel_Factory implements Factory<SlideFutureMarketViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  /**
   * Keeps the three providers without resolving them; resolution waits for get().
   */
  public SlideFutureMarketViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public SlideFutureMarketViewModel get() {
    // There is no caching: each get() resolves all three providers and constructs a fresh view
    // model.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, customerManagerProvider);
  }

  public static SlideFutureMarketViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new SlideFutureMarketViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, customerManagerProvider);
  }

  /**
   * For callers that already hold the three instances; it bypasses the providers entirely.
   */
  public static SlideFutureMarketViewModel newSlideFutureMarketViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, CustomerManager customerManager) {
    return new SlideFutureMarketViewModel(application, newTradeSystemRepository, customerManager);
  }

  public static SlideFutureMarketViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // Providers are asked in argument order, Application first. A failure in one stops the rest,
    // and no view model is built.
    return new SlideFutureMarketViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), customerManagerProvider.get());
  }
}
