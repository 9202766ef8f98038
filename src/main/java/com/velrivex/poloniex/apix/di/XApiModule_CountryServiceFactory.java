/*
 * Produces CountryService values by routing each get through provideInstance, which resolves XApi
 * and passes it to XApiModule.countryService, then checks that the result is not null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.country.datasource.CountryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_CountryServiceFactory implements Factory<CountryService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_CountryServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public CountryService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_CountryServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_CountryServiceFactory(module, xApiProvider);
  }

  public static CountryService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // Every call fetches XApi from the provider again before asking the module.
    return countryService(module, xApiProvider.get());
  }

  public static CountryService countryService(XApiModule instance, XApi xApi) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of returning it.
    return Preconditions.checkNotNull(instance.countryService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
