/*
 * Creates BrilavoHomeViewmodel instances from four providers that the factory keeps in final
 * fields. get passes those fields to provideInstance, which resolves the application, repository,
 * markets manager and preferences in that order and hands them to the view model constructor.
 * create constructs the factory, and newBrilavoHomeViewmodel constructs a view model directly from
 * resolved values without going through any provider.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces BrilavoHomeViewmodel. Every get call returns a newly constructed object, never a
 * shared one.
 */
public final class BrilavoHomeViewmodel_Factory implements Factory<BrilavoHomeViewmodel> {
  private final Provider<Application> applicationProvider;

  /**
   * Its value becomes the second constructor argument of each view model built by this factory.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrilavoHomeViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Assignments only; the providers are first consulted when get is called.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrilavoHomeViewmodel get() {
    // Delegates to the static method, so both routes build the view model identically: two calls
    // yield two view models and eight provider lookups in total.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static BrilavoHomeViewmodel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new BrilavoHomeViewmodel_Factory(applicationProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  public static BrilavoHomeViewmodel newBrilavoHomeViewmodel(Application app,
      NewTradeSystemRepository newTradeSystemRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences) {
    // Caller-supplied objects go into the view model unchanged, and no provider is read.
    return new BrilavoHomeViewmodel(app, newTradeSystemRepository, publicMarketsManager, sharedPreferences);
  }

  public static BrilavoHomeViewmodel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Argument order matters because the view model constructor takes these four types
    // positionally; a provider that throws aborts construction before the view model exists.
    return new BrilavoHomeViewmodel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
