/*
 * Creates XApiIdvService by passing an IdvApi, resolved from the provider, to its constructor.
 * newXApiIdvService does the same with an api the caller supplies.
 */
package com.velrivex.poloniex.apix.idv;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiIdvService_Factory implements Factory<XApiIdvService> {
  private final Provider<IdvApi> apiProvider;

  public XApiIdvService_Factory(Provider<IdvApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiIdvService get() {
    return provideInstance(apiProvider);
  }

  public static XApiIdvService_Factory create(Provider<IdvApi> apiProvider) {
    return new XApiIdvService_Factory(apiProvider);
  }

  public static XApiIdvService provideInstance(Provider<IdvApi> apiProvider) {
    // A new XApiIdvService is constructed on every call; nothing is cached here.
    return new XApiIdvService(apiProvider.get());
  }

  public static XApiIdvService newXApiIdvService(IdvApi api) {
    return new XApiIdvService(api);
  }
}
