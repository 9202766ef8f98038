/*
 * Supplies ReminderRuleManagerViewModel instances under Dagger's Factory contract by holding one
 * Provider for each of the view model's five dependencies and resolving them only when a view
 * model is requested. Constructing the factory just stores the providers. Each get call goes
 * through the static provideInstance, which pulls the application, future repository, trade system
 * repository, public markets manager and shared preferences and passes them to the view model
 * constructor in that order. The static newReminderRuleManagerViewModel builds the same object
 * from dependencies the caller already holds.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderRuleManagerViewModel_Factory implements Factory<ReminderRuleManagerViewModel> {
  /**
   * The providers are kept unresolved, so each dependency is looked up per request rather than
   * once when the factory is built; whether repeated lookups return the same object depends on how
   * each provider is scoped.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReminderRuleManagerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are stored without a null check, so a missing one only shows up as a
    // NullPointerException when get is first called.
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReminderRuleManagerViewModel get() {
    // Every call yields a new view model because provideInstance always invokes the constructor;
    // any reuse has to come from the caller.
    return provideInstance(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static ReminderRuleManagerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new ReminderRuleManagerViewModel_Factory(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static ReminderRuleManagerViewModel newReminderRuleManagerViewModel(
      Application application, FutureRepository futureRepository,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    return new ReminderRuleManagerViewModel(application, futureRepository, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static ReminderRuleManagerViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java evaluates arguments left to right, so the providers are queried in constructor order;
    // if one throws, the later ones are skipped and no view model is built.
    return new ReminderRuleManagerViewModel(applicationProvider.get(), futureRepositoryProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
