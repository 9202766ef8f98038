/*
 * Builds ApiPoloCustomerService objects for Dagger by pulling a CustomerApi from the stored
 * provider and passing it to the service constructor.
 */
package com.velrivex.poloniex.apipolo.customer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloCustomerService_Factory implements Factory<ApiPoloCustomerService> {
  private final Provider<CustomerApi> apiProvider;

  public ApiPoloCustomerService_Factory(Provider<CustomerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloCustomerService get() {
    // Each call resolves the provider again and builds a fresh service, so this factory itself
    // never hands out one shared instance.
    return provideInstance(apiProvider);
  }

  public static ApiPoloCustomerService_Factory create(Provider<CustomerApi> apiProvider) {
    return new ApiPoloCustomerService_Factory(apiProvider);
  }

  public static ApiPoloCustomerService newApiPoloCustomerService(CustomerApi api) {
    return new ApiPoloCustomerService(api);
  }

  public static ApiPoloCustomerService provideInstance(
      Provider<CustomerApi> apiProvider) {
    return new ApiPoloCustomerService(apiProvider.get());
  }
}
