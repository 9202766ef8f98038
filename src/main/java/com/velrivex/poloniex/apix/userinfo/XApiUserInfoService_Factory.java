/*
 * Builds XApiUserInfoService instances for Dagger by pulling a UserInfoApi from the injected
 * provider. Each get() goes through provideInstance and constructs a new service, so no instance
 * is cached here. newXApiUserInfoService is the variant for callers that already hold an api.
 */
package com.velrivex.poloniex.apix.userinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XApiUserInfoService_Factory implements Factory<XApiUserInfoService> {
  private final Provider<UserInfoApi> apiProvider;

  public XApiUserInfoService_Factory(Provider<UserInfoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public XApiUserInfoService get() {
    return provideInstance(apiProvider);
  }

  public static XApiUserInfoService_Factory create(Provider<UserInfoApi> apiProvider) {
    return new XApiUserInfoService_Factory(apiProvider);
  }

  public static XApiUserInfoService newXApiUserInfoService(UserInfoApi api) {
    return new XApiUserInfoService(api);
  }

  public static XApiUserInfoService provideInstance(Provider<UserInfoApi> apiProvider) {
    return new XApiUserInfoService(apiProvider.get());
  }
}
