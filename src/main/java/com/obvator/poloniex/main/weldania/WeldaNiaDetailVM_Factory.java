/*
 * Wires WeldaNiaDetailVM from the Application, a trade-system repository, a public-markets manager
 * and SharedPreferences. Control goes from get() into the static provideInstance, which resolves
 * the four providers and passes their values to the constructor. create() is the static way to
 * build the factory, and newWeldaNiaDetailVM accepts the resolved objects directly.
 */
package com.obvator.poloniex.main.weldania;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for WeldaNiaDetailVM with four dependencies. get() yields a fresh view model each time,
 * and the factory holds no instance itself.
 */
public final class WeldaNiaDetailVM_Factory implements Factory<WeldaNiaDetailVM> {
  /**
   * The four provider fields are final and set once in the constructor; they are not checked for
   * null, so a missing provider surfaces only when get() dereferences it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WeldaNiaDetailVM_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WeldaNiaDetailVM get() {
    // Since the four provider types all differ, a reordered argument list fails to compile rather
    // than wiring the wrong dependency.
    return provideInstance(
        applicationProvider,
        repositoryProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider);
  }

  public static WeldaNiaDetailVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WeldaNiaDetailVM_Factory(
        applicationProvider,
        repositoryProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider);
  }

  public static WeldaNiaDetailVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Resolution runs left to right: application, repository, markets manager, preferences; if one
    // provider throws, the later ones are never asked.
    return new WeldaNiaDetailVM(
        applicationProvider.get(),
        repositoryProvider.get(),
        publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static WeldaNiaDetailVM newWeldaNiaDetailVM(
      Application application,
      NewTradeSystemRepository repository,
      PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    // Bypasses the providers, for callers that already hold every dependency.
    return new WeldaNiaDetailVM(
        application, repository, publicMarketsManager, sharedPreferences);
  }
}
