/*
 * Builds CurrencyInfoContainerViewModel objects from four providers: an Application, a
 * NewTradeSystemRepository, a MarketDetailManager and a TokenManager. The last of these is
 * imported from a markets package rather than the domain packages. get passes the stored providers
 * to the static provideInstance, which resolves them and invokes the constructor. create wraps
 * providers in a factory, and newCurrencyInfoContainerViewModel accepts resolved objects.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel;

import android.app.Application;

import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyInfoContainerViewModel_Factory implements Factory<CurrencyInfoContainerViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Named repositoryProvider here, while the sibling factories call the same type
   * newTradeSystemRepositoryProvider; the name is local to this class.
   */
  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  /**
   * The TokenManager type comes from the markets discovery package, so changes there reach this
   * factory as well.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  public CurrencyInfoContainerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Only assignment happens here; providers are not called until get, so building a factory has
    // no side effects on its dependencies.
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketDetailManagerProvider = marketDetailManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public CurrencyInfoContainerViewModel get() {
    // Returns a newly constructed view model on every call.
    return provideInstance(applicationProvider, repositoryProvider, marketDetailManagerProvider, tokenManagerProvider);
  }

  public static CurrencyInfoContainerViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // The four providers are asked in order: Application, repository, MarketDetailManager,
    // TokenManager. That order matches the constructor's parameter order, which must stay in step
    // with it.
    return new CurrencyInfoContainerViewModel(applicationProvider.get(), repositoryProvider.get(), marketDetailManagerProvider.get(), tokenManagerProvider.get());
  }

  public static CurrencyInfoContainerViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Static wrapper over the public constructor with the same argument order.
    return new CurrencyInfoContainerViewModel_Factory(applicationProvider, repositoryProvider, marketDetailManagerProvider, tokenManagerProvider);
  }

  public static CurrencyInfoContainerViewModel newCurrencyInfoContainerViewModel(
      Application application, NewTradeSystemRepository repository,
      MarketDetailManager marketDetailManager, TokenManager tokenManager) {
    // Direct construction for callers that already hold the four dependencies, with no provider
    // lookup.
    return new CurrencyInfoContainerViewModel(application, repository, marketDetailManager, tokenManager);
  }
}
