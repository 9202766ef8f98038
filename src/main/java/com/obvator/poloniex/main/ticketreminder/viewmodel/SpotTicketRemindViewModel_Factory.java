/*
 * Supplies SpotTicketRemindViewModel instances under Dagger's Factory contract from four stored
 * providers: application, trade system repository, public markets manager and shared preferences.
 * Unlike the rule manager and symbol info factories, it takes no future repository. get defers to
 * the static provideInstance, which resolves the providers in that order and calls the
 * constructor. newSpotTicketRemindViewModel builds the view model from values the caller already
 * holds.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotTicketRemindViewModel_Factory implements Factory<SpotTicketRemindViewModel> {
  /**
   * Unresolved providers, so the dependencies are fetched again on every get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SpotTicketRemindViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Stores the providers without null checks; a null one fails only when get dereferences it.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SpotTicketRemindViewModel get() {
    // A new view model is built on each call; nothing here caches the result.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static SpotTicketRemindViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static equivalent of the constructor, with the providers in the same order.
    return new SpotTicketRemindViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static SpotTicketRemindViewModel newSpotTicketRemindViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    return new SpotTicketRemindViewModel(application, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static SpotTicketRemindViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Arguments are evaluated left to right, so the providers are queried in constructor order,
    // and a failing provider stops construction.
    return new SpotTicketRemindViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
