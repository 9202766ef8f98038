/*
 * Builds AirdropCalendarViewmodel objects for Dagger from four providers held in final fields. get
 * hands those fields to provideInstance, which pulls one value from each provider and passes them
 * to the view model constructor, so each get yields a new view model. create is a static way to
 * build the factory itself, while newAirdropCalendarViewmodel skips the providers and takes values
 * that are already resolved.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirdropCalendarViewmodel_Factory implements Factory<AirdropCalendarViewmodel> {
  /**
   * Set once in the constructor and read on every get, so the provider is asked again for each new
   * view model.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AirdropCalendarViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AirdropCalendarViewmodel get() {
    // Calling get twice asks each of the four providers twice and returns two distinct view
    // models, because nothing is cached here.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static alternative to the public constructor that takes the same four providers in the same
   * order.
   */
  public static AirdropCalendarViewmodel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AirdropCalendarViewmodel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Takes plain values instead of providers, so no provider is consulted and the caller decides
   * which instances are shared.
   */
  public static AirdropCalendarViewmodel newAirdropCalendarViewmodel(Application app,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    return new AirdropCalendarViewmodel(app, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static AirdropCalendarViewmodel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Providers are read left to right: application, repository, markets manager, then
    // preferences. The constructor never checks for null, so a null provider throws
    // NullPointerException here on first use rather than when the factory is built.
    return new AirdropCalendarViewmodel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
