/*
 * Builds SpotEarnManager objects for Dagger from three providers: NewTradeSystemRepository,
 * SessionManager and PublicMarketsManager. The constructor and create only keep the providers. get
 * hands them to provideInstance, which resolves each one and calls the SpotEarnManager constructor
 * with the results. newSpotEarnManager offers the same construction when the three dependencies
 * are already resolved.
 */
package com.velrivex.poloniex.domain.spotearn;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotEarnManager_Factory implements Factory<SpotEarnManager> {
  private final Provider<NewTradeSystemRepository> newTradeRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  public SpotEarnManager_Factory(
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    this.newTradeRepositoryProvider = newTradeRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
  }

  /**
   * get keeps no reference to what it builds, so repeated calls give distinct SpotEarnManager
   * instances.
   */
  @Override
  public SpotEarnManager get() {
    return provideInstance(newTradeRepositoryProvider,
        sessionManagerProvider,
        publicMarketsManagerProvider);
  }

  public static SpotEarnManager_Factory create(
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    return new SpotEarnManager_Factory(newTradeRepositoryProvider,
        sessionManagerProvider,
        publicMarketsManagerProvider);
  }

  public static SpotEarnManager newSpotEarnManager(
      NewTradeSystemRepository newTradeRepository,
      SessionManager sessionManager,
      PublicMarketsManager publicMarketsManager) {
    return new SpotEarnManager(newTradeRepository, sessionManager, publicMarketsManager);
  }

  /**
   * Each call resolves all three providers again. Whether the repository and managers are shared
   * between SpotEarnManager instances depends only on how those providers are scoped.
   */
  public static SpotEarnManager provideInstance(
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    return new SpotEarnManager(
        newTradeRepositoryProvider.get(),
        sessionManagerProvider.get(),
        publicMarketsManagerProvider.get());
  }
}
