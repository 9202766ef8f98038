/*
 * Yields MeService objects by resolving XApi through the stored provider, passing it to
 * XApiModule.meService, and rejecting a null return.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.me.datasource.MeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_MeServiceFactory implements Factory<MeService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_MeServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public MeService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_MeServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_MeServiceFactory(module, xApiProvider);
  }

  public static MeService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // Each invocation repeats the XApi lookup before asking the module for the service.
    return meService(module, xApiProvider.get());
  }

  public static MeService meService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.meService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
