/*
 * Supplies XApiConversionRateService instances to Dagger: get forwards to provideInstance, which
 * pulls a ConversionRateApi from the stored provider and passes it to the service constructor.
 */
package com.velrivex.poloniex.apix.conversionrate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiConversionRateService_Factory implements Factory<XApiConversionRateService> {
  private final Provider<ConversionRateApi> apiProvider;

  public XApiConversionRateService_Factory(Provider<ConversionRateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiConversionRateService get() {
    return provideInstance(apiProvider);
  }

  public static XApiConversionRateService_Factory create(
      Provider<ConversionRateApi> apiProvider) {
    return new XApiConversionRateService_Factory(apiProvider);
  }

  /**
   * Bypasses the provider and wraps an api the caller already holds.
   */
  public static XApiConversionRateService newXApiConversionRateService(ConversionRateApi api) {
    return new XApiConversionRateService(api);
  }

  public static XApiConversionRateService provideInstance(
      Provider<ConversionRateApi> apiProvider) {
    // Each call builds a fresh service and asks the provider again for its api.
    return new XApiConversionRateService(apiProvider.get());
  }
}
