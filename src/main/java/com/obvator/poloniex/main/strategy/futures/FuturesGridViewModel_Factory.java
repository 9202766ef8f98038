/*
 * Supplies FuturesGridViewModel instances for Dagger from four providers: the application, the
 * futures repository, shared preferences and the futures WebSocket repository. create wraps the
 * providers in a factory. Each get call then goes through provideInstance, which reads all four
 * providers and passes their values to the constructor in that order. newFuturesGridViewModel
 * skips the providers and calls the same constructor with values the caller already holds.
 */
package com.obvator.poloniex.main.strategy.futures;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesGridViewModel_Factory implements Factory<FuturesGridViewModel> {
  /**
   * The four provider fields are set once in the constructor, and every get call reads all of them
   * again.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FutureWebSocketRepository> wsFutureRepositoryProvider;

  public FuturesGridViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.wsFutureRepositoryProvider = wsFutureRepositoryProvider;
  }

  @Override
  public FuturesGridViewModel get() {
    // Each call constructs a new view model, so nothing is cached between calls. Its dependencies
    // are whatever the providers return at that moment.
    return provideInstance(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider, wsFutureRepositoryProvider);
  }

  public static FuturesGridViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider) {
    return new FuturesGridViewModel_Factory(applicationProvider, futureRepositoryProvider, sharedPreferencesProvider, wsFutureRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold all four dependencies. No provider is
   * involved, so no lookup happens here.
   */
  public static FuturesGridViewModel newFuturesGridViewModel(Application application, FutureRepository futureRepository, SharedPreferences sharedPreferences, FutureWebSocketRepository wsFutureRepository) {
    return new FuturesGridViewModel(application, futureRepository, sharedPreferences, wsFutureRepository);
  }

  /**
   * Static so it can run without a factory instance. The providers are read left to right, in the
   * same order as the constructor's parameters: application, repository, preferences, WebSocket
   * repository.
   */
  public static FuturesGridViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FutureWebSocketRepository> wsFutureRepositoryProvider) {
    return new FuturesGridViewModel(applicationProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get(), wsFutureRepositoryProvider.get());
  }
}
