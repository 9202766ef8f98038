/*
 * Creates NewCurrencyManager objects from a NewTradeSystemRepository and a SessionManager, each
 * supplied by a provider stored at construction. get() forwards both providers to provideInstance,
 * which resolves them and passes the results to the NewCurrencyManager constructor. It takes the
 * same repository type as the NTSCurrencyManager factory in this package, plus a SessionManager.
 */
package com.velrivex.poloniex.domain.currency.nts;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCurrencyManager_Factory implements Factory<NewCurrencyManager> {
  private final Provider<NewTradeSystemRepository> currencyRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NewCurrencyManager_Factory(Provider<NewTradeSystemRepository> currencyRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public NewCurrencyManager get() {
    return provideInstance(currencyRepositoryProvider, sessionManagerProvider);
  }

  public static NewCurrencyManager_Factory create(
      Provider<NewTradeSystemRepository> currencyRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NewCurrencyManager_Factory(currencyRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Builds from objects the caller already holds, so neither provider is consulted.
   */
  public static NewCurrencyManager newNewCurrencyManager(
      NewTradeSystemRepository currencyRepository, SessionManager sessionManager) {
    return new NewCurrencyManager(currencyRepository, sessionManager);
  }

  public static NewCurrencyManager provideInstance(
      Provider<NewTradeSystemRepository> currencyRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Arguments are evaluated left to right, so the repository provider is queried before the
    // session provider. A new NewCurrencyManager comes back on every call.
    return new NewCurrencyManager(currencyRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
