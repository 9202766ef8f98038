/*
 * Provides IdvService by resolving XApi from the stored provider and passing it to
 * XApiModule.idvService; a null return is turned into an exception instead of being handed on.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.idv.datasource.IdvService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_IdvServiceFactory implements Factory<IdvService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_IdvServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public IdvService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_IdvServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_IdvServiceFactory(module, xApiProvider);
  }

  public static IdvService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // Each call asks the provider for XApi again before the module builds the service.
    return idvService(module, xApiProvider.get());
  }

  public static IdvService idvService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.idvService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
