/*
 * Dagger factory for KycCertificationThirdViewModel, which needs an Application and a
 * NewTradeSystemRepository. get hands its providers to provideInstance, which resolves both and
 * constructs a new view model on every call. newKycCertificationThirdViewModel builds one from
 * values already resolved.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycCertificationThirdViewModel_Factory implements Factory<KycCertificationThirdViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  public KycCertificationThirdViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KycCertificationThirdViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider);
  }

  public static KycCertificationThirdViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Stores the providers without calling them; they are first used when get runs.
    return new KycCertificationThirdViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static KycCertificationThirdViewModel newKycCertificationThirdViewModel(Application application,
      NewTradeSystemRepository repository) {
    return new KycCertificationThirdViewModel(application, repository);
  }

  public static KycCertificationThirdViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // The Application is resolved first and the repository second, in the constructor's argument
    // order.
    return new KycCertificationThirdViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
