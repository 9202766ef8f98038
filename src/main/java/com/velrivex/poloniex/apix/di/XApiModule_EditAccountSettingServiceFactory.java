/*
 * Supplies EditAccountSettingService through XApiModule: get forwards the module and XApi provider
 * to provideInstance, which resolves XApi, calls editAccountSettingService on the module, and
 * checks the result for null.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_EditAccountSettingServiceFactory implements Factory<EditAccountSettingService> {
  /**
   * Module whose editAccountSettingService method builds the value; held so each get can call it.
   */
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_EditAccountSettingServiceFactory(XApiModule module,
      Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public EditAccountSettingService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_EditAccountSettingServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_EditAccountSettingServiceFactory(module, xApiProvider);
  }

  public static EditAccountSettingService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // XApi is taken from the provider on every call, then given to the module.
    return editAccountSettingService(module, xApiProvider.get());
  }

  public static EditAccountSettingService editAccountSettingService(XApiModule instance,
      XApi xApi) {
    // A null from the module leads checkNotNull to throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.editAccountSettingService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
