/*
 * Builds FuturePriceChangeRemindViewModel instances for Dagger from five providers: the new trade
 * system repository, the future websocket repository, shared preferences, the assets manager and
 * the application. create wraps the providers in a factory, get hands them to provideInstance, and
 * provideInstance reads one value from each provider and passes them to the view model
 * constructor. newFuturePriceChangeRemindViewModel skips the providers and takes ready values. The
 * factory keeps no built instance, so each get call builds a new view model, and whether
 * dependencies are shared depends only on the providers passed in.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturePriceChangeRemindViewModel_Factory implements Factory<FuturePriceChangeRemindViewModel> {
  /**
   * The providers are only stored here and are not read until get runs, so no dependency is
   * resolved while the factory is built.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<Application> applicationProvider;

  public FuturePriceChangeRemindViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FuturePriceChangeRemindViewModel get() {
    // No caching happens at this level: two get calls give two different view model objects.
    return provideInstance(newTradeSystemRepositoryProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, applicationProvider);
  }

  public static FuturePriceChangeRemindViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    // Provider values are read in the order of the constructor's parameters, trade system
    // repository first and application last; this call and the direct builder below must change
    // together with that constructor.
    return new FuturePriceChangeRemindViewModel(newTradeSystemRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get(), applicationProvider.get());
  }

  public static FuturePriceChangeRemindViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider, Provider<Application> applicationProvider) {
    // Static entry point that wraps the five providers without reading any of them; resolution
    // waits until get.
    return new FuturePriceChangeRemindViewModel_Factory(newTradeSystemRepositoryProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, applicationProvider);
  }

  public static FuturePriceChangeRemindViewModel newFuturePriceChangeRemindViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      FutureWebSocketRepository futureWebSocketRepository, SharedPreferences sharedPreferences,
      AssetsManager assetsManager, Application application) {
    // Builds the view model straight from values the caller already holds, with no Provider lookup
    // at all.
    return new FuturePriceChangeRemindViewModel(newTradeSystemRepository, futureWebSocketRepository, sharedPreferences, assetsManager, application);
  }
}
