/*
 * Provides KycService: get goes through provideInstance, which pulls XApi from the provider, calls
 * XApiModule.kycService with it, and rejects a null result.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.kyc.datasource.KycService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_KycServiceFactory implements Factory<KycService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_KycServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public KycService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_KycServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_KycServiceFactory(module, xApiProvider);
  }

  public static KycService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // No result is cached here; XApi is resolved and the module is called on every invocation.
    return kycService(module, xApiProvider.get());
  }

  public static KycService kycService(XApiModule instance, XApi xApi) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.kycService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
