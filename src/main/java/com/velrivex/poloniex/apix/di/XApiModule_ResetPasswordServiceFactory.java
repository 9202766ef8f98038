/*
 * Provides a ResetPasswordService by calling XApiModule's resetPasswordService with an XApi taken
 * from its provider. get() and the static provideInstance share one path, and create builds the
 * same factory as the constructor does.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_ResetPasswordServiceFactory implements Factory<ResetPasswordService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_ResetPasswordServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public ResetPasswordService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_ResetPasswordServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_ResetPasswordServiceFactory(module, xApiProvider);
  }

  public static ResetPasswordService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The provider is consulted on every call, so each call gets whatever XApi the provider
    // currently hands out.
    return resetPasswordService(module, xApiProvider.get());
  }

  public static ResetPasswordService resetPasswordService(XApiModule instance,
      XApi xApi) {
    // A null result from the module is turned into a NullPointerException here, with this message,
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.resetPasswordService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
