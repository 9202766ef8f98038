/*
 * Creates CurrencyInfoDetailViewModel instances from five providers: an Application, a
 * NewTradeSystemRepository, a PublicMarketsManager, a MarketDetailManager and a TokenManager. It
 * is the only factory here that takes a PublicMarketsManager. get routes the stored providers
 * through the static provideInstance, which resolves each and calls the constructor. create
 * returns a factory bound to the given providers. newCurrencyInfoDetailViewModel constructs from
 * resolved objects without consulting any provider.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel;

import android.app.Application;

import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyInfoDetailViewModel_Factory implements Factory<CurrencyInfoDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  /**
   * PublicMarketsManager is resolved third, between the repository and the MarketDetailManager.
   */
  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * The parameter order here, in create, in provideInstance and in the constructor call is the
   * same. Reordering one without the others would feed the wrong provider into a slot only where
   * the types match, which they do not here, so a mismatch fails to compile.
   */
  public CurrencyInfoDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Fields are final and set once; a factory never swaps its providers.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.marketDetailManagerProvider = marketDetailManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public CurrencyInfoDetailViewModel get() {
    // Each call builds a separate view model; nothing is shared between calls by this class.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, marketDetailManagerProvider, tokenManagerProvider);
  }

  public static CurrencyInfoDetailViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Arguments are evaluated left to right, so the providers are called Application, repository,
    // PublicMarketsManager, MarketDetailManager, TokenManager. If the third throws, the last two
    // are never asked.
    return new CurrencyInfoDetailViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), marketDetailManagerProvider.get(), tokenManagerProvider.get());
  }

  public static CurrencyInfoDetailViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Static alternative to the public constructor, with the same five providers in the same
    // order.
    return new CurrencyInfoDetailViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, marketDetailManagerProvider, tokenManagerProvider);
  }

  public static CurrencyInfoDetailViewModel newCurrencyInfoDetailViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, MarketDetailManager marketDetailManager,
      TokenManager tokenManager) {
    // Passes the five given objects straight through; null arguments reach the constructor
    // unchecked here.
    return new CurrencyInfoDetailViewModel(application, newTradeSystemRepository, publicMarketsManager, marketDetailManager, tokenManager);
  }
}
