/*
 * Supplies WeldaNiaSlideAllMarketsViewModel instances to Dagger from three providers: the
 * application, the trade system repository and the web socket repository. get routes through the
 * static provideInstance, which resolves each provider once per call and passes the results to the
 * constructor in that order. newWeldaNiaSlideAllMarketsViewModel builds the view model from
 * objects that are already resolved.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WeldaNiaSlideAllMarketsViewModel. get creates a new instance on every call.
 */
public final class WeldaNiaSlideAllMarketsViewModel_Factory implements Factory<WeldaNiaSlideAllMarketsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  public WeldaNiaSlideAllMarketsViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    // Providers are kept unresolved, so nothing is fetched until get. A null provider fails only
    // then, with a NullPointerException.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public WeldaNiaSlideAllMarketsViewModel get() {
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider);
  }

  public static WeldaNiaSlideAllMarketsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    return new WeldaNiaSlideAllMarketsViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider);
  }

  public static WeldaNiaSlideAllMarketsViewModel newWeldaNiaSlideAllMarketsViewModel(
      Application application, NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository wsRepository) {
    // No provider is called here, so the caller chooses the exact instances the view model
    // receives.
    return new WeldaNiaSlideAllMarketsViewModel(application, newTradeSystemRepository, wsRepository);
  }

  public static WeldaNiaSlideAllMarketsViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    // Arguments resolve left to right: application, then trade repository, then web socket
    // repository. An exception from any get stops construction before the later providers run. All
    // three types differ, so a misplaced argument fails to compile.
    return new WeldaNiaSlideAllMarketsViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), wsRepositoryProvider.get());
  }
}
