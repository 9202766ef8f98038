/*
 * Produces OtcOrdersViewModel instances for Dagger from five providers: the application, the new
 * trade system repository, the public markets manager, shared preferences and the OTC manager. The
 * constructor keeps them in final fields. get() passes them to provideInstance, which resolves
 * each and constructs the view model. Static create builds the factory itself, and
 * newOtcOrdersViewModel constructs the view model from already resolved values.
 */
package com.obvator.poloniex.main.otc.home.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrdersViewModel_Factory implements Factory<OtcOrdersViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OtcManager> otcManagerProvider;

  /**
   * The provider order here is also the order that create and provideInstance expect.
   */
  public OtcOrdersViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public OtcOrdersViewModel get() {
    // Every call yields a separate view model, since provideInstance always uses new and nothing
    // is stored.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, otcManagerProvider);
  }

  public static OtcOrdersViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrdersViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, otcManagerProvider);
  }

  /**
   * Here the markets manager comes before shared preferences, the reverse of the OtcC2C and fiat
   * list factories. The order mirrors this view model's constructor, and because the two types
   * differ, a swap would fail to compile rather than misbehave.
   */
  public static OtcOrdersViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrdersViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(), otcManagerProvider.get());
  }

  /**
   * Same argument order as provideInstance, but it takes concrete objects instead of providers.
   */
  public static OtcOrdersViewModel newOtcOrdersViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences,
      OtcManager otcManager) {
    return new OtcOrdersViewModel(application, newTradeSystemRepository, publicMarketsManager, sharedPreferences, otcManager);
  }
}
