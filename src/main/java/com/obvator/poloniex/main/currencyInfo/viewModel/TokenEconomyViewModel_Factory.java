/*
 * Produces TokenEconomyViewModel objects from five providers: an Application, a
 * NewTradeSystemRepository, a MarketDetailManager, an AssetsManager and a SharedPreferences. It is
 * the only factory here that supplies Android SharedPreferences and an AssetsManager. get passes
 * the stored providers to the static provideInstance, which resolves them in order and calls the
 * constructor. create wraps providers, and newTokenEconomyViewModel builds from ready objects.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenEconomyViewModel_Factory implements Factory<TokenEconomyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Named repositoryProvider here, while other factories give the same type a longer name; only
   * the type matters to the constructor call.
   */
  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  /**
   * The AssetsManager is resolved fourth, after the MarketDetailManager and before
   * SharedPreferences.
   */
  private final Provider<AssetsManager> assetsManagerProvider;

  /**
   * Which SharedPreferences file this yields is decided by whoever supplies the provider, not by
   * this class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the five providers; none is called until get, so creating the factory triggers no
   * dependency work.
   */
  public TokenEconomyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketDetailManagerProvider = marketDetailManagerProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenEconomyViewModel get() {
    // Returns a new TokenEconomyViewModel on every call, with dependencies freshly requested from
    // the providers.
    return provideInstance(applicationProvider, repositoryProvider, marketDetailManagerProvider, assetsManagerProvider, sharedPreferencesProvider);
  }

  public static TokenEconomyViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are asked in argument order: Application, repository, MarketDetailManager,
    // AssetsManager, SharedPreferences. An exception from one stops the rest from being called.
    return new TokenEconomyViewModel(applicationProvider.get(), repositoryProvider.get(), marketDetailManagerProvider.get(), assetsManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static TokenEconomyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Equivalent to the public constructor, exposed as a static factory method.
    return new TokenEconomyViewModel_Factory(applicationProvider, repositoryProvider, marketDetailManagerProvider, assetsManagerProvider, sharedPreferencesProvider);
  }

  public static TokenEconomyViewModel newTokenEconomyViewModel(Application application,
      NewTradeSystemRepository repository, MarketDetailManager marketDetailManager,
      AssetsManager assetsManager, SharedPreferences sharedPreferences) {
    // Builds directly from the five supplied objects, skipping provider resolution.
    return new TokenEconomyViewModel(application, repository, marketDetailManager, assetsManager, sharedPreferences);
  }
}
