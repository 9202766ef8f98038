/*
 * Supplies WeldaNiaRunningStrategyViewModel instances to Dagger through its Factory interface. The
 * constructor or create stores five providers. get hands them to the static provideInstance, which
 * resolves each provider once and passes the results to the view model constructor. The providers
 * resolve in this order: application, trade system repository, public markets, session, shared
 * preferences. newWeldaNiaRunningStrategyViewModel skips the providers and takes objects that are
 * already built. No field changes after construction, so one factory can serve any number of get
 * calls.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WeldaNiaRunningStrategyViewModel from five providers. get caches nothing, so every call
 * returns a new view model.
 */
public final class WeldaNiaRunningStrategyViewModel_Factory implements Factory<WeldaNiaRunningStrategyViewModel> {
  /**
   * Providers are stored, not called, so nothing is fetched until get runs. A null provider is
   * only noticed there, as a NullPointerException.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WeldaNiaRunningStrategyViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WeldaNiaRunningStrategyViewModel get() {
    // Delegates to the static provideInstance, so instance callers and static callers share one
    // construction route.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sessionManagerProvider, sharedPreferencesProvider);
  }

  public static WeldaNiaRunningStrategyViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WeldaNiaRunningStrategyViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sessionManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is called. The caller decides
   * which instances the view model receives and whether they are shared.
   */
  public static WeldaNiaRunningStrategyViewModel newWeldaNiaRunningStrategyViewModel(
      Application application, NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SessionManager sessionManager,
      SharedPreferences sharedPreferences) {
    return new WeldaNiaRunningStrategyViewModel(application, newTradeSystemRepository, publicMarketsManager, sessionManager, sharedPreferences);
  }

  public static WeldaNiaRunningStrategyViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java evaluates these arguments left to right, so the five get calls run in parameter order.
    // If one throws, the later providers are not called and no view model is created. Whether
    // repeated calls share dependency objects depends on what each provider returns.
    return new WeldaNiaRunningStrategyViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sessionManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
