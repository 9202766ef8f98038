/*
 * Dagger factory for KycCertificationResultViewModel, whose only dependency is the Application.
 * get calls provideInstance, which resolves the provider and constructs a new view model each
 * time. create wraps a provider, and newKycCertificationResultViewModel takes an Application that
 * is already resolved.
 */
package com.obvator.poloniex.main.kyc;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycCertificationResultViewModel_Factory implements Factory<KycCertificationResultViewModel> {
  private final Provider<Application> applicationProvider;

  public KycCertificationResultViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KycCertificationResultViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static KycCertificationResultViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new KycCertificationResultViewModel_Factory(applicationProvider);
  }

  public static KycCertificationResultViewModel newKycCertificationResultViewModel(Application application) {
    return new KycCertificationResultViewModel(application);
  }

  public static KycCertificationResultViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // Nothing is cached, so two get calls give two distinct view models, each built from whatever
    // the provider returns.
    return new KycCertificationResultViewModel(applicationProvider.get());
  }
}
