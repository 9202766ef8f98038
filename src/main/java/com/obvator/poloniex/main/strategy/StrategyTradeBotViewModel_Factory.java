/*
 * Dagger factory that builds StrategyTradeBotViewModel from six providers covering the
 * application, futures repository, assets manager, session manager, public markets manager and
 * shared preferences. The factory is built once through create or the constructor, and each get()
 * then resolves every provider afresh and passes the values to the view-model constructor in that
 * fixed order. newStrategyTradeBotViewModel builds one from values the caller already holds,
 * bypassing the providers.
 */
package com.obvator.poloniex.main.strategy;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyTradeBotViewModel_Factory implements Factory<StrategyTradeBotViewModel> {
  /**
   * Providers are kept instead of their values, so each get() asks them again; whether that yields
   * a shared or a fresh dependency depends on how each one is bound.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public StrategyTradeBotViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns a new view model on every call, because provideInstance always invokes the
   * constructor.
   */
  @Override
  public StrategyTradeBotViewModel get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, assetsManagerProvider, sessionManagerProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry point for building the factory; it does the same as the constructor.
   */
  public static StrategyTradeBotViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StrategyTradeBotViewModel_Factory(applicationProvider, futureRepositoryProvider, assetsManagerProvider, sessionManagerProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Builds a view model from concrete dependencies, for callers that need no providers.
   */
  public static StrategyTradeBotViewModel newStrategyTradeBotViewModel(Application application,
      FutureRepository futureRepository, AssetsManager assetsManager,
      SessionManager sessionManager, PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    return new StrategyTradeBotViewModel(application, futureRepository, assetsManager, sessionManager, publicMarketsManager, sharedPreferences);
  }

  /**
   * Calls get() on each provider in argument order, which must match the constructor's parameter
   * order; if any provider throws, construction stops and the exception propagates.
   */
  public static StrategyTradeBotViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StrategyTradeBotViewModel(applicationProvider.get(), futureRepositoryProvider.get(), assetsManagerProvider.get(), sessionManagerProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
