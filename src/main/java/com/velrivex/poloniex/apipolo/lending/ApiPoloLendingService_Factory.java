/*
 * Produces ApiPoloLendingService objects for Dagger by resolving a LendingApi from the stored
 * provider and passing it to the service constructor.
 */
package com.velrivex.poloniex.apipolo.lending;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloLendingService_Factory implements Factory<ApiPoloLendingService> {
  private final Provider<LendingApi> apiProvider;

  public ApiPoloLendingService_Factory(Provider<LendingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloLendingService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloLendingService_Factory create(Provider<LendingApi> apiProvider) {
    return new ApiPoloLendingService_Factory(apiProvider);
  }

  public static ApiPoloLendingService newApiPoloLendingService(LendingApi api) {
    return new ApiPoloLendingService(api);
  }

  public static ApiPoloLendingService provideInstance(Provider<LendingApi> apiProvider) {
    // The provider is read on every call, so two get() calls give two distinct service objects,
    // though they may share one LendingApi if the provider returns the same one.
    return new ApiPoloLendingService(apiProvider.get());
  }
}
