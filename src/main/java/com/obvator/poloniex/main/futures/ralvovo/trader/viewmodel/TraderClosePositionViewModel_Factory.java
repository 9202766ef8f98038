/*
 * Creates TraderClosePositionViewModel instances for Dagger from three providers: a
 * FutureRepository, a FutureWebSocketRepository and the Application. The factory holds the
 * providers and defers resolving them until get, which hands them to provideInstance. That static
 * method calls get on each provider and constructs a new view model. create and
 * newTraderClosePositionViewModel offer the same construction without going through an instance's
 * get.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderClosePositionViewModel_Factory
    implements Factory<TraderClosePositionViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Source of the socket-based repository handed to the view model as its second constructor
   * argument.
   */
  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public TraderClosePositionViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderClosePositionViewModel get() {
    return provideInstance(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static TraderClosePositionViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    // Equivalent to the public constructor, exposed as a static entry point.
    return new TraderClosePositionViewModel_Factory(futureRepositoryProvider, futureWebSocketRepositoryProvider, applicationProvider);
  }

  public static TraderClosePositionViewModel newTraderClosePositionViewModel(
      FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository,
      Application context) {
    return new TraderClosePositionViewModel(futureRepository, futureWebSocketRepository, context);
  }

  public static TraderClosePositionViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    // Each provider is queried once per call, in constructor-argument order, so a new view model
    // gets whatever each provider returns at that moment.
    return new TraderClosePositionViewModel(futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), applicationProvider.get());
  }
}
