/*
 * Provides a WithdrawalAddressService to the Dagger graph by passing an XApi from its provider to
 * XApiModule's withdrawalAddressService. Each get() goes through provideInstance, which resolves
 * the XApi and then calls the static method that rejects null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_WithdrawalAddressServiceFactory implements Factory<WithdrawalAddressService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_WithdrawalAddressServiceFactory(XApiModule module,
      Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public WithdrawalAddressService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_WithdrawalAddressServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_WithdrawalAddressServiceFactory(module, xApiProvider);
  }

  public static WithdrawalAddressService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The XApi is obtained afresh from the provider on every call, so this factory holds no XApi
    // of its own.
    return withdrawalAddressService(module, xApiProvider.get());
  }

  public static WithdrawalAddressService withdrawalAddressService(XApiModule instance,
      XApi xApi) {
    // When the module returns null, this throws a NullPointerException with the given message, so
    // callers never receive a null WithdrawalAddressService.
    return Preconditions.checkNotNull(instance.withdrawalAddressService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
