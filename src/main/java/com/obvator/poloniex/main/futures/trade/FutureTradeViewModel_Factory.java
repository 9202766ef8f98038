/*
 * Builds FutureTradeViewModel for Dagger from eleven providers. They cover the Application, the
 * trade system and futures repositories, the futures and trail managers, the futures websocket,
 * SharedPreferences, and the session, customer, CMS and currency managers. The constructor and
 * create take the providers in one fixed order. get() forwards them to provideInstance, which
 * resolves each one and passes the results to the view model constructor in that same order.
 * newFutureTradeViewModel skips the providers for callers that already have the instances.
 */
package com.obvator.poloniex.main.futures.trade;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.cms.CmsManager;
import com.velrivex.poloniex.domain.currency.CurrencyManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureTradeViewModel_Factory implements Factory<FutureTradeViewModel> {
  /**
   * All eleven provider fields are final and set once in the constructor. Whether a resolved
   * dependency is shared or fresh depends on how the graph binds it, not on this factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FutureTrailManager> futureTrailManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<CmsManager> cmsManagerProvider;

  private final Provider<CurrencyManager> currencyManagerProvider;

  /**
   * Because each of the eleven parameter types differs, a swapped argument anywhere along create,
   * get or provideInstance fails to compile rather than quietly misrouting a dependency.
   */
  public FutureTradeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureTrailManager> futureTrailManagerProvider,
      Provider<CustomerManager> customerManagerProvider, Provider<CmsManager> cmsManagerProvider, Provider<CurrencyManager> currencyManagerProvider) {
    // Fields are assigned in parameter order, and none is checked for null, so a missing provider
    // only surfaces when get() runs.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.futureTrailManagerProvider = futureTrailManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.cmsManagerProvider = cmsManagerProvider;
    this.currencyManagerProvider = currencyManagerProvider;
  }

  @Override
  public FutureTradeViewModel get() {
    // Does not cache: each call builds a new FutureTradeViewModel with freshly resolved
    // dependencies.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, futureRepositoryProvider, futureManagerProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, sessionManagerProvider, futureTrailManagerProvider, customerManagerProvider, cmsManagerProvider, currencyManagerProvider);
  }

  /**
   * Static counterpart of the constructor, returning a new factory that holds the same eleven
   * providers.
   */
  public static FutureTradeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureTrailManager> futureTrailManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<CmsManager> cmsManagerProvider, Provider<CurrencyManager> currencyManagerProvider) {
    return new FutureTradeViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, futureRepositoryProvider, futureManagerProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, sessionManagerProvider, futureTrailManagerProvider, customerManagerProvider, cmsManagerProvider, currencyManagerProvider);
  }

  /**
   * Builds the view model directly from resolved instances, for callers outside the provider
   * graph. It performs no null checks of its own.
   */
  public static FutureTradeViewModel newFutureTradeViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, FutureRepository futureRepository,
      FutureManager futureManager, FutureWebSocketRepository futureWebSocketRepository,
      SharedPreferences sharedPreferences, SessionManager sessionManager,
      FutureTrailManager futureTrailManager, CustomerManager customerManager,
      CmsManager cmsManager, CurrencyManager currencyManager) {
    return new FutureTradeViewModel(application, newTradeSystemRepository, futureRepository, futureManager, futureWebSocketRepository, sharedPreferences, sessionManager, futureTrailManager, customerManager, cmsManager, currencyManager);
  }

  /**
   * Static, so it can be used without a factory instance. Given the same providers, it produces a
   * distinct view model on every call.
   */
  public static FutureTradeViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureTrailManager> futureTrailManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<CmsManager> cmsManagerProvider, Provider<CurrencyManager> currencyManagerProvider) {
    // Providers resolve left to right, Application first and currency manager last. If any get
    // throws, the remaining ones are never asked and no view model is constructed.
    return new FutureTradeViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), futureRepositoryProvider.get(), futureManagerProvider.get(), futureWebSocketRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get(), futureTrailManagerProvider.get(), customerManagerProvider.get(), cmsManagerProvider.get(), currencyManagerProvider.get());
  }
}
