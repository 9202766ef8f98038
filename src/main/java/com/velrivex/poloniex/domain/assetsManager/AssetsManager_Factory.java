/*
 * Builds AssetsManager objects for Dagger's Factory contract from five dependencies: a
 * BalanceRepository, a SessionManager, a NewTradeSystemRepository, SharedPreferences and a
 * FutureRepository. The constructor stores one provider for each. get() forwards all five
 * providers to provideInstance, which resolves them and calls the AssetsManager constructor.
 * newAssetsManager builds the same object for callers that already hold resolved dependencies.
 * create is a static way to build the factory itself.
 */
package com.velrivex.poloniex.domain.assetsManager;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsManager_Factory implements Factory<AssetsManager> {
  private final Provider<BalanceRepository> balanceRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the NewTradeSystemRepository that becomes the third AssetsManager constructor
   * argument.
   */
  private final Provider<NewTradeSystemRepository> newTradeRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public AssetsManager_Factory(Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.newTradeRepositoryProvider = newTradeRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public AssetsManager get() {
    // Resolution happens on every call, so two get() calls give two distinct AssetsManager
    // objects, each built from whatever the providers return at that moment.
    return provideInstance(balanceRepositoryProvider, sessionManagerProvider, newTradeRepositoryProvider, sharedPreferencesProvider, futureRepositoryProvider);
  }

  public static AssetsManager_Factory create(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new AssetsManager_Factory(balanceRepositoryProvider, sessionManagerProvider, newTradeRepositoryProvider, sharedPreferencesProvider, futureRepositoryProvider);
  }

  public static AssetsManager newAssetsManager(BalanceRepository balanceRepository,
      SessionManager sessionManager, NewTradeSystemRepository newTradeRepository,
      SharedPreferences sharedPreferences, FutureRepository futureRepository) {
    // Arguments go in positionally, in the same order as the parameters above: balance, session,
    // new-trade-system, preferences, future.
    return new AssetsManager(balanceRepository, sessionManager, newTradeRepository, sharedPreferences, futureRepository);
  }

  public static AssetsManager provideInstance(
      Provider<BalanceRepository> balanceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    // The five providers are queried left to right in this order, so each provider's get() runs
    // before the next one is called. If one throws, the later providers are not queried and no
    // AssetsManager is built.
    return new AssetsManager(balanceRepositoryProvider.get(), sessionManagerProvider.get(), newTradeRepositoryProvider.get(), sharedPreferencesProvider.get(), futureRepositoryProvider.get());
  }
}
