/*
 * Assembles FutureTrailManager instances for Dagger from a FutureRepository, a
 * NewTradeSystemRepository and a SessionManager, each wrapped in a Provider. get() defers to
 * provideInstance, which resolves all three Providers in argument order and calls the manager's
 * constructor, producing a new object on each call. The static create builds the same wiring from
 * Providers, and newFutureTrailManager builds it from ready instances.
 */
package com.velrivex.poloniex.domain.futuretrail;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureTrailManager_Factory implements Factory<FutureTrailManager> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  /**
   * Provides the NewTradeSystemRepository. It sits second, between the futures repository and the
   * session, in every constructor and method of this class.
   */
  private final Provider<NewTradeSystemRepository> newTradeRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public FutureTrailManager_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.newTradeRepositoryProvider = newTradeRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FutureTrailManager get() {
    return provideInstance(futureRepositoryProvider, newTradeRepositoryProvider, sessionManagerProvider);
  }

  public static FutureTrailManager_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FutureTrailManager_Factory(futureRepositoryProvider, newTradeRepositoryProvider, sessionManagerProvider);
  }

  public static FutureTrailManager newFutureTrailManager(
      FutureRepository futureRepository, NewTradeSystemRepository newTradeRepository,
      SessionManager sessionManager) {
    return new FutureTrailManager(futureRepository, newTradeRepository, sessionManager);
  }

  public static FutureTrailManager provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // A null Provider in any slot throws NullPointerException here rather than when the factory is
    // created, since the constructor stores Providers unchecked.
    return new FutureTrailManager(futureRepositoryProvider.get(), newTradeRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
