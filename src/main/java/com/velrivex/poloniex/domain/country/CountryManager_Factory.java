/*
 * Creates CountryManager objects from a CountryRepository provider. get() delegates to
 * provideInstance, which resolves the repository and calls the CountryManager constructor,
 * producing a new object each time.
 */
package com.velrivex.poloniex.domain.country;

import com.velrivex.poloniex.domain.country.datasource.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryManager_Factory implements Factory<CountryManager> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  public CountryManager_Factory(Provider<CountryRepository> countryRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public CountryManager get() {
    return provideInstance(countryRepositoryProvider);
  }

  /**
   * Static equivalent of the constructor, for wiring code that builds factories from providers.
   */
  public static CountryManager_Factory create(
      Provider<CountryRepository> countryRepositoryProvider) {
    return new CountryManager_Factory(countryRepositoryProvider);
  }

  public static CountryManager newCountryManager(CountryRepository countryRepository) {
    return new CountryManager(countryRepository);
  }

  public static CountryManager provideInstance(
      Provider<CountryRepository> countryRepositoryProvider) {
    // If the provider throws, the exception reaches the caller of get() and no CountryManager is
    // created.
    return new CountryManager(countryRepositoryProvider.get());
  }
}
