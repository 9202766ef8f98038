/*
 * Supplies XApiCountryService instances: get delegates to provideInstance, which fetches a
 * CountryApi from the held provider and constructs the service around it.
 */
package com.velrivex.poloniex.apix.country;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiCountryService_Factory implements Factory<XApiCountryService> {
  private final Provider<CountryApi> apiProvider;

  public XApiCountryService_Factory(Provider<CountryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiCountryService get() {
    return provideInstance(apiProvider);
  }

  public static XApiCountryService_Factory create(Provider<CountryApi> apiProvider) {
    return new XApiCountryService_Factory(apiProvider);
  }

  /**
   * Builds the service from a CountryApi passed in directly, with no provider lookup.
   */
  public static XApiCountryService newXApiCountryService(CountryApi api) {
    return new XApiCountryService(api);
  }

  public static XApiCountryService provideInstance(Provider<CountryApi> apiProvider) {
    // A new service object results from every call.
    return new XApiCountryService(apiProvider.get());
  }
}
