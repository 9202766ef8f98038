/*
 * Supplies ConversionRateService to Dagger by delegating to XApiModule: get resolves XApi from its
 * provider, passes it to the module's conversionRateService method, and rejects a null result.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.domain.conversionrate.datasource.ConversionRateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_ConversionRateServiceFactory implements Factory<ConversionRateService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_ConversionRateServiceFactory(XApiModule module,
      Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public ConversionRateService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_ConversionRateServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_ConversionRateServiceFactory(module, xApiProvider);
  }

  public static ConversionRateService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // XApi is resolved anew on every call, before the module method runs.
    return conversionRateService(module, xApiProvider.get());
  }

  public static ConversionRateService conversionRateService(XApiModule instance,
      XApi xApi) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of this factory never receive null.
    return Preconditions.checkNotNull(instance.conversionRateService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
