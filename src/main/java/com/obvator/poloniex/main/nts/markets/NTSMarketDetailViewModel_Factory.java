/*
 * Builds the new-trade-system market details view model from six providers: repository, web socket
 * repository, preferences, navigation, customer manager and application. The factory stores the
 * providers and, on every get call, resolves them through provideInstance into a new view model.
 * create and newNTSMarketDetailViewModel are the static routes, taking providers or resolved
 * values respectively.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSMarketDetailViewModel_Factory implements Factory<NTSMarketDetailViewModel> {
  /**
   * Listed first among the fields yet passed last everywhere, since the view model constructor
   * takes the application after the other five.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  /**
   * All six parameters have distinct types, so a wrong order fails to compile. The order must also
   * match create and provideInstance.
   */
  public NTSMarketDetailViewModel_Factory(Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NTSMarketDetailViewModel get() {
    // Delegating keeps one construction path. A change to the view model constructor needs edits
    // in provideInstance and newNTSMarketDetailViewModel but not here.
    return provideInstance(repositoryProvider, wsRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, customerManagerProvider, applicationProvider);
  }

  public static NTSMarketDetailViewModel_Factory create(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    return new NTSMarketDetailViewModel_Factory(repositoryProvider, wsRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, customerManagerProvider, applicationProvider);
  }

  public static NTSMarketDetailViewModel newNTSMarketDetailViewModel(
      NewTradeSystemRepository repository, NewTradeSystemWebSocketRepository wsRepository,
      SharedPreferences sharedPreferences, NavigationManager navigationManager,
      CustomerManager customerManager, Application application) {
    // No provider is touched here; the six values go straight to the constructor in the same
    // order.
    return new NTSMarketDetailViewModel(repository, wsRepository, sharedPreferences, navigationManager, customerManager, application);
  }

  public static NTSMarketDetailViewModel provideInstance(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<Application> applicationProvider) {
    // Each provider is asked once per call, in order from repository to application. If one
    // throws, the remaining providers are skipped and nothing is built.
    return new NTSMarketDetailViewModel(repositoryProvider.get(), wsRepositoryProvider.get(), sharedPreferencesProvider.get(), navigationManagerProvider.get(), customerManagerProvider.get(), applicationProvider.get());
  }
}
