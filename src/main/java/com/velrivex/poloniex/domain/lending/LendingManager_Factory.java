/*
 * Creates LendingManager objects for Dagger from two providers, a LendingService and a
 * SessionManager, which the constructor receives in that order. create and the factory constructor
 * only store the providers. Nothing is resolved until get runs, and every get call builds a fresh
 * manager through provideInstance.
 */
package com.velrivex.poloniex.domain.lending;

import com.velrivex.poloniex.domain.lending.datasource.LendingService;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LendingManager_Factory implements Factory<LendingManager> {
  private final Provider<LendingService> lendingServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LendingManager_Factory(Provider<LendingService> lendingServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.lendingServiceProvider = lendingServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LendingManager get() {
    return provideInstance(lendingServiceProvider, sessionManagerProvider);
  }

  public static LendingManager_Factory create(Provider<LendingService> lendingServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LendingManager_Factory(lendingServiceProvider, sessionManagerProvider);
  }

  public static LendingManager newLendingManager(LendingService lendingService,
      SessionManager sessionManager) {
    return new LendingManager(lendingService, sessionManager);
  }

  public static LendingManager provideInstance(
      Provider<LendingService> lendingServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Arguments are evaluated left to right, so the LendingService provider is queried before the
    // SessionManager provider. If either get call throws, no LendingManager is built.
    return new LendingManager(lendingServiceProvider.get(), sessionManagerProvider.get());
  }
}
