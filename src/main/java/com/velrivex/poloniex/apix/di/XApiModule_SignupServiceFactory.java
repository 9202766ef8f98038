/*
 * Creates a SignupService for injection by handing an XApi from its provider to XApiModule's
 * signupService. Each get() runs through provideInstance, which resolves the dependency and then
 * calls the null-checked static method.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.signup.datasource.SignupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_SignupServiceFactory implements Factory<SignupService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_SignupServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public SignupService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_SignupServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_SignupServiceFactory(module, xApiProvider);
  }

  public static SignupService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // The XApi is taken from the provider at each call, not when the factory is constructed.
    return signupService(module, xApiProvider.get());
  }

  public static SignupService signupService(XApiModule instance, XApi xApi) {
    // A null return from the module method raises a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.signupService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
