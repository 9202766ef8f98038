/*
 * Produces GlobalSearchManager objects for Dagger from four Providers: a NewTradeSystemRepository,
 * a FutureRepository, a NewCurrencyManager and a SessionManager. Only the Providers are kept; each
 * get() passes them to provideInstance, which resolves them in argument order and constructs a
 * fresh GlobalSearchManager. The resulting manager is what SearchResultRouter calls back into when
 * a list arrives. create builds the same construction from Providers, and newGlobalSearchManager
 * builds it from resolved values.
 */
package com.velrivex.poloniex.domain.globalsearch;

import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchManager_Factory implements Factory<GlobalSearchManager> {
  /**
   * The NTS repository comes first here and the FutureRepository second; positional callers of
   * create and the constructor must follow this order.
   */
  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NewCurrencyManager> currencyManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public GlobalSearchManager_Factory(Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.currencyManagerProvider = currencyManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GlobalSearchManager get() {
    return provideInstance(ntsRepositoryProvider, futureRepositoryProvider, currencyManagerProvider, sessionManagerProvider);
  }

  public static GlobalSearchManager_Factory create(
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new GlobalSearchManager_Factory(ntsRepositoryProvider, futureRepositoryProvider, currencyManagerProvider, sessionManagerProvider);
  }

  public static GlobalSearchManager newGlobalSearchManager(
      NewTradeSystemRepository ntsRepository, FutureRepository futureRepository,
      NewCurrencyManager currencyManager, SessionManager sessionManager) {
    // Skips Provider lookup; the four values reach the constructor exactly in the order received.
    return new GlobalSearchManager(ntsRepository, futureRepository, currencyManager, sessionManager);
  }

  public static GlobalSearchManager provideInstance(
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Each call resolves all four Providers again and returns a distinct manager; any sharing of
    // dependencies is left to the Providers.
    return new GlobalSearchManager(ntsRepositoryProvider.get(), futureRepositoryProvider.get(), currencyManagerProvider.get(), sessionManagerProvider.get());
  }
}
