/*
 * Supplies ApiPoloBalanceService objects to Dagger from a single BalanceApi provider. get calls
 * provideInstance, which reads the provider and builds a new service each time.
 * newApiPoloBalanceService builds from a BalanceApi the caller already has.
 */
package com.velrivex.poloniex.apipolo.balance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloBalanceService_Factory implements Factory<ApiPoloBalanceService> {
  private final Provider<BalanceApi> apiProvider;

  public ApiPoloBalanceService_Factory(Provider<BalanceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloBalanceService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloBalanceService_Factory create(Provider<BalanceApi> apiProvider) {
    return new ApiPoloBalanceService_Factory(apiProvider);
  }

  public static ApiPoloBalanceService provideInstance(Provider<BalanceApi> apiProvider) {
    // The provider is read on each call, so two calls to get yield two service objects.
    return new ApiPoloBalanceService(apiProvider.get());
  }

  public static ApiPoloBalanceService newApiPoloBalanceService(BalanceApi api) {
    return new ApiPoloBalanceService(api);
  }
}
