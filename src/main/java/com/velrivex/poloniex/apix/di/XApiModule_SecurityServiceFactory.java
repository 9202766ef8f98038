/*
 * Supplies a SecurityCenterService, built by XApiModule's securityService method from an XApi
 * drawn from its provider. get() delegates to provideInstance, which resolves the XApi and calls
 * the static method that performs the null check.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.security.datasource.SecurityCenterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_SecurityServiceFactory implements Factory<SecurityCenterService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_SecurityServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public SecurityCenterService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_SecurityServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_SecurityServiceFactory(module, xApiProvider);
  }

  public static SecurityCenterService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The XApi is requested from the provider on every call, never stored in this factory.
    return securityService(module, xApiProvider.get());
  }

  public static SecurityCenterService securityService(XApiModule instance, XApi xApi) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message, so a SecurityCenterService is always returned.
    return Preconditions.checkNotNull(instance.securityService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
