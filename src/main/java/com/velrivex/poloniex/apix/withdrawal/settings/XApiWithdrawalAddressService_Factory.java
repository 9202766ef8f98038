/*
 * Dagger factory that wraps a WithdrawalAddressApi in an XApiWithdrawalAddressService. The
 * provider is stored at construction and read only inside provideInstance, so the api is resolved
 * on every get() call and each call yields a new service.
 */
package com.velrivex.poloniex.apix.withdrawal.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiWithdrawalAddressService_Factory implements Factory<XApiWithdrawalAddressService> {
  private final Provider<WithdrawalAddressApi> apiProvider;

  public XApiWithdrawalAddressService_Factory(Provider<WithdrawalAddressApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiWithdrawalAddressService get() {
    return provideInstance(apiProvider);
  }

  public static XApiWithdrawalAddressService_Factory create(
      Provider<WithdrawalAddressApi> apiProvider) {
    return new XApiWithdrawalAddressService_Factory(apiProvider);
  }

  /**
   * Skips the provider entirely; the caller supplies a ready api.
   */
  public static XApiWithdrawalAddressService newXApiWithdrawalAddressService(
      WithdrawalAddressApi api) {
    return new XApiWithdrawalAddressService(api);
  }

  public static XApiWithdrawalAddressService provideInstance(
      Provider<WithdrawalAddressApi> apiProvider) {
    return new XApiWithdrawalAddressService(apiProvider.get());
  }
}
