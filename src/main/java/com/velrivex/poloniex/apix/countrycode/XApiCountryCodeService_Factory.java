/*
 * Creates XApiCountryCodeService objects on request: get hands the stored provider to
 * provideInstance, which resolves a CountryCodeApi and feeds it to the constructor.
 */
package com.velrivex.poloniex.apix.countrycode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiCountryCodeService_Factory implements Factory<XApiCountryCodeService> {
  private final Provider<CountryCodeApi> apiProvider;

  public XApiCountryCodeService_Factory(Provider<CountryCodeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiCountryCodeService get() {
    return provideInstance(apiProvider);
  }

  public static XApiCountryCodeService_Factory create(Provider<CountryCodeApi> apiProvider) {
    return new XApiCountryCodeService_Factory(apiProvider);
  }

  /**
   * Direct path for callers that already have a CountryCodeApi; the provider is not consulted.
   */
  public static XApiCountryCodeService newXApiCountryCodeService(CountryCodeApi api) {
    return new XApiCountryCodeService(api);
  }

  public static XApiCountryCodeService provideInstance(Provider<CountryCodeApi> apiProvider) {
    // The provider is queried once per call, and a new service wraps the result.
    return new XApiCountryCodeService(apiProvider.get());
  }
}
