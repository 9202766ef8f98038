/*
 * Produces MarginManager objects for Dagger, each built from a MarginRepository and a
 * SessionManager taken from the stored providers. get routes through provideInstance, which
 * resolves both providers and calls the constructor. newMarginManager does the same for values the
 * caller already has.
 */
package com.velrivex.poloniex.domain.margin;

import com.velrivex.poloniex.domain.margin.datasource.MarginRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarginManager_Factory implements Factory<MarginManager> {
  private final Provider<MarginRepository> marginRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public MarginManager_Factory(Provider<MarginRepository> marginRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.marginRepositoryProvider = marginRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MarginManager get() {
    // Nothing is cached here, so two get calls return two distinct MarginManager objects.
    return provideInstance(marginRepositoryProvider, sessionManagerProvider);
  }

  public static MarginManager_Factory create(Provider<MarginRepository> marginRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new MarginManager_Factory(marginRepositoryProvider, sessionManagerProvider);
  }

  public static MarginManager newMarginManager(MarginRepository marginRepository,
      SessionManager sessionManager) {
    return new MarginManager(marginRepository, sessionManager);
  }

  public static MarginManager provideInstance(
      Provider<MarginRepository> marginRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The repository provider is queried before the session manager provider, matching the
    // constructor's parameter order.
    return new MarginManager(marginRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
