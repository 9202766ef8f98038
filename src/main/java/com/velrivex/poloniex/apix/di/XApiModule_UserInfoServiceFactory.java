/*
 * Yields a UserInfoService by passing an XApi from its provider into XApiModule's userInfoService
 * method. get() and provideInstance follow the same route, and create is a static equivalent of
 * the constructor.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.userinfo.UserInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_UserInfoServiceFactory implements Factory<UserInfoService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_UserInfoServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public UserInfoService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_UserInfoServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_UserInfoServiceFactory(module, xApiProvider);
  }

  public static UserInfoService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // Resolving the provider here defers creating the XApi until a UserInfoService is requested.
    return userInfoService(module, xApiProvider.get());
  }

  public static UserInfoService userInfoService(XApiModule instance, XApi xApi) {
    // checkNotNull makes a null return from the module fail at once with a NullPointerException
    // and this message.
    return Preconditions.checkNotNull(instance.userInfoService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
