/*
 * Supplies ApiPoloDepositWithdrawalService objects through Dagger's Factory contract: get()
 * fetches a DepositWithdrawalApi from the held provider and hands it to the service constructor.
 */
package com.velrivex.poloniex.apipolo.depositwithdrawal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloDepositWithdrawalService_Factory implements Factory<ApiPoloDepositWithdrawalService> {
  private final Provider<DepositWithdrawalApi> apiProvider;

  public ApiPoloDepositWithdrawalService_Factory(Provider<DepositWithdrawalApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloDepositWithdrawalService get() {
    // No caching happens here: every get() asks the provider again and returns a new service, so
    // any sharing of one service must be arranged outside this class.
    return provideInstance(apiProvider);
  }

  public static ApiPoloDepositWithdrawalService_Factory create(
      Provider<DepositWithdrawalApi> apiProvider) {
    return new ApiPoloDepositWithdrawalService_Factory(apiProvider);
  }

  public static ApiPoloDepositWithdrawalService newApiPoloDepositWithdrawalService(
      DepositWithdrawalApi api) {
    return new ApiPoloDepositWithdrawalService(api);
  }

  public static ApiPoloDepositWithdrawalService provideInstance(
      Provider<DepositWithdrawalApi> apiProvider) {
    return new ApiPoloDepositWithdrawalService(apiProvider.get());
  }
}
