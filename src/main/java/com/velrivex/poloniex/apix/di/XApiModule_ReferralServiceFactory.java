/*
 * Supplies ReferralService: get goes through provideInstance, which pulls XApi from the provider,
 * calls XApiModule.referralService with it, and rejects a null result.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.referral.datasource.ReferralService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_ReferralServiceFactory implements Factory<ReferralService> {
  /**
   * Module whose referralService method does the building; stored so later get calls can reach it.
   */
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_ReferralServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public ReferralService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_ReferralServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_ReferralServiceFactory(module, xApiProvider);
  }

  public static ReferralService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // Each call resolves XApi anew before asking the module.
    return referralService(module, xApiProvider.get());
  }

  public static ReferralService referralService(XApiModule instance, XApi xApi) {
    // A null from the module causes checkNotNull to throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.referralService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
