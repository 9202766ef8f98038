/*
 * Builds FutureTicketRemindViewModel instances for Dagger from providers of the application, the
 * future repository, the public markets manager and shared preferences. create wraps the
 * providers, get forwards them to provideInstance, and provideInstance reads one value from each
 * provider and calls the constructor. newFutureTicketRemindViewModel takes the four values
 * directly. The factory holds no built view model, so repeated get calls build separate instances.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureTicketRemindViewModel_Factory implements Factory<FutureTicketRemindViewModel> {
  /**
   * The providers are only read inside provideInstance, so a dependency is resolved once for each
   * view model built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FutureTicketRemindViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FutureTicketRemindViewModel get() {
    // A new view model comes back from every get call; no caching happens here.
    return provideInstance(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static FutureTicketRemindViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The argument order must match the constructor: application, future repository, public
    // markets manager, then shared preferences.
    return new FutureTicketRemindViewModel(applicationProvider.get(), futureRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static FutureTicketRemindViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Wraps the four providers in a factory without reading any of them.
    return new FutureTicketRemindViewModel_Factory(applicationProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static FutureTicketRemindViewModel newFutureTicketRemindViewModel(Application application,
      FutureRepository futureRepository, PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    // Builds the view model from values the caller already holds, with no provider lookups.
    return new FutureTicketRemindViewModel(application, futureRepository, publicMarketsManager, sharedPreferences);
  }
}
