/*
 * Creates SessionManager objects for Dagger from five providers: SessionService, PoloPreferences,
 * SharedPreferences, AccountManager and ServerManager. The constructor and create only store the
 * providers, and nothing is resolved until get delegates to provideInstance. provideInstance
 * resolves each provider and builds a fresh SessionManager, so every get call returns a new
 * object. newSessionManager performs the same construction for callers that already have the five
 * dependencies.
 */
package com.velrivex.poloniex.domain.session;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.account.AccountManager;
import com.velrivex.poloniex.domain.preferences.PoloPreferences;
import com.velrivex.poloniex.domain.server.ServerManager;
import com.velrivex.poloniex.domain.session.datasource.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<PoloPreferences> poloPreferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  /**
   * The providers are kept exactly as given; this constructor does no null check, so a null
   * provider only fails later, when get resolves it.
   */
  public SessionManager_Factory(Provider<SessionService> sessionServiceProvider,
      Provider<PoloPreferences> poloPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.poloPreferencesProvider = poloPreferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public SessionManager get() {
    return provideInstance(sessionServiceProvider, poloPreferencesProvider,
        sharedPreferencesProvider, accountManagerProvider, serverManagerProvider);
  }

  public static SessionManager_Factory create(Provider<SessionService> sessionServiceProvider,
      Provider<PoloPreferences> poloPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new SessionManager_Factory(sessionServiceProvider, poloPreferencesProvider, 
        sharedPreferencesProvider, accountManagerProvider, serverManagerProvider);
  }

  public static SessionManager newSessionManager(SessionService sessionService,
      PoloPreferences poloPreferences, SharedPreferences sharedPreferences,
      AccountManager accountManager, ServerManager serverManager) {
    return new SessionManager(sessionService, poloPreferences, sharedPreferences, 
        accountManager, serverManager);
  }

  /**
   * Each provider is asked once per call, left to right as Java evaluates arguments, and the
   * results go straight into the SessionManager constructor in the same order as its parameters.
   */
  public static SessionManager provideInstance(Provider<SessionService> sessionServiceProvider,
      Provider<PoloPreferences> poloPreferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new SessionManager(sessionServiceProvider.get(), poloPreferencesProvider.get(), 
        sharedPreferencesProvider.get(), accountManagerProvider.get(), serverManagerProvider.get());
  }
}
