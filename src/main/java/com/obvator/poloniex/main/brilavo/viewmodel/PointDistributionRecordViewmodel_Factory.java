/*
 * Supplies PointDistributionRecordViewmodel instances for Dagger by resolving four stored
 * providers on demand. The constructor only keeps the providers, get defers to the static
 * provideInstance, and that method calls each provider once before constructing the view model.
 * create offers a static way to make the factory, and newPointDistributionRecordViewmodel builds
 * the view model from direct values, bypassing the providers entirely.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointDistributionRecordViewmodel_Factory implements Factory<PointDistributionRecordViewmodel> {
  /**
   * Final, so the provider a factory uses cannot change after construction; every view model it
   * makes draws its application from this same provider.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PointDistributionRecordViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // No validation happens here, so a null provider is accepted now and only fails with
    // NullPointerException when get reaches provideInstance.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PointDistributionRecordViewmodel get() {
    // No instance is kept, so calling get again runs the whole resolution and construction once
    // more.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static PointDistributionRecordViewmodel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Same result as the public constructor given the same providers.
    return new PointDistributionRecordViewmodel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static PointDistributionRecordViewmodel newPointDistributionRecordViewmodel(
      Application app, NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Because no providers are used, the four arguments reach the view model as given.
    return new PointDistributionRecordViewmodel(app, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static PointDistributionRecordViewmodel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Resolves the application, repository, markets manager and preferences left to right, and the
    // first provider that throws prevents all later ones from being read.
    return new PointDistributionRecordViewmodel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
