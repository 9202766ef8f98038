/*
 * Yields LoginService objects: get delegates to provideInstance, which resolves XApi from the
 * provider, calls XApiModule.loginService with it, and refuses a null result.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.login.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_LoginServiceFactory implements Factory<LoginService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_LoginServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public LoginService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_LoginServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_LoginServiceFactory(module, xApiProvider);
  }

  public static LoginService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // XApi comes from the provider on every call, and then the module is invoked.
    return loginService(module, xApiProvider.get());
  }

  public static LoginService loginService(XApiModule instance, XApi xApi) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.loginService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
