/*
 * Builds FuturesOrderViewModel objects for Dagger from seven javax.inject Providers kept in final
 * fields. The constructor, or create, only stores the providers. Each call to get hands them to
 * provideInstance, which calls every provider's get once and passes the seven results to the view
 * model constructor. newFuturesOrderViewModel takes dependencies that are already resolved instead
 * of providers. Nothing is cached here, so every get call returns a new view model.
 */
package com.obvator.poloniex.main.futures.trade.order;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesOrderViewModel_Factory implements Factory<FuturesOrderViewModel> {
  /**
   * Set once in the constructor and read on every get call. The provider, not this class, decides
   * whether the repository it returns is shared between view models.
   */
  private final Provider<FutureWebSocketRepository> futureWsRepositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs. Null
   * providers are not rejected here and would fail only inside provideInstance.
   */
  public FuturesOrderViewModel_Factory(
      Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    this.futureWsRepositoryProvider = futureWsRepositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FuturesOrderViewModel get() {
    return provideInstance(
        futureWsRepositoryProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, sharedPreferencesProvider, customerManagerProvider, applicationProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in parameter order, from
   * the websocket repository to the Application. If one throws, the later providers are not called
   * and no view model is built.
   */
  public static FuturesOrderViewModel provideInstance(
      Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    return new FuturesOrderViewModel(
        futureWsRepositoryProvider.get(), futureRepositoryProvider.get(), sessionManagerProvider.get(), futureManagerProvider.get(), sharedPreferencesProvider.get(), customerManagerProvider.get(), applicationProvider.get());
  }

  /**
   * Returns a new factory holding the given providers, the same as calling the constructor.
   */
  public static FuturesOrderViewModel_Factory create(
      Provider<FutureWebSocketRepository> futureWsRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    return new FuturesOrderViewModel_Factory(
        futureWsRepositoryProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, sharedPreferencesProvider, customerManagerProvider, applicationProvider);
  }

  /**
   * Calls the same constructor as provideInstance, but with dependencies the caller has already
   * resolved, so no Provider is touched.
   */
  public static FuturesOrderViewModel newFuturesOrderViewModel(
      FutureWebSocketRepository futureWsRepository, FutureRepository futureRepository,
      SessionManager sessionManager, FutureManager futureManager,
      SharedPreferences sharedPreferences, CustomerManager customerManager,
      Application application) {
    return new FuturesOrderViewModel(
        futureWsRepository, futureRepository, sessionManager, futureManager, sharedPreferences, customerManager, application);
  }
}
