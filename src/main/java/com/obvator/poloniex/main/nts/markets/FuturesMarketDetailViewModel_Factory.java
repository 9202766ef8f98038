/*
 * Builds the futures market details view model from nine providers. They cover the trade-system
 * and futures repositories, the futures web socket, preferences, navigation, the futures, public
 * markets and session managers, and the application. The factory instance keeps the providers and
 * resolves them on each get call through provideInstance. create offers the same factory as a
 * static method, and newFuturesMarketDetailViewModel takes values that are already resolved. Every
 * get call yields a new view model.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesMarketDetailViewModel_Factory implements Factory<FuturesMarketDetailViewModel> {
  /**
   * Declared first, but taken last by the constructor and passed last to the view model, because
   * field order here has no effect on argument order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<FutureWebSocketRepository> wsFutureRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Each of the nine parameters has a distinct type, so a swapped pair fails to compile instead of
   * wiring the wrong dependency. The order still has to match create and provideInstance.
   */
  public FuturesMarketDetailViewModel_Factory(Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.wsFutureRepositoryProvider = wsFutureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FuturesMarketDetailViewModel get() {
    // Resolves nothing itself and delegates, so the static and instance paths construct the view
    // model the same way.
    return provideInstance(repositoryProvider, futureRepositoryProvider, wsFutureRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, futureManagerProvider, publicMarketsManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static FuturesMarketDetailViewModel_Factory create(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Static equivalent of the constructor, so a component can build the factory without a direct
    // new.
    return new FuturesMarketDetailViewModel_Factory(repositoryProvider, futureRepositoryProvider, wsFutureRepositoryProvider, sharedPreferencesProvider, navigationManagerProvider, futureManagerProvider, publicMarketsManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static FuturesMarketDetailViewModel newFuturesMarketDetailViewModel(
      NewTradeSystemRepository repository, FutureRepository futureRepository,
      FutureWebSocketRepository wsFutureRepository, SharedPreferences sharedPreferences,
      NavigationManager navigationManager, FutureManager futureManager,
      PublicMarketsManager publicMarketsManager, SessionManager sessionManager,
      Application application) {
    // Used when all nine dependencies are already resolved, so no provider is consulted. The
    // values pass straight through to the view model constructor in the same order.
    return new FuturesMarketDetailViewModel(repository, futureRepository, wsFutureRepository, sharedPreferences, navigationManager, futureManager, publicMarketsManager, sessionManager, application);
  }

  public static FuturesMarketDetailViewModel provideInstance(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // Each provider is asked exactly once per call, in argument order from the trade-system
    // repository to the application. An exception from any provider stops the build before the
    // view model constructor runs.
    return new FuturesMarketDetailViewModel(repositoryProvider.get(), futureRepositoryProvider.get(), wsFutureRepositoryProvider.get(), sharedPreferencesProvider.get(), navigationManagerProvider.get(), futureManagerProvider.get(), publicMarketsManagerProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }
}
