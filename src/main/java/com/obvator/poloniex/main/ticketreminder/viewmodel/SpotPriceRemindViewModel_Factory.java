/*
 * Supplies SpotPriceRemindViewModel instances under Dagger's Factory contract from five stored
 * providers that are resolved only when get is called. The dependencies are the same types as for
 * the price change view model, but the application comes first, followed by the trade system
 * repository, its websocket repository, shared preferences and the assets manager. get hands the
 * providers to the static provideInstance, which resolves each one and calls the constructor.
 * newSpotPriceRemindViewModel takes ready-made values instead.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotPriceRemindViewModel_Factory implements Factory<SpotPriceRemindViewModel> {
  /**
   * Providers rather than values, so each get fetches the dependencies again; whether the same
   * instance comes back depends on each provider's scope.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  public SpotPriceRemindViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    // No null checks are made; a null provider fails with a NullPointerException only on the first
    // get.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.newTradeSystemWebSocketRepositoryProvider = newTradeSystemWebSocketRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assetsManagerProvider = assetsManagerProvider;
  }

  @Override
  public SpotPriceRemindViewModel get() {
    // Each call returns a newly constructed view model, since provideInstance does not cache.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider);
  }

  public static SpotPriceRemindViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    // Static counterpart of the constructor, with the providers in the same order.
    return new SpotPriceRemindViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, newTradeSystemWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider);
  }

  public static SpotPriceRemindViewModel newSpotPriceRemindViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository newTradeSystemWebSocketRepository,
      SharedPreferences sharedPreferences, AssetsManager assetsManager) {
    // Builds the view model directly from already-resolved dependencies, without touching any
    // provider.
    return new SpotPriceRemindViewModel(application, newTradeSystemRepository, newTradeSystemWebSocketRepository, sharedPreferences, assetsManager);
  }

  public static SpotPriceRemindViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    // Providers are resolved left to right in constructor order; if one throws, the remaining ones
    // are not queried and nothing is built.
    return new SpotPriceRemindViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), newTradeSystemWebSocketRepositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get());
  }
}
