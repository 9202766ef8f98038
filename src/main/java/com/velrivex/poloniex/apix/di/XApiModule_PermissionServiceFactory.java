/*
 * Provides PermissionService through XApiModule: get forwards to provideInstance, which resolves
 * XApi, calls permissionService on the module, and checks that the returned value is not null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.permission.datasource.PermissionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_PermissionServiceFactory implements Factory<PermissionService> {
  /**
   * Module that owns permissionService; kept so each get can call it with a freshly resolved XApi.
   */
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_PermissionServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public PermissionService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_PermissionServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_PermissionServiceFactory(module, xApiProvider);
  }

  public static PermissionService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // XApi is obtained from the provider on each call before the module runs.
    return permissionService(module, xApiProvider.get());
  }

  public static PermissionService permissionService(XApiModule instance, XApi xApi) {
    // If the module yields null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.permissionService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
