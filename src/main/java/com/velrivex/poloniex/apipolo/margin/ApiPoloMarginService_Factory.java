/*
 * Makes ApiPoloMarginService objects for Dagger: get() goes through provideInstance, which
 * resolves a MarginApi and passes it to the service constructor.
 */
package com.velrivex.poloniex.apipolo.margin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloMarginService_Factory implements Factory<ApiPoloMarginService> {
  private final Provider<MarginApi> apiProvider;

  public ApiPoloMarginService_Factory(Provider<MarginApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloMarginService get() {
    return provideInstance(apiProvider);
  }

  /**
   * Only stores the provider; this factory resolves no MarginApi until get() is called.
   */
  public static ApiPoloMarginService_Factory create(Provider<MarginApi> apiProvider) {
    return new ApiPoloMarginService_Factory(apiProvider);
  }

  public static ApiPoloMarginService newApiPoloMarginService(MarginApi api) {
    return new ApiPoloMarginService(api);
  }

  public static ApiPoloMarginService provideInstance(Provider<MarginApi> apiProvider) {
    return new ApiPoloMarginService(apiProvider.get());
  }
}
