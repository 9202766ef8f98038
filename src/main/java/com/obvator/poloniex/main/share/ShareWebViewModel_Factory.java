/*
 * Dagger factory for ShareWebViewModel that holds providers for the Application and the referral
 * repository. get() goes through provideInstance, which pulls one value from each provider and
 * constructs a new view model on every call. create() and newShareWebViewModel are the static
 * entry points for provider-based and direct construction.
 */
package com.obvator.poloniex.main.share;

import android.app.Application;

import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareWebViewModel_Factory implements Factory<ShareWebViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ReferralRepository> referralRepositoryProvider;

  public ShareWebViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ShareWebViewModel get() {
    return provideInstance(applicationProvider, referralRepositoryProvider);
  }

  public static ShareWebViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new ShareWebViewModel_Factory(applicationProvider, referralRepositoryProvider);
  }

  public static ShareWebViewModel newShareWebViewModel(Application application,
      ReferralRepository referralRepository) {
    return new ShareWebViewModel(application, referralRepository);
  }

  public static ShareWebViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    // The Application provider is queried before the referral repository provider, matching the
    // constructor's parameter order.
    return new ShareWebViewModel(applicationProvider.get(), referralRepositoryProvider.get());
  }
}
