/*
 * Dagger factory for KycCertificationFirstViewModel, which needs an Application, a
 * NewTradeSystemRepository and a CountryCodeManager. The instance get method forwards its three
 * stored providers to the static provideInstance, which resolves each one and calls the
 * constructor, so every get returns a new view model. create only wraps the providers, while
 * newKycCertificationFirstViewModel skips providers and takes resolved values.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Application;

import com.velrivex.poloniex.domain.countrycode.CountryCodeManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycCertificationFirstViewModel_Factory implements Factory<KycCertificationFirstViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<CountryCodeManager> countryCodeManagerProvider;

  public KycCertificationFirstViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.countryCodeManagerProvider = countryCodeManagerProvider;
  }

  @Override
  public KycCertificationFirstViewModel get() {
    // Delegating keeps a single construction path, and provideInstance can also be called directly
    // with providers this factory does not hold.
    return provideInstance(applicationProvider, repositoryProvider, countryCodeManagerProvider);
  }

  public static KycCertificationFirstViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider) {
    return new KycCertificationFirstViewModel_Factory(applicationProvider, repositoryProvider, countryCodeManagerProvider);
  }

  public static KycCertificationFirstViewModel newKycCertificationFirstViewModel(Application application,
      NewTradeSystemRepository repository, CountryCodeManager countryCodeManager) {
    return new KycCertificationFirstViewModel(application, repository, countryCodeManager);
  }

  public static KycCertificationFirstViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CountryCodeManager> countryCodeManagerProvider) {
    // Resolution order is application, repository, then country code manager, so if one provider
    // throws, the later ones are never asked.
    return new KycCertificationFirstViewModel(applicationProvider.get(), repositoryProvider.get(), countryCodeManagerProvider.get());
  }
}
