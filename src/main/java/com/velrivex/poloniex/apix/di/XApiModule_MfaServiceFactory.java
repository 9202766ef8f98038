/*
 * Supplies MfaService: get routes through provideInstance, which pulls XApi from the provider,
 * hands it to XApiModule.mfaService, and refuses to return null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.mfa.MfaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_MfaServiceFactory implements Factory<MfaService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_MfaServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public MfaService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_MfaServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_MfaServiceFactory(module, xApiProvider);
  }

  public static MfaService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // A fresh XApi lookup precedes the module call on every invocation.
    return mfaService(module, xApiProvider.get());
  }

  public static MfaService mfaService(XApiModule instance, XApi xApi) {
    // A null module result causes checkNotNull to throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.mfaService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
