/*
 * Builds HTXBindNewLoginViewModel instances from four providers: the application, the login
 * manager, the country code manager and the new trade system repository. Each get call resolves
 * all four once, in constructor order, and constructs a new view model, so nothing is cached
 * between calls. create returns a new factory around the providers. newHTXBindNewLoginViewModel
 * takes dependencies that are already resolved and calls no provider.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import com.velrivex.poloniex.domain.countrycode.CountryCodeManager;
import com.velrivex.poloniex.domain.login.LoginManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HTXBindNewLoginViewModel_Factory implements Factory<HTXBindNewLoginViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<CountryCodeManager> countryCodeManagerProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  // Keeps the providers rather than their values, so each get uses whatever the providers return
  // at that moment.
  public HTXBindNewLoginViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.countryCodeManagerProvider = countryCodeManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HTXBindNewLoginViewModel get() {
    // Routes through the static provideInstance, so the instance path and the static path build
    // the same way.
    return provideInstance(applicationProvider, loginManagerProvider, countryCodeManagerProvider, repositoryProvider);
  }

  public static HTXBindNewLoginViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<LoginManager> loginManagerProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    return new HTXBindNewLoginViewModel_Factory(applicationProvider, loginManagerProvider, countryCodeManagerProvider, repositoryProvider);
  }

  // Uses the given objects as they are, with no provider lookup.
  public static HTXBindNewLoginViewModel newHTXBindNewLoginViewModel(Application application,
      LoginManager loginManager, CountryCodeManager countryCodeManager,
      NewTradeSystemRepository repository) {
    return new HTXBindNewLoginViewModel(application, loginManager, countryCodeManager, repository);
  }

  public static HTXBindNewLoginViewModel provideInstance(
      Provider<Application> applicationProvider, Provider<LoginManager> loginManagerProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Providers are called left to right; an exception from one stops the rest and no view model
    // is built.
    return new HTXBindNewLoginViewModel(applicationProvider.get(), loginManagerProvider.get(), countryCodeManagerProvider.get(), repositoryProvider.get());
  }
}
