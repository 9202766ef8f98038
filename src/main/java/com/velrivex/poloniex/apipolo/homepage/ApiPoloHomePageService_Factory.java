/*
 * Creates ApiPoloHomePageService objects for Dagger, resolving a HomePageApi from the held
 * provider at the moment get() is called.
 */
package com.velrivex.poloniex.apipolo.homepage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloHomePageService_Factory implements Factory<ApiPoloHomePageService> {
  private final Provider<HomePageApi> apiProvider;

  public ApiPoloHomePageService_Factory(Provider<HomePageApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloHomePageService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloHomePageService_Factory create(Provider<HomePageApi> apiProvider) {
    return new ApiPoloHomePageService_Factory(apiProvider);
  }

  /**
   * Direct path for callers that already hold a HomePageApi; it skips the provider entirely and
   * just calls the service constructor.
   */
  public static ApiPoloHomePageService newApiPoloHomePageService(HomePageApi api) {
    return new ApiPoloHomePageService(api);
  }

  public static ApiPoloHomePageService provideInstance(Provider<HomePageApi> apiProvider) {
    return new ApiPoloHomePageService(apiProvider.get());
  }
}
