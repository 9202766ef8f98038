/*
 * Produces PointExchangeRecordViewmodel objects for Dagger from four providers kept in final
 * fields. get calls provideInstance with those fields, and that method takes one value from each
 * provider, in parameter order, and passes the values to the view model constructor. The static
 * create returns a new factory, and the static newPointExchangeRecordViewmodel builds a view model
 * from values that need no provider.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointExchangeRecordViewmodel_Factory implements Factory<PointExchangeRecordViewmodel> {
  private final Provider<Application> applicationProvider;

  /**
   * Its provider is read once per get, and the result becomes the second constructor argument.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PointExchangeRecordViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores references; nothing is resolved until the first get.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PointExchangeRecordViewmodel get() {
    // Each call resolves all four providers again, so two calls give two separate view models.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static PointExchangeRecordViewmodel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static wrapper over the constructor that keeps the same parameter order.
    return new PointExchangeRecordViewmodel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static PointExchangeRecordViewmodel newPointExchangeRecordViewmodel(Application app,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Passes the given objects straight to the constructor, so the caller controls whether they
    // are shared.
    return new PointExchangeRecordViewmodel(app, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static PointExchangeRecordViewmodel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Evaluation runs application, repository, markets manager, then preferences, and if any get
    // throws, the view model is never constructed.
    return new PointExchangeRecordViewmodel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
