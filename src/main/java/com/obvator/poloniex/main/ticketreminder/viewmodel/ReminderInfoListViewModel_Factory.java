/*
 * Builds ReminderInfoListViewModel instances for Dagger from five providers: application, future
 * repository, new trade system repository, public markets manager and shared preferences. create
 * wraps them in a factory, get forwards them to provideInstance, and provideInstance reads each
 * provider once and passes the values to the constructor in that order.
 * newReminderInfoListViewModel takes ready values instead. The factory keeps no instance, so each
 * get call builds a separate view model, and dependencies are shared only when the given providers
 * return shared objects.
 */
package com.obvator.poloniex.main.ticketreminder.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderInfoListViewModel_Factory implements Factory<ReminderInfoListViewModel> {
  /**
   * Providers are kept unread until a view model is requested, which defers dependency resolution
   * to get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ReminderInfoListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReminderInfoListViewModel get() {
    // Each call builds a new view model; no result is cached in this factory.
    return provideInstance(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static ReminderInfoListViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Values are read in the constructor's parameter order, the future repository before the trade
    // system repository; reordering that constructor means changing this call and the direct
    // builder together.
    return new ReminderInfoListViewModel(applicationProvider.get(), futureRepositoryProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static ReminderInfoListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static entry point that wraps the five providers; none is read until get.
    return new ReminderInfoListViewModel_Factory(applicationProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static ReminderInfoListViewModel newReminderInfoListViewModel(Application application,
      FutureRepository futureRepository, NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Lets callers holding every dependency build the view model without going through any
    // Provider.
    return new ReminderInfoListViewModel(application, futureRepository, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }
}
