/*
 * Builds FuturePriceRemindViewModel instances for Dagger from providers of the application, the
 * new trade system repository, the future websocket repository, shared preferences and the assets
 * manager. create wraps the providers in a factory, get hands them to provideInstance, and
 * provideInstance reads each provider once and passes the results to the constructor.
 * newFuturePriceRemindViewModel accepts ready values instead. Unlike the price-change factory, the
 * application comes first here, and every method keeps that order.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturePriceRemindViewModel_Factory implements Factory<FuturePriceRemindViewModel> {
  /**
   * Stored providers stay unread until get, so building the factory resolves no dependency.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  public FuturePriceRemindViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assetsManagerProvider = assetsManagerProvider;
  }

  @Override
  public FuturePriceRemindViewModel get() {
    // Each get call builds a new view model; the factory keeps nothing between calls.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider);
  }

  public static FuturePriceRemindViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    // The application is read first and the assets manager last, matching this view model's
    // constructor; swapping two arguments of the same type would compile but wire the wrong value.
    return new FuturePriceRemindViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), futureWebSocketRepositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get());
  }

  public static FuturePriceRemindViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureWebSocketRepository> futureWebSocketRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    // Static entry point that only wraps the five providers; none is read until get.
    return new FuturePriceRemindViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, futureWebSocketRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider);
  }

  public static FuturePriceRemindViewModel newFuturePriceRemindViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      FutureWebSocketRepository futureWebSocketRepository, SharedPreferences sharedPreferences,
      AssetsManager assetsManager) {
    // Lets a caller that already holds all five dependencies build the view model without any
    // Provider.
    return new FuturePriceRemindViewModel(application, newTradeSystemRepository, futureWebSocketRepository, sharedPreferences, assetsManager);
  }
}
