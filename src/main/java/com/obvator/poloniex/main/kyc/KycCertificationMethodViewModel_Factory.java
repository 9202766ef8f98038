/*
 * Dagger factory that builds KycCertificationMethodViewModel from an Application and a
 * NewTradeSystemRepository. get passes the stored providers to provideInstance, which resolves
 * both and calls the constructor, giving a new view model on each call.
 * newKycCertificationMethodViewModel does the same with values already in hand.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycCertificationMethodViewModel_Factory implements Factory<KycCertificationMethodViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  public KycCertificationMethodViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KycCertificationMethodViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static KycCertificationMethodViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new KycCertificationMethodViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static KycCertificationMethodViewModel newKycCertificationMethodViewModel(Application application,
      NewTradeSystemRepository repository) {
    return new KycCertificationMethodViewModel(application, repository);
  }

  public static KycCertificationMethodViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // The Application is fetched first and the repository second, in the constructor's argument
    // order.
    return new KycCertificationMethodViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
