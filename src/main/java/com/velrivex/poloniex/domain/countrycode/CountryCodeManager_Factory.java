/*
 * Creates CountryCodeManager objects from a CountryCodeRepository provider. The provider is stored
 * once at construction. On each get(), provideInstance resolves it and hands the result to the
 * CountryCodeManager constructor.
 */
package com.velrivex.poloniex.domain.countrycode;

import com.velrivex.poloniex.domain.countrycode.datasource.CountryCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryCodeManager_Factory implements Factory<CountryCodeManager> {
  private final Provider<CountryCodeRepository> repositoryProvider;

  public CountryCodeManager_Factory(Provider<CountryCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryCodeManager get() {
    return provideInstance(repositoryProvider);
  }

  public static CountryCodeManager_Factory create(
      Provider<CountryCodeRepository> repositoryProvider) {
    return new CountryCodeManager_Factory(repositoryProvider);
  }

  /**
   * Builds from a repository the caller already holds, bypassing the provider.
   */
  public static CountryCodeManager newCountryCodeManager(CountryCodeRepository repository) {
    return new CountryCodeManager(repository);
  }

  public static CountryCodeManager provideInstance(
      Provider<CountryCodeRepository> repositoryProvider) {
    // Each call queries the provider again and returns a distinct CountryCodeManager, since
    // nothing is kept between calls.
    return new CountryCodeManager(repositoryProvider.get());
  }
}
