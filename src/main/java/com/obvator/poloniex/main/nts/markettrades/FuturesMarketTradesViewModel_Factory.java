/*
 * Creates FuturesMarketTradesViewModel objects from a FutureRepository, a
 * FutureWebSocketRepository and an Application. get() hands the three stored providers to
 * provideInstance, which reads one value from each and passes them to the constructor in that
 * order. create wraps providers into a factory, and newFuturesMarketTradesViewModel builds from
 * objects the caller already has.
 */
package com.obvator.poloniex.main.nts.markettrades;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesMarketTradesViewModel_Factory
    implements Factory<FuturesMarketTradesViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public FuturesMarketTradesViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is kept between calls, so each get() returns a separate view model.
   */
  @Override
  public FuturesMarketTradesViewModel get() {
    return provideInstance(
        futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static FuturesMarketTradesViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new FuturesMarketTradesViewModel_Factory(
        futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  /**
   * Bypasses the providers, so nothing is resolved here and the arguments reach the constructor as
   * given.
   */
  public static FuturesMarketTradesViewModel newFuturesMarketTradesViewModel(
      FutureRepository futureRepository,
      FutureWebSocketRepository futureWebSocketRepository,
      Application application) {
    return new FuturesMarketTradesViewModel(
        futureRepository, futureWebSocketRepository, application);
  }

  public static FuturesMarketTradesViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    // The repository is resolved first, then the web socket repository, then the application; if
    // one provider throws, the later ones are not asked.
    return new FuturesMarketTradesViewModel(
        futureRepositoryProvider.get(),
        futureWebSocketRepositoryProvider.get(),
        applicationProvider.get());
  }
}
