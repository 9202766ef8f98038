/*
 * Supplies ApiPoloCurrencyService objects to Dagger from a single CurrencyApi provider. get
 * delegates to provideInstance, which reads the provider and constructs a new service per call.
 * newApiPoloCurrencyService takes a CurrencyApi directly.
 */
package com.velrivex.poloniex.apipolo.currency;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloCurrencyService_Factory implements Factory<ApiPoloCurrencyService> {
  private final Provider<CurrencyApi> apiProvider;

  public ApiPoloCurrencyService_Factory(Provider<CurrencyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloCurrencyService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloCurrencyService_Factory create(Provider<CurrencyApi> apiProvider) {
    return new ApiPoloCurrencyService_Factory(apiProvider);
  }

  public static ApiPoloCurrencyService provideInstance(Provider<CurrencyApi> apiProvider) {
    // The provider is called here, not when the factory is created. A provider that fails surfaces
    // only when get runs.
    return new ApiPoloCurrencyService(apiProvider.get());
  }

  public static ApiPoloCurrencyService newApiPoloCurrencyService(CurrencyApi api) {
    return new ApiPoloCurrencyService(api);
  }
}
