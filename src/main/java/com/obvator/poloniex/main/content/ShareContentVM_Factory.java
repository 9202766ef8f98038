/*
 * Dagger factory producing ShareContentVM from an Application and a ReferralRepository. The two
 * providers are stored at construction and only read inside provideInstance, which get calls; each
 * get therefore asks the providers again and returns a new ShareContentVM rather than a cached
 * one. create is the static way to build the factory from providers, while newShareContentVM skips
 * providers and constructs from values the caller already has.
 */
package com.obvator.poloniex.main.content;

import android.app.Application;

import com.velrivex.poloniex.domain.referral.datasource.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareContentVM_Factory implements Factory<ShareContentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<ReferralRepository> referralRepositoryProvider;

  public ShareContentVM_Factory(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ShareContentVM get() {
    return provideInstance(applicationProvider, referralRepositoryProvider);
  }

  public static ShareContentVM_Factory create(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new ShareContentVM_Factory(applicationProvider, referralRepositoryProvider);
  }

  public static ShareContentVM newShareContentVM(Application application,
      ReferralRepository referralRepository) {
    return new ShareContentVM(application, referralRepository);
  }

  public static ShareContentVM provideInstance(Provider<Application> applicationProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new ShareContentVM(applicationProvider.get(), referralRepositoryProvider.get());
  }
}
