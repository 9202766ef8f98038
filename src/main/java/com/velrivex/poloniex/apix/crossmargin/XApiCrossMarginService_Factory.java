/*
 * Creates XApiCrossMarginService objects: get passes the stored provider to provideInstance, which
 * resolves a CrossMarginApi and constructs the service with it.
 */
package com.velrivex.poloniex.apix.crossmargin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiCrossMarginService_Factory implements Factory<XApiCrossMarginService> {
  private final Provider<CrossMarginApi> apiProvider;

  public XApiCrossMarginService_Factory(Provider<CrossMarginApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiCrossMarginService get() {
    return provideInstance(apiProvider);
  }

  public static XApiCrossMarginService_Factory create(Provider<CrossMarginApi> apiProvider) {
    return new XApiCrossMarginService_Factory(apiProvider);
  }

  /**
   * Constructs the service from a CrossMarginApi given by the caller, skipping the provider.
   */
  public static XApiCrossMarginService newXApiCrossMarginService(CrossMarginApi api) {
    return new XApiCrossMarginService(api);
  }

  public static XApiCrossMarginService provideInstance(Provider<CrossMarginApi> apiProvider) {
    // Each call yields a new service built on whatever the provider returns at that moment.
    return new XApiCrossMarginService(apiProvider.get());
  }
}
