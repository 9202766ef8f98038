/*
 * Dagger factory for TradeAssetsViewModel, which depends on NewTradeSystemRepository,
 * SessionManager, NewCurrencyManager, NTSCurrencyManager, PublicMarketsManager, SharedPreferences,
 * BalanceManager and the Application. The constructor, or the static create that calls it, stores
 * the eight providers without querying them. Each get() forwards them to provideInstance, which
 * calls get() on every provider and passes the results by position to a new TradeAssetsViewModel.
 * Each call therefore returns a separate instance unless the caller caches it.
 * newTradeAssetsViewModel offers the same construction for dependencies resolved elsewhere.
 */
package com.obvator.poloniex.main.nts.trade.assets;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.balance.BalanceManager;
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager;
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeAssetsViewModel_Factory implements Factory<TradeAssetsViewModel>
{
  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  /**
   * NewCurrencyManager and NTSCurrencyManager are distinct types; they are passed third and
   * fourth, in that order.
   */
  private final Provider<NewCurrencyManager> currencyManagerProvider;
  private final Provider<NTSCurrencyManager> ntsCurrencyManagerProvider;
  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;
  /**
   * SharedPreferences is resolved like any other dependency, and the provider's binding decides
   * which preferences instance it returns.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;
  private final Provider<BalanceManager> balanceManagerProvider;
  private final Provider<Application> applicationProvider;

  public TradeAssetsViewModel_Factory(Provider<NewTradeSystemRepository> ntsRepositoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<NewCurrencyManager> currencyManagerProvider, Provider<NTSCurrencyManager> ntsCurrencyManagerProvider, Provider<PublicMarketsManager> publicMarketsManagerProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<BalanceManager> balanceManagerProvider, Provider<Application> applicationProvider)
  {
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.currencyManagerProvider = currencyManagerProvider;
    this.ntsCurrencyManagerProvider = ntsCurrencyManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static TradeAssetsViewModel_Factory create(Provider<NewTradeSystemRepository> ntsRepositoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<NewCurrencyManager> currencyManagerProvider, Provider<NTSCurrencyManager> ntsCurrencyManagerProvider, Provider<PublicMarketsManager> publicMarketsManagerProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<BalanceManager> balanceManagerProvider, Provider<Application> applicationProvider)
  {
    return new TradeAssetsViewModel_Factory(ntsRepositoryProvider, sessionManagerProvider, currencyManagerProvider, ntsCurrencyManagerProvider, publicMarketsManagerProvider, sharedPrefsProvider, balanceManagerProvider, applicationProvider);
  }

  public static TradeAssetsViewModel newTradeAssetsViewModel(NewTradeSystemRepository ntsRepository, SessionManager sessionManager, NewCurrencyManager currencyManager, NTSCurrencyManager ntsCurrencyManager, PublicMarketsManager publicMarketsManager, SharedPreferences sharedPrefs, BalanceManager balanceManager, Application application)
  {
    return new TradeAssetsViewModel(ntsRepository, sessionManager, currencyManager, ntsCurrencyManager, publicMarketsManager, sharedPrefs, balanceManager, application);
  }

  /**
   * Arguments reach the view model constructor strictly by position: repository, session,
   * NewCurrencyManager, NTSCurrencyManager, markets, preferences, balance, application. All eight
   * types differ, so passing them in the wrong order fails to compile instead of silently mixing
   * dependencies.
   */
  public static TradeAssetsViewModel provideInstance(Provider<NewTradeSystemRepository> ntsRepositoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<NewCurrencyManager> currencyManagerProvider, Provider<NTSCurrencyManager> ntsCurrencyManagerProvider, Provider<PublicMarketsManager> publicMarketsManagerProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<BalanceManager> balanceManagerProvider, Provider<Application> applicationProvider)
  {
    // Providers are resolved left to right, so if one fails, construction stops before the later
    // providers are asked.
    return new TradeAssetsViewModel(ntsRepositoryProvider.get(), sessionManagerProvider.get(), currencyManagerProvider.get(), ntsCurrencyManagerProvider.get(), publicMarketsManagerProvider.get(), sharedPrefsProvider.get(), balanceManagerProvider.get(), applicationProvider.get());
  }

  @Override
  public TradeAssetsViewModel get()
  {
    // Delegates with the fields in the same order they were stored, matching the parameter list of
    // provideInstance.
    return provideInstance(ntsRepositoryProvider, sessionManagerProvider, currencyManagerProvider, ntsCurrencyManagerProvider, publicMarketsManagerProvider, sharedPrefsProvider, balanceManagerProvider, applicationProvider);
  }
}
