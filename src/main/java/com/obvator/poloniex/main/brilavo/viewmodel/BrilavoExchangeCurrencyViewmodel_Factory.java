/*
 * Turns four stored providers into BrilavoExchangeCurrencyViewmodel objects for Dagger. Each get
 * resolves the application, repository, markets manager and preferences from their providers at
 * that moment and passes them positionally to the view model constructor. The static create method
 * builds the factory itself, and the static newBrilavoExchangeCurrencyViewmodel builds a view
 * model from values the caller already holds.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for BrilavoExchangeCurrencyViewmodel. It takes the same four dependencies as the other
 * brilavo view models, and no instance is cached.
 */
public final class BrilavoExchangeCurrencyViewmodel_Factory implements Factory<BrilavoExchangeCurrencyViewmodel> {
  private final Provider<Application> applicationProvider;

  /**
   * Read afresh on each get, so whatever the provider returns at that moment is the repository the
   * new view model receives.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrilavoExchangeCurrencyViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores the providers; none is called here, so building the factory has no side effects
    // on the dependencies.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrilavoExchangeCurrencyViewmodel get() {
    // For example, three get calls produce three view models and make three calls on each
    // provider.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static BrilavoExchangeCurrencyViewmodel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Returns a new factory on every call; two factories made from the same providers still
    // produce separate view models.
    return new BrilavoExchangeCurrencyViewmodel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static BrilavoExchangeCurrencyViewmodel newBrilavoExchangeCurrencyViewmodel(
      Application app, NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Useful when the dependencies are already in hand, since no Provider is involved and no
    // lookup happens.
    return new BrilavoExchangeCurrencyViewmodel(app, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static BrilavoExchangeCurrencyViewmodel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // A null provider or a provider that throws will stop construction here, because every get
    // call runs before the view model constructor starts.
    return new BrilavoExchangeCurrencyViewmodel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
