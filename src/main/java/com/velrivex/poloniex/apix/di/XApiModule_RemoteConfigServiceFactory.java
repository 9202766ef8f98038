/*
 * Supplies a RemoteConfigService to the Dagger graph by handing an XApi to XApiModule's
 * remoteConfigService method. On each get(), provideInstance resolves the XApi provider, passes
 * the result to the module, and returns the service.
 */
package com.velrivex.poloniex.apix.di;

import com.velrivex.poloniex.apix.XApi;
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class XApiModule_RemoteConfigServiceFactory implements Factory<RemoteConfigService> {
  private final XApiModule module;

  private final Provider<XApi> xApiProvider;

  public XApiModule_RemoteConfigServiceFactory(XApiModule module, Provider<XApi> xApiProvider) {
    this.module = module;
    this.xApiProvider = xApiProvider;
  }

  @Override
  public RemoteConfigService get() {
    return provideInstance(module, xApiProvider);
  }

  public static XApiModule_RemoteConfigServiceFactory create(XApiModule module,
      Provider<XApi> xApiProvider) {
    return new XApiModule_RemoteConfigServiceFactory(module, xApiProvider);
  }

  public static RemoteConfigService provideInstance(XApiModule module,
      Provider<XApi> xApiProvider) {
    // The XApi is fetched at call time rather than in the constructor, so building the factory
    // never forces the XApi to be created.
    return remoteConfigService(module, xApiProvider.get());
  }

  public static RemoteConfigService remoteConfigService(XApiModule instance,
      XApi xApi) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so get() never hands back null.
    return Preconditions.checkNotNull(instance.remoteConfigService(xApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
