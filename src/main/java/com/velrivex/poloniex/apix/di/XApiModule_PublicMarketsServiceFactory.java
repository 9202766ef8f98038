/*
 * Provides PublicMarketsService by resolving XApi from the stored provider, passing it to
 * XApiModule.publicMarketsService, and turning a null result into an exception instead of
 * returning it.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_PublicMarketsServiceFactory implements Factory<PublicMarketsService> {
  private final XApiModule module;

  /**
   * Consulted on every get, so this factory itself holds no XApi between calls.
   */
  private final Provider<XApi> xApiProvider;

  public XApiModule_PublicMarketsServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public PublicMarketsService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_PublicMarketsServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_PublicMarketsServiceFactory(module, xApiProvider);
  }

  public static PublicMarketsService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // Resolves XApi first, then hands it to the module method that creates the service.
    return publicMarketsService(module, xApiProvider.get());
  }

  public static PublicMarketsService publicMarketsService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException with this message when the module returns null;
    // otherwise the module's value is returned unchanged.
    return Preconditions.checkNotNull(instance.publicMarketsService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
