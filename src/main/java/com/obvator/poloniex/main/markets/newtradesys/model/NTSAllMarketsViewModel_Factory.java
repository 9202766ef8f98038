/*
 * Supplies NTSAllMarketsViewModel instances through Dagger's Factory interface from six providers:
 * the trade system repository, its web socket repository, the assets manager, shared preferences,
 * the session manager and the application. The constructor only stores the providers, and nothing
 * is resolved until get() hands them to provideInstance. That method calls each provider once, in
 * constructor order, and builds a new view model on every call. create and
 * newNTSAllMarketsViewModel let callers build the factory, or build the view model from values
 * already resolved, without going through get().
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSAllMarketsViewModel_Factory implements Factory<NTSAllMarketsViewModel> {
  /**
   * Providers are kept rather than their values, so each get() asks every provider again instead
   * of reusing an earlier result.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  public NTSAllMarketsViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.newTradeSystemWebSocketRepositoryProvider = newTradeSystemWebSocketRepositoryProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new NTSAllMarketsViewModel on every call, because provideInstance ends in a
   * constructor call and the factory keeps no reference to the result.
   */
  @Override
  public NTSAllMarketsViewModel get() {
    return provideInstance(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Same effect as calling the constructor, with the same parameter order that provideInstance and
   * the view model constructor use.
   */
  public static NTSAllMarketsViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new NTSAllMarketsViewModel_Factory(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Resolves the six providers left to right, matching the view model's constructor parameters.
   * Whether two view models share a repository or manager depends on how those providers are
   * scoped, not on this method.
   */
  public static NTSAllMarketsViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new NTSAllMarketsViewModel(newTradeSystemRepositoryProvider.get(), newTradeSystemWebSocketRepositoryProvider.get(), assetsManagerProvider.get(), sharedPrefsProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }

  /**
   * Builds the view model from values already resolved and skips the providers entirely. The
   * argument order matches provideInstance.
   */
  public static NTSAllMarketsViewModel newNTSAllMarketsViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository newTradeSystemWebSocketRepository,
      AssetsManager assetsManager, SharedPreferences sharedPrefs,
      SessionManager sessionManager, Application application) {
    return new NTSAllMarketsViewModel(newTradeSystemRepository, newTradeSystemWebSocketRepository, assetsManager, sharedPrefs, sessionManager, application);
  }
}
