/*
 * Supplies SpotPriceChangeRemindViewModel instances under Dagger's Factory contract, keeping a
 * Provider for each of five dependencies and resolving them only on request. get delegates to the
 * static provideInstance, which pulls the trade system repository, its websocket repository,
 * shared preferences, the assets manager and the application, then calls the constructor with
 * them. Here the application comes last rather than first. Because all five parameter types
 * differ, passing them in the wrong order fails to compile.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotPriceChangeRemindViewModel_Factory implements Factory<SpotPriceChangeRemindViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is fetched again on every
   * get; sharing across view models happens only if the provider itself is scoped.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<Application> applicationProvider;

  public SpotPriceChangeRemindViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    // Assignments only; a null provider is not rejected here and fails later, when get
    // dereferences it.
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.newTradeSystemWebSocketRepositoryProvider = newTradeSystemWebSocketRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpotPriceChangeRemindViewModel get() {
    // Builds a fresh view model each time, since provideInstance never caches its result.
    return provideInstance(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, applicationProvider);
  }

  public static SpotPriceChangeRemindViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    // Static equivalent of the constructor, with the providers in the same order.
    return new SpotPriceChangeRemindViewModel_Factory(newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, applicationProvider);
  }

  public static SpotPriceChangeRemindViewModel newSpotPriceChangeRemindViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository newTradeSystemWebSocketRepository,
      SharedPreferences sharedPreferences, AssetsManager assetsManager,
      Application application) {
    // Bypasses the providers for callers that already hold the five dependencies, building the
    // view model directly.
    return new SpotPriceChangeRemindViewModel(newTradeSystemRepository, newTradeSystemWebSocketRepository, sharedPreferences, assetsManager, application);
  }

  public static SpotPriceChangeRemindViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    // Providers are queried left to right in constructor order; an exception from any one stops
    // the later lookups and leaves no view model.
    return new SpotPriceChangeRemindViewModel(newTradeSystemRepositoryProvider.get(), newTradeSystemWebSocketRepositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get(), applicationProvider.get());
  }
}
