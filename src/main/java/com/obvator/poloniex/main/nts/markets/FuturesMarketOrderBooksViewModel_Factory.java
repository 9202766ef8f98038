/*
 * Supplies the futures order book view model from a futures repository, a futures web socket
 * repository and the application. The factory holds the three providers, calls them on each get
 * and produces a new view model every time. The static create and
 * newFuturesMarketOrderBooksViewModel methods are the provider-based and value-based alternatives.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesMarketOrderBooksViewModel_Factory implements Factory<FuturesMarketOrderBooksViewModel> {
  /**
   * Stored first but passed last, to match the view model constructor, which takes the application
   * after both repositories.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  public FuturesMarketOrderBooksViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FuturesMarketOrderBooksViewModel get() {
    return provideInstance(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static FuturesMarketOrderBooksViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new FuturesMarketOrderBooksViewModel_Factory(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static FuturesMarketOrderBooksViewModel newFuturesMarketOrderBooksViewModel(
      FutureRepository repository, FutureWebSocketRepository webSocketRepository, Application application) {
    return new FuturesMarketOrderBooksViewModel(repository, webSocketRepository, application);
  }

  public static FuturesMarketOrderBooksViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    // Calls each of the three providers once per request, repository first and application last.
    // If one throws, the rest are skipped and no view model is built.
    return new FuturesMarketOrderBooksViewModel(futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), applicationProvider.get());
  }
}
