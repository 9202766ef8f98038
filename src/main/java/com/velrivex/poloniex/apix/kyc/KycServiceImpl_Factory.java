/*
 * Creates KycServiceImpl by passing a KycApi, resolved from the provider, to its constructor.
 * newKycServiceImpl does the same with an api the caller supplies.
 */
package com.velrivex.poloniex.apix.kyc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KycServiceImpl_Factory implements Factory<KycServiceImpl> {
  private final Provider<KycApi> apiProvider;

  public KycServiceImpl_Factory(Provider<KycApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public KycServiceImpl get() {
    return provideInstance(apiProvider);
  }

  public static KycServiceImpl_Factory create(Provider<KycApi> apiProvider) {
    return new KycServiceImpl_Factory(apiProvider);
  }

  public static KycServiceImpl provideInstance(Provider<KycApi> apiProvider) {
    // Each call resolves the KycApi and builds a new KycServiceImpl; this factory stores no
    // instance.
    return new KycServiceImpl(apiProvider.get());
  }

  public static KycServiceImpl newKycServiceImpl(KycApi api) {
    return new KycServiceImpl(api);
  }
}
