/*
 * Builds SlideFutureAllMarketViewModel for Dagger from three providers: the futures repository,
 * the futures websocket repository and the Application. get() and provideInstance resolve each
 * provider at call time, while newSlideFutureAllMarketViewModel takes ready instances. Both paths
 * end in the same three-argument constructor, with the arguments in the same order.
 */
package com.obvator.poloniex.main.futures.slide.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideFutureAllMarketViewModel_Factory implements Factory<SlideFutureAllMarketViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so building the factory
   * never creates any dependency.
   */
  public SlideFutureAllMarketViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SlideFutureAllMarketViewModel get() {
    // Each call goes through provideInstance and so returns a new view model; this factory caches
    // nothing.
    return provideInstance(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static SlideFutureAllMarketViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new SlideFutureAllMarketViewModel_Factory(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static SlideFutureAllMarketViewModel newSlideFutureAllMarketViewModel(
      FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository,
      Application application) {
    return new SlideFutureAllMarketViewModel(futureRepository, futureWebSocketRepository, application);
  }

  public static SlideFutureAllMarketViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    // Arguments are evaluated left to right, so if a provider's get throws, the later providers
    // are not asked and no view model is made.
    return new SlideFutureAllMarketViewModel(futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), applicationProvider.get());
  }
}
