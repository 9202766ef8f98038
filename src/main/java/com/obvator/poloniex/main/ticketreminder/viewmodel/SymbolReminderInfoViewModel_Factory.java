/*
 * Supplies SymbolReminderInfoViewModel instances under Dagger's Factory contract. It takes the
 * same five dependencies, in the same order, as the rule manager factory: application, future
 * repository, trade system repository, public markets manager and shared preferences. The
 * providers are stored at construction and resolved only when get calls the static
 * provideInstance, which passes the resolved values to the view model constructor.
 * newSymbolReminderInfoViewModel skips the providers entirely.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolReminderInfoViewModel_Factory implements Factory<SymbolReminderInfoViewModel> {
  /**
   * Each field keeps a provider rather than a value, so every get performs a fresh lookup whose
   * result depends on that provider's scope.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SymbolReminderInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Assignments only; a null provider is accepted here and throws a NullPointerException on the
    // first get.
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SymbolReminderInfoViewModel get() {
    // Returns a new view model on each call, since provideInstance always invokes the constructor.
    return provideInstance(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static SymbolReminderInfoViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new SymbolReminderInfoViewModel_Factory(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static SymbolReminderInfoViewModel newSymbolReminderInfoViewModel(
      Application application, FutureRepository futureRepository,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Builds the view model from dependencies the caller has already resolved, with no provider
    // lookups.
    return new SymbolReminderInfoViewModel(application, futureRepository, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static SymbolReminderInfoViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The providers are queried left to right in constructor order; if one throws, the later ones
    // are not queried and no view model is created.
    return new SymbolReminderInfoViewModel(applicationProvider.get(), futureRepositoryProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
