/*
 * Supplies FutureMarketViewModel instances to Dagger. One Provider is held for each constructor
 * argument; get() resolves all of them and calls the constructor, so each call gives a fresh view
 * model. create builds the factory from providers, provideInstance builds a view model from
 * providers without an instance, and newFutureMarketViewModel takes already resolved values. The
 * argument order is the same in every path and must stay in step with the view model constructor.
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

public final class FutureMarketViewModel_Factory implements Factory<FutureMarketViewModel> {

  /**
   * Held unresolved until get(), so building the factory fetches no dependency.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the seven providers in constructor order without checking them for null.
   */
  public FutureMarketViewModel_Factory(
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
  public FutureMarketViewModel get() {
    // Uses the static provideInstance, keeping one construction path for both entry points.
    return provideInstance(futureRepositoryProvider, futureWebSocketRepositoryProvider, newTradeSystemRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  public static FutureMarketViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Arguments are evaluated left to right, one provider call each; an exception from any
    // provider stops the build before the view model exists.
    return new FutureMarketViewModel(futureRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), newTradeSystemRepositoryProvider.get(), assetsManagerProvider.get(), sharedPrefsProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }

  public static FutureMarketViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Only wraps the providers; nothing is resolved until get() is called on the returned factory.
    return new FutureMarketViewModel_Factory(futureRepositoryProvider, futureWebSocketRepositoryProvider, newTradeSystemRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  public static FutureMarketViewModel newFutureMarketViewModel(
      FutureRepository futureRepository, FutureWebSocketRepository futureWebSocketRepository,
      NewTradeSystemRepository newTradeSystemRepository, AssetsManager assetsManager,
      SharedPreferences sharedPrefs, SessionManager sessionManager, Application application) {
    // For callers holding the dependencies themselves; no Provider is involved.
    return new FutureMarketViewModel(futureRepository, futureWebSocketRepository, newTradeSystemRepository, assetsManager, sharedPrefs, sessionManager, application);
  }
}
