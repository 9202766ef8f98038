/*
 * Supplies WeldaNiaStrategyViewModel instances to Dagger. The constructor or create stores seven
 * providers without resolving them. get forwards them to the static provideInstance, which calls
 * each provider's get once and passes the results straight to the view model constructor.
 * newWeldaNiaStrategyViewModel offers the same construction for callers that already hold the
 * seven objects. No field changes after construction, so one factory can serve any number of get
 * calls.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WeldaNiaStrategyViewModel from seven providers. get never caches, so every call yields
 * a new view model.
 */
public final class WeldaNiaStrategyViewModel_Factory implements Factory<WeldaNiaStrategyViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * CustomerManager and NTSCurrencyManager are the two dependencies this factory adds beyond those
   * of the running-strategy factory. They come last in every parameter list.
   */
  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<NTSCurrencyManager> ntsCurrencyManagerProvider;

  /**
   * SharedPreferences comes before SessionManager here, unlike in the running-strategy factory,
   * because this order matches this view model's constructor. When adding a dependency, keep the
   * constructor, create, newWeldaNiaStrategyViewModel and provideInstance in the same order.
   */
  public WeldaNiaStrategyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.ntsCurrencyManagerProvider = ntsCurrencyManagerProvider;
  }

  @Override
  public WeldaNiaStrategyViewModel get() {
    // Passes the fields in constructor order. All seven parameter types differ, so swapping two
    // arguments here or in provideInstance fails to compile rather than silently mixing
    // dependencies up.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, sessionManagerProvider, customerManagerProvider, ntsCurrencyManagerProvider);
  }

  public static WeldaNiaStrategyViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider) {
    return new WeldaNiaStrategyViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, sessionManagerProvider, customerManagerProvider, ntsCurrencyManagerProvider);
  }

  /**
   * Bypasses the providers entirely, and each argument goes straight to the constructor. The
   * caller therefore decides whether these instances are shared with other view models.
   */
  public static WeldaNiaStrategyViewModel newWeldaNiaStrategyViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences,
      SessionManager sessionManager, CustomerManager customerManager,
      NTSCurrencyManager ntsCurrencyManager) {
    return new WeldaNiaStrategyViewModel(application, newTradeSystemRepository, publicMarketsManager, sharedPreferences, sessionManager, customerManager, ntsCurrencyManager);
  }

  public static WeldaNiaStrategyViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider) {
    // Resolution runs left to right, from the application first to the NTS currency manager last.
    // An exception from any provider stops the chain, so later providers are never called and no
    // view model is returned. A null provider throws NullPointerException at its own get call.
    return new WeldaNiaStrategyViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get(), customerManagerProvider.get(), ntsCurrencyManagerProvider.get());
  }
}
