/*
 * Builds ApiPoloSessionService objects for Dagger from two dependencies, an OkHttpClient and a
 * base URL string, each read from its own provider when get() is called.
 */
package com.velrivex.poloniex.apipolo.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiPoloSessionService_Factory implements Factory<ApiPoloSessionService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the base URL string passed to the service as its second constructor argument.
   */
  private final Provider<String> xApiBaseUrlProvider;

  public ApiPoloSessionService_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> xApiBaseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.xApiBaseUrlProvider = xApiBaseUrlProvider;
  }

  @Override
  public ApiPoloSessionService get() {
    return provideInstance(okHttpClientProvider, xApiBaseUrlProvider);
  }

  public static ApiPoloSessionService_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> xApiBaseUrlProvider) {
    return new ApiPoloSessionService_Factory(okHttpClientProvider, xApiBaseUrlProvider);
  }

  public static ApiPoloSessionService newApiPoloSessionService(OkHttpClient okHttpClient,
      String xApiBaseUrl) {
    return new ApiPoloSessionService(okHttpClient, xApiBaseUrl);
  }

  public static ApiPoloSessionService provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> xApiBaseUrlProvider) {
    // Both providers are resolved on every call, client first and then URL, and a new service is
    // made each time; argument order must match the ApiPoloSessionService constructor.
    return new ApiPoloSessionService(okHttpClientProvider.get(), xApiBaseUrlProvider.get());
  }
}
