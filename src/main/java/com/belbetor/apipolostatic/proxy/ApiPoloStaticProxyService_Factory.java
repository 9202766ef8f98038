/*
 * Supplies ApiPoloStaticProxyService instances to Dagger: get calls provideInstance, which pulls a
 * ProxyApi from the stored provider and wraps it in a new service on each call, while
 * newApiPoloStaticProxyService builds one directly from a ProxyApi already in hand.
 */
package com.belbetor.apipolostatic.proxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloStaticProxyService_Factory implements Factory<ApiPoloStaticProxyService> {
  private final Provider<ProxyApi> apiProvider;

  public ApiPoloStaticProxyService_Factory(Provider<ProxyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloStaticProxyService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloStaticProxyService_Factory create(Provider<ProxyApi> apiProvider) {
    return new ApiPoloStaticProxyService_Factory(apiProvider);
  }

  public static ApiPoloStaticProxyService newApiPoloStaticProxyService(ProxyApi api) {
    return new ApiPoloStaticProxyService(api);
  }

  public static ApiPoloStaticProxyService provideInstance(Provider<ProxyApi> apiProvider) {
    return new ApiPoloStaticProxyService(apiProvider.get());
  }
}
