/*
 * Hands out CountryCodeService objects by calling XApiModule.countryCodeService with an XApi taken
 * from the stored provider; a null from the module is turned into an exception instead of being
 * returned.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_CountryCodeServiceFactory implements Factory<CountryCodeService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_CountryCodeServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public CountryCodeService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_CountryCodeServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_CountryCodeServiceFactory(module, xApiProvider);
  }

  public static CountryCodeService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The provider is asked for XApi on each call, and only then is the module invoked.
    return countryCodeService(module, xApiProvider.get());
  }

  public static CountryCodeService countryCodeService(XApiModule instance, XApi xApi) {
    // A null result makes checkNotNull throw a NullPointerException carrying this message, so no
    // null reaches the caller.
    return Preconditions.checkNotNull(instance.countryCodeService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
