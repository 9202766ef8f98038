/*
 * Supplies WeldaNiaViewModel instances to Dagger from four providers: application, trade system
 * repository, web socket repository and shared preferences. get passes the stored providers to the
 * static provideInstance, which resolves each one once per call and hands the results to the view
 * model constructor in that order. newWeldaNiaViewModel does the same with objects that are
 * already resolved. The factory holds no state beyond its final provider fields.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WeldaNiaViewModel. Each get call returns a new instance.
 */
public final class WeldaNiaViewModel_Factory implements Factory<WeldaNiaViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  /**
   * SharedPreferences sits last here, after the web socket repository. All four types differ, so a
   * misplaced argument fails to compile.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WeldaNiaViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are stored without being called, so a null one fails only later, in
    // provideInstance.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WeldaNiaViewModel get() {
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider, sharedPreferencesProvider);
  }

  public static WeldaNiaViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WeldaNiaViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider, sharedPreferencesProvider);
  }

  public static WeldaNiaViewModel newWeldaNiaViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository wsRepository, SharedPreferences sharedPreferences) {
    return new WeldaNiaViewModel(application, newTradeSystemRepository, wsRepository, sharedPreferences);
  }

  public static WeldaNiaViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The get calls run left to right. If one throws, the remaining providers are skipped and no
    // view model is created.
    return new WeldaNiaViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), wsRepositoryProvider.get(), sharedPreferencesProvider.get());
  }
}
