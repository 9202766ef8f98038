/*
 * Creates NTSFavoriteViewModel objects for Dagger, taking the same six dependencies as the
 * all-markets factory: trade system repository, web socket repository, assets manager, shared
 * preferences, session manager and application. Providers are captured in the constructor and read
 * only when a view model is requested. get() forwards them to provideInstance, which pulls one
 * value from each provider in declaration order and constructs a fresh view model every time. The
 * static create builds the factory from providers, and newNTSFavoriteViewModel builds the view
 * model from plain values when no providers are involved.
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

public final class NTSFavoriteViewModel_Factory implements Factory<NTSFavoriteViewModel> {
  /**
   * Only provider references are stored, so any failure inside a provider surfaces at get() time
   * rather than when the factory is built.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  public NTSFavoriteViewModel_Factory(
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
   * Each call yields a distinct NTSFavoriteViewModel. The factory caches nothing between calls.
   */
  @Override
  public NTSFavoriteViewModel get() {
    return provideInstance(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Equivalent to the public constructor. It keeps the repository, web socket repository, assets
   * manager, preferences, session manager and application order used throughout this class.
   */
  public static NTSFavoriteViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new NTSFavoriteViewModel_Factory(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, assetsManagerProvider, sharedPrefsProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Calls get() on each provider exactly once per view model, left to right. A provider that hands
   * out new objects each time therefore gives each view model its own instance of that dependency.
   */
  public static NTSFavoriteViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new NTSFavoriteViewModel(newTradeSystemRepositoryProvider.get(), newTradeSystemWebSocketRepositoryProvider.get(), assetsManagerProvider.get(), sharedPrefsProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }

  /**
   * Constructs the view model straight from resolved dependencies, bypassing the providers. The
   * parameter order matches the constructor call in provideInstance.
   */
  public static NTSFavoriteViewModel newNTSFavoriteViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository newTradeSystemWebSocketRepository,
      AssetsManager assetsManager, SharedPreferences sharedPrefs,
      SessionManager sessionManager, Application application) {
    return new NTSFavoriteViewModel(newTradeSystemRepository, newTradeSystemWebSocketRepository, assetsManager, sharedPrefs, sessionManager, application);
  }
}
