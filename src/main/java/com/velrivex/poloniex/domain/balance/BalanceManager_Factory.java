/*
 * Builds BalanceManager objects for Dagger's Factory contract from a BalanceRepository and a
 * SessionManager. The constructor stores both providers. get() delegates to provideInstance, which
 * resolves each provider and passes the pair to the BalanceManager constructor.
 */
package com.velrivex.poloniex.domain.balance;

import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceManager_Factory implements Factory<BalanceManager> {
  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BalanceManager_Factory(Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public BalanceManager get() {
    // The factory caches no instance, so each call gives a new BalanceManager.
    return provideInstance(balanceRepositoryProvider, sessionManagerProvider);
  }

  public static BalanceManager_Factory create(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BalanceManager_Factory(balanceRepositoryProvider, sessionManagerProvider);
  }

  public static BalanceManager newBalanceManager(BalanceRepository balanceRepository,
      SessionManager sessionManager) {
    return new BalanceManager(balanceRepository, sessionManager);
  }

  public static BalanceManager provideInstance(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The repository provider is resolved before the session provider. An exception from either
    // one stops construction and reaches the caller.
    return new BalanceManager(balanceRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
