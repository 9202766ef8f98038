/*
 * Supplies NoticesService by calling XApiModule.noticesService with an XApi taken from the stored
 * provider; a null result is turned into an exception rather than returned.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.data.notices.datasource.NoticesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_NoticesServiceFactory implements Factory<NoticesService> {
  private final XApiModule module;

  /**
   * Not read until get runs, so XApi is resolved lazily on each request.
   */
  private final Provider<XApi> xApiProvider;

  public XApiModule_NoticesServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public NoticesService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_NoticesServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_NoticesServiceFactory(module, xApiProvider);
  }

  public static NoticesService provideInstance(XApiModule module, Provider<XApi> xApiProvider) {
    // The provider lookup comes first; the module then builds the service from that XApi.
    return noticesService(module, xApiProvider.get());
  }

  public static NoticesService noticesService(XApiModule instance, XApi xApi) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.noticesService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
