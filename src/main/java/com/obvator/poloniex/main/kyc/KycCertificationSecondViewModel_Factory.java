/*
 * Dagger factory for KycCertificationSecondViewModel, built from an Application and a
 * NewTradeSystemRepository. get forwards the two stored providers to provideInstance, which
 * resolves them and calls the constructor, so each get yields a new view model.
 * newKycCertificationSecondViewModel takes already resolved values instead of providers.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycCertificationSecondViewModel_Factory implements Factory<KycCertificationSecondViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  public KycCertificationSecondViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KycCertificationSecondViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static KycCertificationSecondViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Only wraps the providers; resolution is deferred to get.
    return new KycCertificationSecondViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static KycCertificationSecondViewModel newKycCertificationSecondViewModel(Application application,
      NewTradeSystemRepository repository) {
    return new KycCertificationSecondViewModel(application, repository);
  }

  public static KycCertificationSecondViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // The Application is requested before the repository, matching the constructor's argument
    // order.
    return new KycCertificationSecondViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
