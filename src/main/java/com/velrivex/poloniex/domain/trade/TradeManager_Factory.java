/*
 * Creates TradeManager objects for Dagger from a TradeRepository provider and a SessionManager
 * provider. get forwards both providers to provideInstance, which resolves them and builds a new
 * TradeManager on each call. newTradeManager takes values that are already resolved instead.
 */
package com.velrivex.poloniex.domain.trade;

import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.trade.datasource.TradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeManager_Factory implements Factory<TradeManager> {
  private final Provider<TradeRepository> tradeRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public TradeManager_Factory(Provider<TradeRepository> tradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.tradeRepositoryProvider = tradeRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TradeManager get() {
    return provideInstance(tradeRepositoryProvider, sessionManagerProvider);
  }

  public static TradeManager_Factory create(Provider<TradeRepository> tradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TradeManager_Factory(tradeRepositoryProvider, sessionManagerProvider);
  }

  public static TradeManager newTradeManager(TradeRepository tradeRepository,
      SessionManager sessionManager) {
    return new TradeManager(tradeRepository, sessionManager);
  }

  /**
   * The repository is resolved before the session manager, matching the order of the TradeManager
   * constructor's parameters. Swapping the two gets would not compile, since the types differ.
   */
  public static TradeManager provideInstance(
      Provider<TradeRepository> tradeRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TradeManager(tradeRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
