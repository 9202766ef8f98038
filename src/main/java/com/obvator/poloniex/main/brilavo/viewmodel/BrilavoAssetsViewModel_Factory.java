/*
 * Wires four providers into a Dagger factory for BrilavoAssetsViewModel. The constructor stores
 * them, get forwards them to the static provideInstance, and that method resolves one value from
 * each before invoking the view model constructor. create and newBrilavoAssetsViewModel are static
 * entry points: the first returns a factory, and the second returns a view model built from values
 * the caller already holds.
 */
package com.obvator.poloniex.main.brilavo.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies BrilavoAssetsViewModel, and each get call constructs a fresh instance.
 */
public final class BrilavoAssetsViewModel_Factory implements Factory<BrilavoAssetsViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the repository, which is passed second to the view model constructor in both
   * provideInstance and newBrilavoAssetsViewModel.
   */
  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BrilavoAssetsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrilavoAssetsViewModel get() {
    // Delegates to the static method, so get and provideInstance build the view model in exactly
    // the same way.
    return provideInstance(applicationProvider, repositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Equivalent to calling the constructor with the same four providers; no provider is read until
   * get runs.
   */
  public static BrilavoAssetsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BrilavoAssetsViewModel_Factory(applicationProvider, repositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Bypasses every provider, so whichever instances are passed here go straight into the view
   * model.
   */
  public static BrilavoAssetsViewModel newBrilavoAssetsViewModel(Application app,
      NewTradeSystemRepository repository, PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    return new BrilavoAssetsViewModel(app, repository, publicMarketsManager, sharedPreferences);
  }

  public static BrilavoAssetsViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each provider's get runs once per call, in argument order, and the argument types line up
    // with the constructor's positions, so reordering them would not compile.
    return new BrilavoAssetsViewModel(applicationProvider.get(), repositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
