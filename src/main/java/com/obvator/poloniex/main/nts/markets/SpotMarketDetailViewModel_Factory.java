/*
 * Builds the spot market details view model from eight providers. They cover the trade-system
 * repository and its web socket repository, preferences, navigation, the public markets, customer
 * and session managers, and the application. The factory instance keeps the providers and resolves
 * all eight on each get call through provideInstance, so every request yields a new view model.
 * create is the static way to obtain the factory, and newSpotMarketDetailViewModel builds a view
 * model from values already resolved.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotMarketDetailViewModel_Factory implements Factory<SpotMarketDetailViewModel> {
  /**
   * The first declared field but the last constructor and view model argument, because declaration
   * order does not set argument order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * With eight distinct types, a swapped pair fails to compile. This order must still agree with
   * create and provideInstance so each provider lands in the same slot.
   */
  public SpotMarketDetailViewModel_Factory(Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpotMarketDetailViewModel get() {
    // The instance path only forwards its fields, so instance and static callers construct the
    // view model identically.
    return provideInstance(repositoryProvider, wsRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, publicMarketsManagerProvider, customerManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static SpotMarketDetailViewModel_Factory create(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Static equivalent of the constructor, taking the same eight providers in the same order.
    return new SpotMarketDetailViewModel_Factory(repositoryProvider, wsRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, publicMarketsManagerProvider, customerManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static SpotMarketDetailViewModel newSpotMarketDetailViewModel(
      NewTradeSystemRepository repository, NewTradeSystemWebSocketRepository wsRepository,
      SharedPreferences sharedPreferences, NavigationManager navigationManager,
      PublicMarketsManager publicMarketsManager, CustomerManager customerManager,
      SessionManager sessionManager, Application application) {
    // Takes resolved values, so no provider is consulted, and each value passes to the constructor
    // in its given position.
    return new SpotMarketDetailViewModel(repository, wsRepository, sharedPreferences, navigationManager, publicMarketsManager, customerManager, sessionManager, application);
  }

  public static SpotMarketDetailViewModel provideInstance(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Each provider is asked once per call, repository first and application last, since Java
    // evaluates arguments left to right. An exception from any of them leaves the later providers
    // unasked and no view model is created.
    return new SpotMarketDetailViewModel(repositoryProvider.get(), wsRepositoryProvider.get(), sharedPreferencesProvider.get(), navigationManagerProvider.get(), publicMarketsManagerProvider.get(), customerManagerProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }
}
