/*
 * Creates ConversionRateManager objects from a ConversionRateService that a provider supplies. The
 * provider is stored at construction. Each get() goes through provideInstance, which resolves the
 * service and passes it to the ConversionRateManager constructor.
 */
package com.velrivex.poloniex.domain.conversionrate;

import com.velrivex.poloniex.domain.conversionrate.datasource.ConversionRateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversionRateManager_Factory implements Factory<ConversionRateManager> {
  private final Provider<ConversionRateService> conversionRateServiceProvider;

  public ConversionRateManager_Factory(
      Provider<ConversionRateService> conversionRateServiceProvider) {
    this.conversionRateServiceProvider = conversionRateServiceProvider;
  }

  @Override
  public ConversionRateManager get() {
    return provideInstance(conversionRateServiceProvider);
  }

  public static ConversionRateManager_Factory create(
      Provider<ConversionRateService> conversionRateServiceProvider) {
    return new ConversionRateManager_Factory(conversionRateServiceProvider);
  }

  /**
   * Builds from a ConversionRateService the caller already holds, so no provider lookup takes
   * place.
   */
  public static ConversionRateManager newConversionRateManager(
      ConversionRateService conversionRateService) {
    return new ConversionRateManager(conversionRateService);
  }

  public static ConversionRateManager provideInstance(
      Provider<ConversionRateService> conversionRateServiceProvider) {
    // The service is fetched anew on each call, and the factory keeps no reference to the
    // ConversionRateManager it returns.
    return new ConversionRateManager(conversionRateServiceProvider.get());
  }
}
