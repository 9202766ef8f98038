/*
 * Produces a ScanLoginService for injection by passing an XApi from its provider into XApiModule's
 * scanLoginService. Each get() goes through provideInstance, which resolves the XApi and then
 * delegates to the static method that calls the module.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_ScanLoginServiceFactory implements Factory<ScanLoginService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_ScanLoginServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public ScanLoginService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_ScanLoginServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_ScanLoginServiceFactory(module, xApiProvider);
  }

  public static ScanLoginService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The XApi is resolved lazily, only when a ScanLoginService is actually requested.
    return scanLoginService(module, xApiProvider.get());
  }

  public static ScanLoginService scanLoginService(XApiModule instance, XApi xApi) {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // injected fields are never null.
    return Preconditions.checkNotNull(instance.scanLoginService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
