/*
 * Dagger factory that builds a SpotEarnSubscribeVM from seven providers: the application, the
 * trade-system repository, the public markets, balance, spot earn and customer managers, and
 * shared preferences. The constructor only stores the providers, and nothing is resolved until
 * get() runs and hands them to the static provideInstance. provideInstance calls get() on each
 * provider and passes the results by position to the view model constructor, so every call makes a
 * new view model. create is the static way to build the factory, and newSpotEarnSubscribeVM builds
 * a view model from values that are already resolved.
 */
package com.obvator.poloniex.main.earn.subscribe;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.balance.BalanceManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotEarnSubscribeVM_Factory implements Factory<SpotEarnSubscribeVM> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved when get() is
   * called, not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<SpotEarnManager> spotEarnManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SpotEarnSubscribeVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.spotEarnManagerProvider = spotEarnManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SpotEarnSubscribeVM get() {
    return provideInstance(applicationProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider, spotEarnManagerProvider, customerManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static entry point equivalent to the constructor; it neither checks nor resolves any provider.
   */
  public static SpotEarnSubscribeVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SpotEarnSubscribeVM_Factory(applicationProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider, spotEarnManagerProvider, customerManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Skips the providers entirely, so callers must pass the seven dependencies in the same order as
   * the view model constructor.
   */
  public static SpotEarnSubscribeVM newSpotEarnSubscribeVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager publicMarketsManager,
      BalanceManager balanceManager, SpotEarnManager spotEarnManager,
      CustomerManager customerManager, SharedPreferences sharedPreferences) {
    return new SpotEarnSubscribeVM(application, repository, publicMarketsManager, balanceManager, spotEarnManager, customerManager, sharedPreferences);
  }

  public static SpotEarnSubscribeVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are read left to right in the constructor's parameter order, with Application
    // first and SharedPreferences last; any reordering here must match a change to the
    // SpotEarnSubscribeVM constructor.
    return new SpotEarnSubscribeVM(applicationProvider.get(), repositoryProvider.get(), publicMarketsManagerProvider.get(), balanceManagerProvider.get(), spotEarnManagerProvider.get(), customerManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
