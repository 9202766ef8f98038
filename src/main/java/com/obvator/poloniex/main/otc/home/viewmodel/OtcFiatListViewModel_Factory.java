/*
 * Creates OtcFiatListViewModel instances for Dagger from four providers: the application, the new
 * trade system repository, shared preferences and the public markets manager. Unlike the C2C list,
 * C2C and orders factories here, it asks for no OTC manager. get() forwards the stored providers
 * to provideInstance, which resolves each one and calls the view model constructor. create is a
 * static shortcut for building the factory, and newOtcFiatListViewModel builds the view model from
 * concrete values.
 */
package com.obvator.poloniex.main.otc.home.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcFiatListViewModel_Factory implements Factory<OtcFiatListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency.
   */
  public OtcFiatListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
  }

  @Override
  public OtcFiatListViewModel get() {
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider, publicMarketsManagerProvider);
  }

  public static OtcFiatListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    return new OtcFiatListViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider, publicMarketsManagerProvider);
  }

  public static OtcFiatListViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    // Resolution happens on every call, in the order application, repository, preferences, markets
    // manager, which is also the constructor's parameter order.
    return new OtcFiatListViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), sharedPreferencesProvider.get(), publicMarketsManagerProvider.get());
  }

  /**
   * Bypasses the providers, so the caller must supply all four dependencies itself.
   */
  public static OtcFiatListViewModel newOtcFiatListViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, SharedPreferences sharedPreferences,
      PublicMarketsManager publicMarketsManager) {
    return new OtcFiatListViewModel(application, newTradeSystemRepository, sharedPreferences, publicMarketsManager);
  }
}
