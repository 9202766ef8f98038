/*
 * Builds FutureFavoriteMarketViewModel for Dagger. The factory holds one Provider per constructor
 * argument, and each get() asks every provider for a value and passes them to the view model
 * constructor in a fixed order. The static create wraps providers into a factory, provideInstance
 * builds straight from providers, and newFutureFavoriteMarketViewModel builds from ready values.
 * Nothing is cached here, so every get() constructs a new view model, while whether its
 * dependencies are shared depends on the providers.
 */
package com.obvator.poloniex.main.futures.market;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureFavoriteMarketViewModel_Factory implements Factory<FutureFavoriteMarketViewModel> {

  /**
   * Providers are stored rather than resolved, so dependencies are only fetched when get() runs.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Parameter order matches the view model constructor; the seven providers are kept as given,
   * with no null check.
   */
  public FutureFavoriteMarketViewModel_Factory(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FutureFavoriteMarketViewModel get() {
    // Delegates to provideInstance so the instance path and the static path build the view model
    // the same way.
    return provideInstance(futureRepositoryProvider, futureWebSocketRepositoryProvider, newTradeSystemRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  public static FutureFavoriteMarketViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Java evaluates arguments left to right, so each provider is called once per build in this
    // order; if one throws, the later providers are not called and the constructor never runs.
    return new FutureFavoriteMarketViewModel(futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), newTradeSystemRepositoryProvider.get(), assetsManagerProvider.get(), sharedPrefsProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }

  public static FutureFavoriteMarketViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Same result as calling the public constructor; the providers are only stored, none is called
    // yet.
    return new FutureFavoriteMarketViewModel_Factory(futureRepositoryProvider, futureWebSocketRepositoryProvider, newTradeSystemRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  public static FutureFavoriteMarketViewModel newFutureFavoriteMarketViewModel(
      FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository,
      NewTradeSystemRepository newTradeSystemRepository, AssetsManager assetsManager,
      SharedPreferences sharedPrefs, SessionManager sessionManager, Application application) {
    // Bypasses providers entirely, for callers that already hold all seven dependencies.
    return new FutureFavoriteMarketViewModel(futureRepository, futureWebSocketRepository, newTradeSystemRepository, assetsManager, sharedPrefs, sessionManager, application);
  }
}
